/*
 * Binds the item_wallpaper_list layout to four typed child views under a ConstraintLayout root.
 * The inflate methods inflate that layout and call bind, which looks up each id in order and
 * builds the holder, or throws naming the first id not found. Fields are final and set once by the
 * constructor.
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

public final class ItemWallpaperListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemTime;

  /**
   * Bound from item_vip_flag.
   */
  @NonNull
  public final ImageView itemVipFlag;

  public ItemWallpaperListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemDate,
      @NonNull ImageView itemImg, @NonNull TextView itemTime, @NonNull ImageView itemVipFlag) {
    this.rootView = rootView;
    this.itemDate = itemDate;
    this.itemImg = itemImg;
    this.itemTime = itemTime;
    this.itemVipFlag = itemVipFlag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the method returns the item root; a caller that passes true must also
    // pass a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks item_date, item_img, item_time and item_vip_flag in that order, and the first that
   * returns null is the id named in the exception.
   */
  @NonNull
  public static ItemWallpaperListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_date;
      TextView itemDate = rootView.findViewById(id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = rootView.findViewById(id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = rootView.findViewById(id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_vip_flag;
      ImageView itemVipFlag = rootView.findViewById(id);
      if (itemVipFlag == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which fails with a ClassCastException for any other
      // root type.
      return new ItemWallpaperListBinding((ConstraintLayout) rootView, itemDate, itemImg, itemTime,
          itemVipFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
