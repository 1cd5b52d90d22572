/*
 * Collects every view of the rating-and-feedback dialog: five star images, a radio group with
 * three buttons, a text input, and several labels and containers. The inflate overloads create the
 * layout and hand it to bind. Bind searches nineteen child IDs one by one and builds the holder
 * only if each one resolves. Callers then drive the dialog through these fields, for example
 * reading problemEt's text or problemRg's checked button. Every field is final, so a new inflate
 * or bind is needed to get views from a fresh layout.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.fire.wallpaper.R;

public final class DialogRateFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView ivRateClose;

  /**
   * ivStar1 to ivStar5 are separate fields, not an array. Code that treats the stars as a sequence
   * must list them itself in this numbered order.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final EditText problemEt;

  @NonNull
  public final RadioGroup problemRg;

  @NonNull
  public final LinearLayout programContainer;

  @NonNull
  public final RadioButton radioBtn1;

  @NonNull
  public final RadioButton radioBtn2;

  @NonNull
  public final RadioButton radioBtn3;

  /**
   * Declared as a plain View, so the lookup accepts any view type under this ID without a cast
   * failure.
   */
  @NonNull
  public final View rateArrowHead;

  @NonNull
  public final TextView rateContent;

  /**
   * Also a plain View, so any widget type with this ID binds here.
   */
  @NonNull
  public final View rateHand;

  @NonNull
  public final TextView rateTitle;

  @NonNull
  public final LinearLayout starContainer;

  @NonNull
  public final TextView txtRate;

  public DialogRateFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView ivRateClose,
      @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3,
      @NonNull ImageView ivStar4, @NonNull ImageView ivStar5, @NonNull EditText problemEt,
      @NonNull RadioGroup problemRg, @NonNull LinearLayout programContainer,
      @NonNull RadioButton radioBtn1, @NonNull RadioButton radioBtn2,
      @NonNull RadioButton radioBtn3, @NonNull View rateArrowHead, @NonNull TextView rateContent,
      @NonNull View rateHand, @NonNull TextView rateTitle, @NonNull LinearLayout starContainer,
      @NonNull TextView txtRate) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivRateClose = ivRateClose;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.problemEt = problemEt;
    this.problemRg = problemRg;
    this.programContainer = programContainer;
    this.radioBtn1 = radioBtn1;
    this.radioBtn2 = radioBtn2;
    this.radioBtn3 = radioBtn3;
    this.rateArrowHead = rateArrowHead;
    this.rateContent = rateContent;
    this.rateHand = rateHand;
    this.rateTitle = rateTitle;
    this.starContainer = starContainer;
    this.txtRate = txtRate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment. The returned root is not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate_feedback, parent, false);
    // Only an explicit true attaches the view, and then parent must not be null. The inflater call
    // above never attaches, so the view is not added twice.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow a fixed order, from content_layout through txt_rate. Each miss breaks out
    // with id naming that view. For example, a layout lacking radioBtn2 but holding every other
    // view fails with radioBtn2 in the message, and later IDs are not searched.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_rate_close;
      TextView ivRateClose = rootView.findViewById(id);
      if (ivRateClose == null) {
        break missingId;
      }

      id = R.id.iv_star_1;
      ImageView ivStar1 = rootView.findViewById(id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView ivStar2 = rootView.findViewById(id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      ImageView ivStar3 = rootView.findViewById(id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star_4;
      ImageView ivStar4 = rootView.findViewById(id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.iv_star_5;
      ImageView ivStar5 = rootView.findViewById(id);
      if (ivStar5 == null) {
        break missingId;
      }

      // Finding this view as an EditText means its layout element must be an EditText or a
      // subclass. Otherwise the assignment throws ClassCastException instead of breaking out.
      id = R.id.problemEt;
      EditText problemEt = rootView.findViewById(id);
      if (problemEt == null) {
        break missingId;
      }

      id = R.id.problemRg;
      RadioGroup problemRg = rootView.findViewById(id);
      if (problemRg == null) {
        break missingId;
      }

      id = R.id.program_container;
      LinearLayout programContainer = rootView.findViewById(id);
      if (programContainer == null) {
        break missingId;
      }

      id = R.id.radioBtn1;
      RadioButton radioBtn1 = rootView.findViewById(id);
      if (radioBtn1 == null) {
        break missingId;
      }

      id = R.id.radioBtn2;
      RadioButton radioBtn2 = rootView.findViewById(id);
      if (radioBtn2 == null) {
        break missingId;
      }

      id = R.id.radioBtn3;
      RadioButton radioBtn3 = rootView.findViewById(id);
      if (radioBtn3 == null) {
        break missingId;
      }

      id = R.id.rate_arrow_head;
      View rateArrowHead = rootView.findViewById(id);
      if (rateArrowHead == null) {
        break missingId;
      }

      id = R.id.rate_content;
      TextView rateContent = rootView.findViewById(id);
      if (rateContent == null) {
        break missingId;
      }

      id = R.id.rate_hand;
      View rateHand = rootView.findViewById(id);
      if (rateHand == null) {
        break missingId;
      }

      id = R.id.rate_title;
      TextView rateTitle = rootView.findViewById(id);
      if (rateTitle == null) {
        break missingId;
      }

      id = R.id.star_container;
      LinearLayout starContainer = rootView.findViewById(id);
      if (starContainer == null) {
        break missingId;
      }

      id = R.id.txt_rate;
      TextView txtRate = rootView.findViewById(id);
      if (txtRate == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Five ImageViews,
      // three RadioButtons and several TextViews share types, so a swapped pair would still
      // compile but bind to the wrong fields.
      return new DialogRateFeedbackBinding((ConstraintLayout) rootView, contentLayout, ivRateClose,
          ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, problemEt, problemRg, programContainer,
          radioBtn1, radioBtn2, radioBtn3, rateArrowHead, rateContent, rateHand, rateTitle,
          starContainer, txtRate);
    }
    // Converts the failing numeric ID to its resource name before building the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
