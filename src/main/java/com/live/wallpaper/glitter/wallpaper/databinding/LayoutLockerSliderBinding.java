/*
 * Binds the locker slider layout, which has an inner content container, date and time texts and a
 * mask view, all under a ConstraintLayout root. Here R refers to the Material library's R class,
 * so app ids are written with the app's R spelled out in full. inflate creates the tree
 * unattached, optionally adds it to a parent, and calls bind, which checks each child in order and
 * throws for the first one missing.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.R;

public final class LayoutLockerSliderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView timeText;

  public LayoutLockerSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView dateText, @NonNull View maskView,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.content = content;
    this.dateText = dateText;
    this.maskView = maskView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockerSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockerSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The app's R is written in full because R in this file refers to the Material library's R
    // class.
    View root = inflater.inflate(com.live.wallpaper.fire.wallpaper.R.layout.layout_locker_slider,
        parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockerSliderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // R here is the Material library's R, so the content container is found by that class's
      // content id.
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = com.live.wallpaper.fire.wallpaper.R.id.date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = com.live.wallpaper.fire.wallpaper.R.id.mask;
      // maskView is typed as plain View, so any view type with this id is accepted.
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      // The time id comes from the androidx.loader R class.
      id = androidx.loader.R.id.time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another type fails this cast.
      return new LayoutLockerSliderBinding((ConstraintLayout) rootView, content, dateText, maskView,
          timeText);
    }
    // Names the id from the lookup that broke out, e.g. the mask id when content and date were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
