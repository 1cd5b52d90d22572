/*
 * Binds the item_wallpaper_detail layout, whose root is a FrameLayout, to five typed child views.
 * The inflate methods inflate the layout and delegate to bind, which finds the ids in order and
 * either builds the holder or throws with the first missing id's name. getRoot returns the
 * FrameLayout that bind cast from its argument.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.views.WallpaperPreviewView;

public final class ItemWallpaperDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView itemDate;

  /**
   * Bound from item_glsurface and typed as WallpaperPreviewView, so the view with that id must be
   * that class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final WallpaperPreviewView itemGlsurface;

  @NonNull
  public final TextView itemTime;

  /**
   * Bound from the id ly_card.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  public ItemWallpaperDetailBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull TextView itemDate, @NonNull WallpaperPreviewView itemGlsurface,
      @NonNull TextView itemTime, @NonNull ConstraintLayout cardLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemDate = itemDate;
    this.itemGlsurface = itemGlsurface;
    this.itemTime = itemTime;
    this.cardLayout = cardLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds LayoutParams from parent when one is given but never attaches during inflation;
    // addView below does that only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wallpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * cardView is looked up first, so a root missing it reports cardView no matter which other ids
   * are also absent.
   */
  @NonNull
  public static ItemWallpaperDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.item_date;
      TextView itemDate = rootView.findViewById(id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_glsurface;
      WallpaperPreviewView itemGlsurface = rootView.findViewById(id);
      if (itemGlsurface == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = rootView.findViewById(id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.ly_card;
      ConstraintLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      // Unlike the other layouts here, the root is cast to FrameLayout; a layout whose root is
      // another type fails at this cast.
      return new ItemWallpaperDetailBinding((FrameLayout) rootView, cardView, itemDate,
          itemGlsurface, itemTime, cardLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
