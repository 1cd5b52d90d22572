/*
 * Binds the wallpaper preview layout, holding a background image, a custom WallPaperTextureView
 * and a loading image under a ConstraintLayout root. Either inflate overload inflates the layout
 * unattached, adds it to a parent only on request, and passes the root to bind. bind resolves the
 * three children in order and throws a NullPointerException naming the first id with no view.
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

import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.views.WallPaperTextureView;

public final class LayoutWallpaperPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final WallPaperTextureView glSurface;

  @NonNull
  public final ImageView loadingView;

  public LayoutWallpaperPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull WallPaperTextureView glSurface,
      @NonNull ImageView loadingView) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.glSurface = glSurface;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching during inflation would return the parent rather than this root, so attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.layout_wallpaper_preview, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperPreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.bg_img;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.gl_surface;
      // The assignment casts to WallPaperTextureView, so the layout must declare that class under
      // this id; any other view type throws ClassCastException.
      WallPaperTextureView glSurface = rootView.findViewById(id);
      if (glSurface == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ImageView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails.
      return new LayoutWallpaperPreviewBinding((ConstraintLayout) rootView, bgImage, glSurface,
          loadingView);
    }
    // Names the id of the failed lookup, e.g. loading_view when the background and texture views
    // were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
