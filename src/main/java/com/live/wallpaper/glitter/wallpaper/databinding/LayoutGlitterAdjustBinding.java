/*
 * Wraps the inflated glitter-adjust layout and keeps direct references to its four image buttons
 * and its tools container, so callers do not repeat findViewById lookups. An instance comes from
 * either inflate overload, which inflates the layout and passes the new root to bind, or from bind
 * alone when the view tree already exists. bind resolves the children by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.fire.wallpaper.R;

public final class LayoutGlitterAdjustBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView densityButton;

  @NonNull
  public final ImageView sizeButton;

  @NonNull
  public final ImageView speedButton;

  @NonNull
  public final ImageView toggleButton;

  @NonNull
  public final FrameLayout toolsContainer;

  public LayoutGlitterAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView densityButton, @NonNull ImageView sizeButton,
      @NonNull ImageView speedButton, @NonNull ImageView toggleButton,
      @NonNull FrameLayout toolsContainer) {
    this.rootView = rootView;
    this.densityButton = densityButton;
    this.sizeButton = sizeButton;
    this.speedButton = speedButton;
    this.toggleButton = toggleButton;
    this.toolsContainer = toolsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlitterAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlitterAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the result as
    // the new root; with true, inflate would return the parent and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.layout_glitter_adjust, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlitterAdjustBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_glitter_density;
      ImageView densityButton = rootView.findViewById(id);
      if (densityButton == null) {
        break missingId;
      }

      id = R.id.btn_glitter_size;
      ImageView sizeButton = rootView.findViewById(id);
      if (sizeButton == null) {
        break missingId;
      }

      id = R.id.btn_glitter_speed;
      ImageView speedButton = rootView.findViewById(id);
      if (speedButton == null) {
        break missingId;
      }

      id = R.id.btn_glitter_toggle;
      ImageView toggleButton = rootView.findViewById(id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.ly_glitter_tools_container;
      FrameLayout toolsContainer = rootView.findViewById(id);
      if (toolsContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutGlitterAdjustBinding((ConstraintLayout) rootView, densityButton, sizeButton,
          speedButton, toggleButton, toolsContainer);
    }
    // id still holds the last value assigned before the break, so a tree lacking btn_glitter_size
    // reports that resource name, since the density lookup before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
