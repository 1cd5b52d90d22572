/*
 * Binds the fragment_wallpaper_group layout to typed fields. The inflate methods inflate that
 * layout and hand the result to bind, which looks up eight child ids in order and either
 * constructs the holder or throws, naming the first id not found. The fields are final and set
 * once in the constructor, and getRoot returns the ConstraintLayout root that bind cast from its
 * argument.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.wallpaper.fire.wallpaper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWallpaperGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImg;

  /**
   * A Group, so its visibility applies at once to the views the layout lists as its members.
   */
  @NonNull
  public final Group emptyLayer;

  @NonNull
  public final TextView emptyText1;

  @NonNull
  public final TextView emptyText2;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Bound from the id tablayout, as viewPager is from viewpager; the ids differ in case from the
   * field names.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public FragmentWallpaperGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImg, @NonNull Group emptyLayer, @NonNull TextView emptyText1,
      @NonNull TextView emptyText2, @NonNull View fakeStatusBar,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyImg = emptyImg;
    this.emptyLayer = emptyLayer;
    this.emptyText1 = emptyText1;
    this.emptyText2 = emptyText2;
    this.fakeStatusBar = fakeStatusBar;
    this.smartRefresh = smartRefresh;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build LayoutParams; attaching is done by addView below when
    // requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallpaper_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the last id tried, so after a break it is the missing one; a root that has the
   * other seven views but no viewpager yields the message for viewpager.
   */
  @NonNull
  public static FragmentWallpaperGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyImg;
      ImageView emptyImg = rootView.findViewById(id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.emptyLayer;
      Group emptyLayer = rootView.findViewById(id);
      if (emptyLayer == null) {
        break missingId;
      }

      id = R.id.emptyText1;
      TextView emptyText1 = rootView.findViewById(id);
      if (emptyText1 == null) {
        break missingId;
      }

      id = R.id.emptyText2;
      TextView emptyText2 = rootView.findViewById(id);
      if (emptyText2 == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type fails here with a
      // ClassCastException even when every child was found.
      return new FragmentWallpaperGroupBinding((ConstraintLayout) rootView, emptyImg, emptyLayer,
          emptyText1, emptyText2, fakeStatusBar, smartRefresh, tabLayout, viewPager);
    }
    // Resolves the numeric id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
