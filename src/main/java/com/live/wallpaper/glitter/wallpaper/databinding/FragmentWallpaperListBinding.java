/*
 * Binds the fragment_wallpaper_list layout to typed fields. The inflate methods inflate the layout
 * and call bind, which looks up six child ids in order and builds the holder only if every one is
 * found, otherwise throwing with the name of the first missing id. Fields are final, set only in
 * the constructor, and getRoot returns the bound ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.fire.wallpaper.R;

public final class FragmentWallpaperListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final Group emptyLayer;

  @NonNull
  public final TextView emptyText1;

  @NonNull
  public final TextView emptyText2;

  @NonNull
  public final View fakeStatusBar;

  /**
   * Bound from recycler_view; a view with that id that is not a RecyclerView fails the assignment
   * in bind with a ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public FragmentWallpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImg, @NonNull Group emptyLayer, @NonNull TextView emptyText1,
      @NonNull TextView emptyText2, @NonNull View fakeStatusBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyImg = emptyImg;
    this.emptyLayer = emptyLayer;
    this.emptyText1 = emptyText1;
    this.emptyText2 = emptyText2;
    this.fakeStatusBar = fakeStatusBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the method return the layout root itself; the optional
    // addView does the attach and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first lookup that returns null; for a root missing both emptyText2 and
   * recycler_view, the error names emptyText2, because it is looked up first.
   */
  @NonNull
  public static FragmentWallpaperListBinding bind(@NonNull View rootView) {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new FragmentWallpaperListBinding((ConstraintLayout) rootView, emptyImg, emptyLayer,
          emptyText1, emptyText2, fakeStatusBar, recyclerView);
    }
    // Turns the id kept from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
