/*
 * Binds the activity_live_lock layout. inflate builds the tree, and bind finds the two required
 * children by id: a WallpaperPreviewView and a LockerSliderView. It stores them with the
 * ConstraintLayout root in final fields. A missing child aborts binding with a
 * NullPointerException that names the id of the first child not found.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.views.LockerSliderView;
import com.live.wallpaper.glitter.wallpaper.views.WallpaperPreviewView;

public final class ActivityLiveLockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WallpaperPreviewView liveLockGlSurface;

  @NonNull
  public final LockerSliderView sliderView;

  public ActivityLiveLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull WallpaperPreviewView liveLockGlSurface, @NonNull LockerSliderView sliderView) {
    this.rootView = rootView;
    this.liveLockGlSurface = liveLockGlSurface;
    this.sliderView = sliderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params; addView then attaches the
    // root, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveLockBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the id that
    // was not found. If both children are absent, live_lock_glSurface is reported, because it is
    // checked first.
    missingId: {
      id = R.id.live_lock_glSurface;
      // findViewById searches the whole subtree under rootView. If a view with this id exists but
      // is not a WallpaperPreviewView, the cast throws ClassCastException rather than taking the
      // missing-view path.
      WallpaperPreviewView liveLockGlSurface = (WallpaperPreviewView) rootView.findViewById(id);
      if (liveLockGlSurface == null) {
        break missingId;
      }

      id = R.id.sliderView;
      LockerSliderView sliderView = (LockerSliderView) rootView.findViewById(id);
      if (sliderView == null) {
        break missingId;
      }

      return new ActivityLiveLockBinding((ConstraintLayout) rootView, liveLockGlSurface, sliderView
          );
    }
    // getResourceName turns the failing numeric id into its full resource name, so the exception
    // names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
