/*
 * Binds the main drawer layout, whose root is a ScrollView holding an icon image and six text
 * views used as menu entries. inflate creates the tree unattached, optionally adds it to a parent,
 * and passes it to bind. bind looks up the seven children in a fixed order, and the first id that
 * finds no view is reported in a NullPointerException.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.fire.wallpaper.R;

public final class LayoutMainDrawerBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView favoriteMenu;

  @NonNull
  public final TextView feedbackMenu;

  @NonNull
  public final TextView lockScreenMenu;

  @NonNull
  public final TextView privacyMenu;

  @NonNull
  public final TextView rateUsMenu;

  @NonNull
  public final TextView shareAppMenu;

  public LayoutMainDrawerBinding(@NonNull ScrollView rootView, @NonNull ImageView iconImage,
      @NonNull TextView favoriteMenu, @NonNull TextView feedbackMenu,
      @NonNull TextView lockScreenMenu, @NonNull TextView privacyMenu,
      @NonNull TextView rateUsMenu, @NonNull TextView shareAppMenu) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.favoriteMenu = favoriteMenu;
    this.feedbackMenu = feedbackMenu;
    this.lockScreenMenu = lockScreenMenu;
    this.privacyMenu = privacyMenu;
    this.rateUsMenu = rateUsMenu;
    this.shareAppMenu = shareAppMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would make inflate return the parent instead of the ScrollView root that bind
    // casts.
    View root = inflater.inflate(R.layout.layout_main_drawer, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainDrawerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each lookup assigns id first, so that a break out of the block leaves id naming the view
      // that was not found.
      id = R.id.icon_image;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.menu_favorite;
      // The menu entries are bound only as TextView, so any TextView subclass with these ids is
      // accepted.
      TextView favoriteMenu = rootView.findViewById(id);
      if (favoriteMenu == null) {
        break missingId;
      }

      id = R.id.menu_feedback;
      TextView feedbackMenu = rootView.findViewById(id);
      if (feedbackMenu == null) {
        break missingId;
      }

      id = R.id.menu_lock_screen;
      TextView lockScreenMenu = rootView.findViewById(id);
      if (lockScreenMenu == null) {
        break missingId;
      }

      id = R.id.menu_privacy;
      TextView privacyMenu = rootView.findViewById(id);
      if (privacyMenu == null) {
        break missingId;
      }

      id = R.id.menu_rateus;
      TextView rateUsMenu = rootView.findViewById(id);
      if (rateUsMenu == null) {
        break missingId;
      }

      id = R.id.menu_shareapp;
      TextView shareAppMenu = rootView.findViewById(id);
      if (shareAppMenu == null) {
        break missingId;
      }

      // Unlike most layouts here, this root is cast to ScrollView, so the layout's top element
      // must be a ScrollView.
      return new LayoutMainDrawerBinding((ScrollView) rootView, iconImage, favoriteMenu,
          feedbackMenu, lockScreenMenu, privacyMenu, rateUsMenu, shareAppMenu);
    }
    // e.g. a tree with the icon and favorite entries but no feedback entry reports the
    // menu_feedback resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
