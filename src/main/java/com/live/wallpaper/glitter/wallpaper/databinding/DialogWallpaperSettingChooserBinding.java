/*
 * Binds the wallpaper target chooser, whose three rows are home screen, lock screen and both, each
 * with its own label, plus a cancel text. The root is a LinearLayout, and bind reuses it as
 * dialogRoot instead of searching for it. Inflate creates the layout and calls bind. Bind resolves
 * the remaining seven IDs in order and returns a holder only when every one is found. Callers read
 * the row and label fields to set listeners or text.
 */
package com.live.wallpaper.glitter.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.live.wallpaper.fire.wallpaper.R;

public final class DialogWallpaperSettingChooserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final RelativeLayout homeLockScreen;

  @NonNull
  public final AppCompatTextView homeLockScreenText;

  @NonNull
  public final RelativeLayout homeScreen;

  @NonNull
  public final AppCompatTextView homeScreenText;

  @NonNull
  public final RelativeLayout lockScreen;

  @NonNull
  public final AppCompatTextView lockScreenText;

  public DialogWallpaperSettingChooserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancel, @NonNull LinearLayout dialogRoot,
      @NonNull RelativeLayout homeLockScreen, @NonNull AppCompatTextView homeLockScreenText,
      @NonNull RelativeLayout homeScreen, @NonNull AppCompatTextView homeScreenText,
      @NonNull RelativeLayout lockScreen, @NonNull AppCompatTextView lockScreenText) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogRoot = dialogRoot;
    this.homeLockScreen = homeLockScreen;
    this.homeLockScreenText = homeLockScreenText;
    this.homeScreen = homeScreen;
    this.homeScreenText = homeScreenText;
    this.lockScreen = lockScreen;
    this.lockScreenText = lockScreenText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWallpaperSettingChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters from XML are not applied against any
    // container until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWallpaperSettingChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wallpaper_setting_chooser, parent, false);
    // Needs a non-null parent when true. The inflater call above never attaches by itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWallpaperSettingChooserBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks here with id set to its ID. Lookups after the failure are skipped.
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      // dialogRoot is the root view cast to LinearLayout, with no ID lookup. This cast runs after
      // the dialog_cancel check but before the six screen lookups. A non-LinearLayout root that
      // holds dialog_cancel therefore fails with ClassCastException rather than a missing-view
      // error.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = R.id.home_lock_screen;
      RelativeLayout homeLockScreen = rootView.findViewById(id);
      if (homeLockScreen == null) {
        break missingId;
      }

      id = R.id.home_lock_screen_text;
      AppCompatTextView homeLockScreenText = rootView.findViewById(id);
      if (homeLockScreenText == null) {
        break missingId;
      }

      id = R.id.home_screen;
      RelativeLayout homeScreen = rootView.findViewById(id);
      if (homeScreen == null) {
        break missingId;
      }

      id = R.id.home_screen_text;
      AppCompatTextView homeScreenText = rootView.findViewById(id);
      if (homeScreenText == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      RelativeLayout lockScreen = rootView.findViewById(id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.lock_screen_text;
      AppCompatTextView lockScreenText = rootView.findViewById(id);
      if (lockScreenText == null) {
        break missingId;
      }

      // rootView and dialogRoot receive the same object. The screen rows and their texts must stay
      // in this order to match the constructor.
      return new DialogWallpaperSettingChooserBinding((LinearLayout) rootView, dialogCancel,
          dialogRoot, homeLockScreen, homeLockScreenText, homeScreen, homeScreenText, lockScreen,
          lockScreenText);
    }
    // Produces the full resource name of the first missing ID for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
