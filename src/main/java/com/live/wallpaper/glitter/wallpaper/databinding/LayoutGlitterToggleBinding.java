/*
 * Binds the glitter toggle layout: three check boxes and one text view used as a 3D button, all
 * under a ConstraintLayout root. The inflate overloads inflate the layout without attaching it,
 * optionally add it to a parent, and then call bind. bind resolves the four children in
 * declaration order and stops at the first one missing, reporting its resource name in a
 * NullPointerException.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.fire.wallpaper.R;

public final class LayoutGlitterToggleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox autoDetectBox;

  @NonNull
  public final TextView use3dButton;

  @NonNull
  public final AppCompatCheckBox invertBox;

  @NonNull
  public final AppCompatCheckBox textureBox;

  public LayoutGlitterToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox autoDetectBox, @NonNull TextView use3dButton,
      @NonNull AppCompatCheckBox invertBox, @NonNull AppCompatCheckBox textureBox) {
    this.rootView = rootView;
    this.autoDetectBox = autoDetectBox;
    this.use3dButton = use3dButton;
    this.invertBox = invertBox;
    this.textureBox = textureBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlitterToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlitterToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as this layout's root; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.layout_glitter_toggle, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlitterToggleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.auto_detect;
      // The assignment casts the found view to AppCompatCheckBox, so a view with this id of
      // another type throws ClassCastException instead of reaching the missing-view error.
      AppCompatCheckBox autoDetectBox = rootView.findViewById(id);
      if (autoDetectBox == null) {
        break missingId;
      }

      id = R.id.btn_use3d;
      // The 3D control is bound only as a TextView, so any TextView subclass with this id is
      // accepted.
      TextView use3dButton = rootView.findViewById(id);
      if (use3dButton == null) {
        break missingId;
      }

      id = R.id.invert;
      AppCompatCheckBox invertBox = rootView.findViewById(id);
      if (invertBox == null) {
        break missingId;
      }

      id = R.id.texture;
      AppCompatCheckBox textureBox = rootView.findViewById(id);
      if (textureBox == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutGlitterToggleBinding((ConstraintLayout) rootView, autoDetectBox, use3dButton,
          invertBox, textureBox);
    }
    // If auto_detect and btn_use3d are found but invert is not, id holds the invert id and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
