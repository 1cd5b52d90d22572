/*
 * Binds the activity_wallpaper_glitter_detail layout, whose root is a MotionLayout. bind searches
 * nine ids in a fixed order: seven plain views, and the bottom and top bar includes, which are
 * wrapped in nested bindings. The object exposes the root plus the seven views. The first id that
 * finds no view ends binding with a NullPointerException naming it. The layout that follows this
 * one binds the same controls under a ConstraintLayout root, with separate ids for its adjust view
 * and preview surface.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.views.GlitterAdjustView;
import com.live.wallpaper.glitter.wallpaper.views.WallpaperPreviewView;

public final class ActivityWallpaperGlitterDetailBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView btnGlitterCancel;

  @NonNull
  public final ImageView btnGlitterOk;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final WallpaperPreviewView glSurface;

  @NonNull
  public final GlitterAdjustView glitterAdjust;

  @NonNull
  public final ImageView iconGlitterBg;

  // The bottom and top bar bindings are required but not kept.
  public ActivityWallpaperGlitterDetailBinding(@NonNull MotionLayout rootView,
      @NonNull ImageView bgImage, @NonNull ImageView btnGlitterCancel,
      @NonNull ImageView btnGlitterOk, @NonNull CardView cardView,
      @NonNull WallpaperPreviewView glSurface, @NonNull GlitterAdjustView glitterAdjust,
      @NonNull ImageView iconGlitterBg, @NonNull LayoutDetailBottomBinding detailBottom,
      @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.btnGlitterCancel = btnGlitterCancel;
    this.btnGlitterOk = btnGlitterOk;
    this.cardView = cardView;
    this.glSurface = glSurface;
    this.glitterAdjust = glitterAdjust;
    this.iconGlitterBg = iconGlitterBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the MotionLayout root typed as a plain View, as the ViewBinding interface requires.
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperGlitterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperGlitterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. addView attaches afterwards, and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallpaper_glitter_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperGlitterDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing id in place. The order matters: if
    // glSurface and top_bar are both missing, glSurface is the one reported.
    missingId: {
      id = R.id.bgImage;
      // findViewById searches the subtree below rootView. If the view found has another type, the
      // cast throws ClassCastException instead of reaching the missing-view path.
      ImageView bgImage = (ImageView) rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.btn_glitter_cancel;
      ImageView btnGlitterCancel = (ImageView) rootView.findViewById(id);
      if (btnGlitterCancel == null) {
        break missingId;
      }

      id = R.id.btn_glitter_ok;
      ImageView btnGlitterOk = (ImageView) rootView.findViewById(id);
      if (btnGlitterOk == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // glSurface and glitter_adjust are the ids this layout uses; the no-animation layout uses
      // its own ids for the same two views.
      id = R.id.glSurface;
      WallpaperPreviewView glSurface = (WallpaperPreviewView) rootView.findViewById(id);
      if (glSurface == null) {
        break missingId;
      }

      id = R.id.glitter_adjust;
      GlitterAdjustView glitterAdjust = (GlitterAdjustView) rootView.findViewById(id);
      if (glitterAdjust == null) {
        break missingId;
      }

      id = R.id.icon_glitter_bg;
      ImageView iconGlitterBg = (ImageView) rootView.findViewById(id);
      if (iconGlitterBg == null) {
        break missingId;
      }

      // These two lookups can still fail binding: a missing ly_detail_bottom or top_bar throws
      // here, even though no field receives them.
      id = R.id.ly_detail_bottom;
      View lyDetailBottom = rootView.findViewById(id);
      if (lyDetailBottom == null) {
        break missingId;
      }
      // Built only so it can be passed to the constructor, before top_bar is searched. If top_bar
      // is missing, it is discarded.
      LayoutDetailBottomBinding binding_detailBottom = LayoutDetailBottomBinding.bind(lyDetailBottom);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // Arguments are positional, and several share the ImageView type, so a reordering would
      // still compile but put views in the wrong fields. The root must be a MotionLayout, or the
      // cast throws ClassCastException.
      return new ActivityWallpaperGlitterDetailBinding((MotionLayout) rootView, bgImage,
          btnGlitterCancel, btnGlitterOk, cardView, glSurface, glitterAdjust, iconGlitterBg,
          binding_detailBottom, binding_topBar);
    }
    // getResourceName turns the remembered id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
