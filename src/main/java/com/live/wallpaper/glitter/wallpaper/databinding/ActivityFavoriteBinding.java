/*
 * Gives typed access to the views of the activity_favorite layout. The inflate methods build the
 * view tree and pass its root to bind. bind finds each required child by id and stores it in a
 * final field, together with the ConstraintLayout root. The included top bar is exposed as its own
 * nested LayoutTopBarBinding rather than as a raw view.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.fire.wallpaper.R;

public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LayoutTopBarBinding topBar;

  public ActivityFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull View fakeStatusBar,
      @NonNull FrameLayout frameContainer, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.frameContainer = frameContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params for
    // the root's layout attributes, and attaching is left to the addView below. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first id not
    // found. The checks run in order: if both frame_container and top_bar are absent, the message
    // names frame_container.
    missingId: {
      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = (FrameLayout) rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // The top bar is wrapped in its nested binding only after the null check, so that bind is
      // never handed null.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException instead of the missing-view error.
      return new ActivityFavoriteBinding((ConstraintLayout) rootView, fakeStatusBar, frameContainer,
          binding_topBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
