/*
 * Binds the activity_wallpaper_download layout under a ConstraintLayout root. It holds a CardView,
 * a WallpaperPreviewView, and nested bindings for the bottom and top bar includes. Those includes
 * are looked up by the same ly_detail_bottom and top_bar ids, and bound to the same nested binding
 * types, as in the detail binding above. bind checks its four children in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.views.WallpaperPreviewView;

public final class ActivityWallpaperDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final WallpaperPreviewView downloadGlSurface;

  @NonNull
  public final LayoutDetailBottomBinding detailBottom;

  @NonNull
  public final LayoutTopBarBinding topBar;

  public ActivityWallpaperDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull WallpaperPreviewView downloadGlSurface,
      @NonNull LayoutDetailBottomBinding detailBottom, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.downloadGlSurface = downloadGlSurface;
    this.detailBottom = detailBottom;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached by addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallpaper_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDownloadBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so whichever lookup returns null leaves its own id for the
    // message. With cardView and top_bar both missing, cardView is reported.
    missingId: {
      id = R.id.cardView;
      // findViewById searches the whole subtree. A view with this id but of another type makes the
      // cast throw ClassCastException, not the missing-view NullPointerException.
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.download_glSurface;
      // The preview surface is cast to WallpaperPreviewView, so the view under download_glSurface
      // must be that type.
      WallpaperPreviewView downloadGlSurface = (WallpaperPreviewView) rootView.findViewById(id);
      if (downloadGlSurface == null) {
        break missingId;
      }

      id = R.id.ly_detail_bottom;
      View lyDetailBottom = rootView.findViewById(id);
      if (lyDetailBottom == null) {
        break missingId;
      }
      // This nested binding is created before top_bar is checked. If top_bar is missing, the
      // binding is discarded along with the partial result.
      LayoutDetailBottomBinding binding_detailBottom = LayoutDetailBottomBinding.bind(lyDetailBottom);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // Arguments are positional, so their order must match the constructor's parameter order. The
      // root cast requires a ConstraintLayout.
      return new ActivityWallpaperDownloadBinding((ConstraintLayout) rootView, cardView,
          downloadGlSurface, binding_detailBottom, binding_topBar);
    }
    // Reached only by a break; the full resource name of the missing id goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
