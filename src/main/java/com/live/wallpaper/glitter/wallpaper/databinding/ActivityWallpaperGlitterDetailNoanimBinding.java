/*
 * Binds the activity_wallpaper_glitter_detail_noanim layout, which has a ConstraintLayout root. It
 * covers the same controls as the MotionLayout-rooted glitter detail binding above. It differs in
 * looking up the adjust view and the preview surface under their own ids, and in keeping the
 * bottom and top bar nested bindings as fields. bind searches nine ids in a fixed order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.views.GlitterAdjustView;
import com.live.wallpaper.glitter.wallpaper.views.WallpaperPreviewView;

public final class ActivityWallpaperGlitterDetailNoanimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView btnGlitterCancel;

  @NonNull
  public final ImageView btnGlitterOk;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconGlitterBg;

  @NonNull
  public final LayoutDetailBottomBinding detailBottom;

  @NonNull
  public final GlitterAdjustView noanimGlitterAdjust;

  @NonNull
  public final WallpaperPreviewView noanimGlSurface;

  @NonNull
  public final LayoutTopBarBinding topBar;

  public ActivityWallpaperGlitterDetailNoanimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull ImageView btnGlitterCancel,
      @NonNull ImageView btnGlitterOk, @NonNull CardView cardView, @NonNull ImageView iconGlitterBg,
      @NonNull LayoutDetailBottomBinding detailBottom,
      @NonNull GlitterAdjustView noanimGlitterAdjust, @NonNull WallpaperPreviewView noanimGlSurface,
      @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.btnGlitterCancel = btnGlitterCancel;
    this.btnGlitterOk = btnGlitterOk;
    this.cardView = cardView;
    this.iconGlitterBg = iconGlitterBg;
    this.detailBottom = detailBottom;
    this.noanimGlitterAdjust = noanimGlitterAdjust;
    this.noanimGlSurface = noanimGlSurface;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperGlitterDetailNoanimBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperGlitterDetailNoanimBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply only layout params. addView attaches the root and
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallpaper_glitter_detail_noanim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperGlitterDetailNoanimBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so a break reports exactly the id that came back null.
    // With btn_glitter_ok and noanim_glitter_adjust both missing, btn_glitter_ok is named, because
    // it is checked first.
    missingId: {
      id = R.id.bgImage;
      // findViewById searches the whole subtree. A view with this id but of another type raises
      // ClassCastException at the cast rather than the missing-view error.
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

      id = R.id.icon_glitter_bg;
      ImageView iconGlitterBg = (ImageView) rootView.findViewById(id);
      if (iconGlitterBg == null) {
        break missingId;
      }

      id = R.id.ly_detail_bottom;
      View lyDetailBottom = rootView.findViewById(id);
      if (lyDetailBottom == null) {
        break missingId;
      }
      // Created before the remaining three lookups run. A later failure drops it, and no binding
      // is returned.
      LayoutDetailBottomBinding binding_detailBottom = LayoutDetailBottomBinding.bind(lyDetailBottom);

      // The adjust view uses noanim_glitter_adjust, not the glitter_adjust id of the animated
      // layout, so the two layouts' ids are not interchangeable.
      id = R.id.noanim_glitter_adjust;
      GlitterAdjustView noanimGlitterAdjust = (GlitterAdjustView) rootView.findViewById(id);
      if (noanimGlitterAdjust == null) {
        break missingId;
      }

      // The id is spelled noanmi_glSurface, and the local variable follows it. The layout must
      // declare exactly this id for the lookup to succeed, while the field is still named
      // noanimGlSurface.
      id = R.id.noanmi_glSurface;
      WallpaperPreviewView noanmiGlSurface = (WallpaperPreviewView) rootView.findViewById(id);
      if (noanmiGlSurface == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // Arguments are positional, and several share the ImageView type, so swapping two would
      // compile but misfill the fields. The root cast requires a ConstraintLayout.
      return new ActivityWallpaperGlitterDetailNoanimBinding((ConstraintLayout) rootView, bgImage,
          btnGlitterCancel, btnGlitterOk, cardView, iconGlitterBg, binding_detailBottom,
          noanimGlitterAdjust, noanmiGlSurface, binding_topBar);
    }
    // getResourceName expands the failing numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
