/*
 * Binds the activity_wallpaper_detail layout. It holds a background ImageView, a ViewPager2, and
 * nested bindings for the included bottom and top bar layouts, all under a ConstraintLayout root.
 * bind checks the four children in a fixed order and stops at the first one absent, so the
 * exception always names that one. Each nested binding is built as soon as its view is found,
 * before the next lookup.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.live.wallpaper.fire.wallpaper.R;

public final class ActivityWallpaperDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final LayoutDetailBottomBinding detailBottom;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityWallpaperDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull LayoutDetailBottomBinding detailBottom,
      @NonNull LayoutTopBarBinding topBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.detailBottom = detailBottom;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params, while
    // addView does the attaching. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_wallpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before searching, so a break reports exactly the failing id. For
    // example, if ly_detail_bottom and viewPager are both absent, the message names
    // ly_detail_bottom.
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = (ImageView) rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      // The bottom include is looked up by ly_detail_bottom but kept in the detailBottom field, so
      // the id and the field name differ.
      id = R.id.ly_detail_bottom;
      View lyDetailBottom = rootView.findViewById(id);
      if (lyDetailBottom == null) {
        break missingId;
      }
      // Built before top_bar and viewPager are checked. A later failure discards this binding, and
      // nothing is returned.
      LayoutDetailBottomBinding binding_detailBottom = LayoutDetailBottomBinding.bind(lyDetailBottom);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type fails here with ClassCastException after
      // all children were found.
      return new ActivityWallpaperDetailBinding((ConstraintLayout) rootView, bgImage,
          binding_detailBottom, binding_topBar, viewPager);
    }
    // getResourceName expands the remembered id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
