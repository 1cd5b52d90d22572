/*
 * Binds the draw-overlays permission dialog's title, description, button and content container to
 * typed fields. Inflate creates the layout and calls bind. Bind looks up each of the four children
 * by ID and builds one holder only when all are present, so each field is set whenever
 * construction succeeds through bind.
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

import com.live.wallpaper.fire.wallpaper.R;

public final class DialogRequestDrawOverlaysPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogBtn;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final TextView dialogDesc;

  @NonNull
  public final TextView dialogTitle;

  public DialogRequestDrawOverlaysPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogBtn, @NonNull ConstraintLayout dialogContent,
      @NonNull TextView dialogDesc, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBtn = dialogBtn;
    this.dialogContent = dialogContent;
    this.dialogDesc = dialogDesc;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestDrawOverlaysPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which leaves the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestDrawOverlaysPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_request_draw_overlays_permission, parent, false);
    // Attaching is done here rather than by the inflater. When attachToParent is true, parent must
    // not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestDrawOverlaysPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, content, description, title. The first missing one breaks out and sets
    // the name shown in the exception.
    missingId: {
      id = R.id.dialog_btn;
      TextView dialogBtn = rootView.findViewById(id);
      if (dialogBtn == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      ConstraintLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_desc;
      TextView dialogDesc = rootView.findViewById(id);
      if (dialogDesc == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new DialogRequestDrawOverlaysPermissionBinding((ConstraintLayout) rootView, dialogBtn,
          dialogContent, dialogDesc, dialogTitle);
    }
    // Uses the root's resources to name the missing ID, so the root must still have valid
    // resources at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
