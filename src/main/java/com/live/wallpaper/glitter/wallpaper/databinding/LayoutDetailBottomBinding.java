/*
 * Binds the layout_detail_bottom layout to four typed child views under a ConstraintLayout root.
 * The inflate methods inflate that layout and pass it to bind, which finds each id in order and
 * constructs the holder, or throws naming the first missing id. getRoot returns the bound root.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.fire.wallpaper.R;

public final class LayoutDetailBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A TextView, while the other three views here are ImageViews; bind assigns by declared type, so
   * the view with id btn_download must be a TextView.
   */
  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final ImageView btnFavoritesSwitch;

  @NonNull
  public final ImageView btnGlitterSetting;

  @NonNull
  public final ImageView vipFlag;

  public LayoutDetailBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDownload, @NonNull ImageView btnFavoritesSwitch,
      @NonNull ImageView btnGlitterSetting, @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnFavoritesSwitch = btnFavoritesSwitch;
    this.btnGlitterSetting = btnGlitterSetting;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root to parent only when asked, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent id, so a root missing both btn_glitter_setting and vip_flag reports
   * btn_glitter_setting.
   */
  @NonNull
  public static LayoutDetailBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_download;
      TextView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_favorites_switch;
      ImageView btnFavoritesSwitch = rootView.findViewById(id);
      if (btnFavoritesSwitch == null) {
        break missingId;
      }

      id = R.id.btn_glitter_setting;
      ImageView btnGlitterSetting = rootView.findViewById(id);
      if (btnGlitterSetting == null) {
        break missingId;
      }

      id = R.id.vip_flag;
      ImageView vipFlag = rootView.findViewById(id);
      if (vipFlag == null) {
        break missingId;
      }

      // Arguments follow constructor order; the three ImageViews share a type, so reordering them
      // would compile and bind the wrong views.
      return new LayoutDetailBottomBinding((ConstraintLayout) rootView, btnDownload,
          btnFavoritesSwitch, btnGlitterSetting, vipFlag);
    }
    // Converts the failed id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
