/*
 * Holds typed references to the daily-gift dialog's button, cancel image, gift images, card and
 * light. Either inflate overload creates the layout and delegates to bind, which resolves each
 * child by ID. In bind, the container field is not looked up at all: it reuses the root view. So
 * container and rootView always refer to the same object.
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

import com.google.android.material.card.MaterialCardView;
import com.live.wallpaper.fire.wallpaper.R;

public final class DialogGiftDailyReceiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogBtn;

  @NonNull
  public final ImageView dialogCancel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView giftCube;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final MaterialCardView giftImgCard;

  @NonNull
  public final ImageView giftLight;

  public DialogGiftDailyReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogBtn, @NonNull ImageView dialogCancel,
      @NonNull ConstraintLayout container, @NonNull ImageView giftCube, @NonNull ImageView giftImg,
      @NonNull MaterialCardView giftImgCard, @NonNull ImageView giftLight) {
    this.rootView = rootView;
    this.dialogBtn = dialogBtn;
    this.dialogCancel = dialogCancel;
    this.container = container;
    this.giftCube = giftCube;
    this.giftImg = giftImg;
    this.giftImgCard = giftImgCard;
    this.giftLight = giftLight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftDailyReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot to a window or container before the
    // views show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftDailyReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gift_daily_receive, parent, false);
    // parent must be non-null here. Inflation used attachToRoot false, so this addView is the
    // single attach step.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftDailyReceiveBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the constructor call to the throw, carrying the ID that failed.
    // Later IDs are never searched once one is missing.
    missingId: {
      id = R.id.dialog_btn;
      TextView dialogBtn = rootView.findViewById(id);
      if (dialogBtn == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      ImageView dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      // The root itself is taken as the container, with no ID lookup. This cast runs before the
      // gift_cube to gift_light lookups, so a root of the wrong type fails with ClassCastException
      // before those views are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.gift_cube;
      ImageView giftCube = rootView.findViewById(id);
      if (giftCube == null) {
        break missingId;
      }

      id = R.id.gift_img;
      ImageView giftImg = rootView.findViewById(id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.gift_img_card;
      MaterialCardView giftImgCard = rootView.findViewById(id);
      if (giftImgCard == null) {
        break missingId;
      }

      id = R.id.gift_light;
      ImageView giftLight = rootView.findViewById(id);
      if (giftLight == null) {
        break missingId;
      }

      // rootView and container receive the same object. Changing one's properties changes the
      // other.
      return new DialogGiftDailyReceiveBinding((ConstraintLayout) rootView, dialogBtn, dialogCancel,
          container, giftCube, giftImg, giftImgCard, giftLight);
    }
    // Reached only through a break, with id set to the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
