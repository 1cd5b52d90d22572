/*
 * Wraps the download-reward dialog layout and its two image buttons plus content container in one
 * holder. Inflate builds the tree, and bind checks that every required child exists before
 * returning. An instance is built only when all three views are found.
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

public final class DialogDownloadRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogBtn;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final ConstraintLayout dialogContent;

  public DialogDownloadRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogBtn, @NonNull ImageView dialogClose,
      @NonNull ConstraintLayout dialogContent) {
    this.rootView = rootView;
    this.dialogBtn = dialogBtn;
    this.dialogClose = dialogClose;
    this.dialogContent = dialogContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, and
    // the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_download_reward, parent, false);
    // This is the only place the view is attached. Inflation above always passes false, so the
    // view is never added twice.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadRewardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order button, close, content. If several views are missing, only the
    // first one in this order is reported.
    missingId: {
      id = R.id.dialog_btn;
      ImageView dialogBtn = rootView.findViewById(id);
      if (dialogBtn == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      ConstraintLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new DialogDownloadRewardBinding((ConstraintLayout) rootView, dialogBtn, dialogClose,
          dialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
