/*
 * Holds typed references to the views of the fragment_main_gift layout, so callers reach them
 * through fields instead of repeated findViewById calls. Both inflate methods inflate that layout
 * and pass the result to bind; a caller can also call bind directly on a root inflated elsewhere.
 * bind resolves every child id in a fixed order and either builds the holder or throws, naming the
 * first id it could not find. All fields are final and set only in the constructor, and getRoot
 * returns the ConstraintLayout that bind received. Layout and ids come from the R class of the
 * com.live.wallpaper.fire.wallpaper package.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.live.wallpaper.fire.wallpaper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * An instance from bind never holds a null field, because bind stops at the first id it cannot
 * find, so code using the binding needs no null checks on these views.
 */
public final class FragmentMainGiftBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts its argument to this type, so a layout whose top element is not
   * a ConstraintLayout fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImg;

  /**
   * A ConstraintLayout Group, so setting its visibility shows or hides, together, whichever views
   * the layout lists as its members.
   */
  @NonNull
  public final Group emptyLayer;

  @NonNull
  public final TextView emptyText1;

  @NonNull
  public final TextView emptyText2;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView giftBg;

  @NonNull
  public final ConstraintLayout giftBtn;

  @NonNull
  public final TextView giftBtnAd;

  @NonNull
  public final TextView giftBtnText;

  /**
   * Also a Group, letting the whole countdown be toggled with one visibility call rather than one
   * per TextView.
   */
  @NonNull
  public final Group giftCountDown;

  @NonNull
  public final TextView giftCountDownDot1;

  @NonNull
  public final TextView giftCountDownDot2;

  /**
   * Bound from gift_count_down_h; the minute and second fields below come from the _m and _s ids,
   * so a rename in the layout must be matched in bind, not in these field names.
   */
  @NonNull
  public final TextView giftCountDownHour;

  @NonNull
  public final TextView giftCountDownMinute;

  @NonNull
  public final TextView giftCountDownSecond;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final MaterialCardView giftImgBg;

  @NonNull
  public final MaterialCardView giftImgCard;

  @NonNull
  public final TextView giftTitle;

  /**
   * Bound from gift_title_l, as giftTitleRight is from gift_title_r.
   */
  @NonNull
  public final View giftTitleLeft;

  @NonNull
  public final View giftTitleRight;

  @NonNull
  public final Group groupGift;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Stores the references as given without checking them; only bind guarantees that none is null,
   * so a direct caller takes on that duty.
   */
  public FragmentMainGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyImg,
      @NonNull Group emptyLayer, @NonNull TextView emptyText1, @NonNull TextView emptyText2,
      @NonNull View fakeStatusBar, @NonNull ImageView giftBg, @NonNull ConstraintLayout giftBtn,
      @NonNull TextView giftBtnAd, @NonNull TextView giftBtnText, @NonNull Group giftCountDown,
      @NonNull TextView giftCountDownDot1, @NonNull TextView giftCountDownDot2,
      @NonNull TextView giftCountDownHour, @NonNull TextView giftCountDownMinute,
      @NonNull TextView giftCountDownSecond, @NonNull ImageView giftImg,
      @NonNull MaterialCardView giftImgBg, @NonNull MaterialCardView giftImgCard,
      @NonNull TextView giftTitle, @NonNull View giftTitleLeft, @NonNull View giftTitleRight,
      @NonNull Group groupGift, @NonNull TextView historyTitle, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.emptyImg = emptyImg;
    this.emptyLayer = emptyLayer;
    this.emptyText1 = emptyText1;
    this.emptyText2 = emptyText2;
    this.fakeStatusBar = fakeStatusBar;
    this.giftBg = giftBg;
    this.giftBtn = giftBtn;
    this.giftBtnAd = giftBtnAd;
    this.giftBtnText = giftBtnText;
    this.giftCountDown = giftCountDown;
    this.giftCountDownDot1 = giftCountDownDot1;
    this.giftCountDownDot2 = giftCountDownDot2;
    this.giftCountDownHour = giftCountDownHour;
    this.giftCountDownMinute = giftCountDownMinute;
    this.giftCountDownSecond = giftCountDownSecond;
    this.giftImg = giftImg;
    this.giftImgBg = giftImgBg;
    this.giftImgCard = giftImgCard;
    this.giftTitle = giftTitle;
    this.giftTitleLeft = giftTitleLeft;
    this.giftTitleRight = giftTitleRight;
    this.groupGift = groupGift;
    this.historyTitle = historyTitle;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's own layout_ attributes are not
   * turned into LayoutParams and the caller must add the root somewhere.
   */
  @NonNull
  public static FragmentMainGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static FragmentMainGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams of the parent's type from the root's
    // layout attributes, while false keeps the inflater from attaching, so it returns the layout
    // root rather than the parent and the attach happens through addView.
    View root = inflater.inflate(R.layout.fragment_main_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each of the 25 child ids under rootView in the order of the constructor's parameters
   * and builds the binding only if all are found. The first absent id ends the search, so the
   * error names only that one: if gift_btn and history_title are both missing, only gift_btn is
   * reported.
   */
  @NonNull
  public static FragmentMainGiftBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Every failed lookup breaks out of this block to the error path; reaching its end means all
    // views were found and the method has already returned.
    missingId: {
      id = R.id.emptyImg;
      ImageView emptyImg = rootView.findViewById(id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.emptyLayer;
      Group emptyLayer = rootView.findViewById(id);
      if (emptyLayer == null) {
        break missingId;
      }

      id = R.id.emptyText1;
      TextView emptyText1 = rootView.findViewById(id);
      if (emptyText1 == null) {
        break missingId;
      }

      id = R.id.emptyText2;
      TextView emptyText2 = rootView.findViewById(id);
      if (emptyText2 == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.gift_bg;
      ImageView giftBg = rootView.findViewById(id);
      if (giftBg == null) {
        break missingId;
      }

      id = R.id.gift_btn;
      ConstraintLayout giftBtn = rootView.findViewById(id);
      if (giftBtn == null) {
        break missingId;
      }

      id = R.id.gift_btn_ad;
      TextView giftBtnAd = rootView.findViewById(id);
      if (giftBtnAd == null) {
        break missingId;
      }

      id = R.id.gift_btn_text;
      TextView giftBtnText = rootView.findViewById(id);
      if (giftBtnText == null) {
        break missingId;
      }

      id = R.id.gift_count_down;
      Group giftCountDown = rootView.findViewById(id);
      if (giftCountDown == null) {
        break missingId;
      }

      id = R.id.gift_count_down_dot1;
      TextView giftCountDownDot1 = rootView.findViewById(id);
      if (giftCountDownDot1 == null) {
        break missingId;
      }

      id = R.id.gift_count_down_dot2;
      TextView giftCountDownDot2 = rootView.findViewById(id);
      if (giftCountDownDot2 == null) {
        break missingId;
      }

      id = R.id.gift_count_down_h;
      TextView giftCountDownHour = rootView.findViewById(id);
      if (giftCountDownHour == null) {
        break missingId;
      }

      id = R.id.gift_count_down_m;
      TextView giftCountDownMinute = rootView.findViewById(id);
      if (giftCountDownMinute == null) {
        break missingId;
      }

      id = R.id.gift_count_down_s;
      TextView giftCountDownSecond = rootView.findViewById(id);
      if (giftCountDownSecond == null) {
        break missingId;
      }

      id = R.id.gift_img;
      ImageView giftImg = rootView.findViewById(id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.gift_img_bg;
      MaterialCardView giftImgBg = rootView.findViewById(id);
      if (giftImgBg == null) {
        break missingId;
      }

      id = R.id.gift_img_card;
      MaterialCardView giftImgCard = rootView.findViewById(id);
      if (giftImgCard == null) {
        break missingId;
      }

      id = R.id.gift_title;
      TextView giftTitle = rootView.findViewById(id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.gift_title_l;
      View giftTitleLeft = rootView.findViewById(id);
      if (giftTitleLeft == null) {
        break missingId;
      }

      id = R.id.gift_title_r;
      View giftTitleRight = rootView.findViewById(id);
      if (giftTitleRight == null) {
        break missingId;
      }

      id = R.id.group_gift;
      Group groupGift = rootView.findViewById(id);
      if (groupGift == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = rootView.findViewById(id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Arguments must stay in constructor order; many share a type, such as the hour, minute and
      // second TextViews, so a swap would still compile and silently bind the wrong views.
      return new FragmentMainGiftBinding((ConstraintLayout) rootView, emptyImg, emptyLayer,
          emptyText1, emptyText2, fakeStatusBar, giftBg, giftBtn, giftBtnAd, giftBtnText,
          giftCountDown, giftCountDownDot1, giftCountDownDot2, giftCountDownHour, giftCountDownMinute,
          giftCountDownSecond, giftImg, giftImgBg, giftImgCard, giftTitle, giftTitleLeft,
          giftTitleRight, groupGift, historyTitle, recyclerView, smartRefresh);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller catching that type also catches a layout that
    // lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
