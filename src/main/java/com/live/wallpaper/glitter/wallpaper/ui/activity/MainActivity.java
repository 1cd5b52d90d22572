package com.live.wallpaper.glitter.wallpaper.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.app.WallGlitterApplication;
import com.live.wallpaper.glitter.wallpaper.base.BaseActivity;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityMainBinding;
import app.ads.AdsInitializer;
import app.rate.RateDialog;
import app.rate.RateHelper;
import com.live.wallpaper.glitter.wallpaper.settings.SettingsManager;
import com.live.wallpaper.glitter.wallpaper.ui.adapters.HomePagerAdapter;
import app.callbacks.MainActivityCallback;
import com.live.wallpaper.glitter.wallpaper.ui.dialog.AppExitDialog;
import com.live.wallpaper.glitter.wallpaper.ui.dialog.DrawOverlaysPermissionDialog;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.GiftRepository;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.ui.DailyGiftReceiveDialog;

import com.flurry.android.FlurryAgent;
import com.live.wallpaper.glitter.wallpaper.utils.AppHelper;
import analytics.events.EventLogger;
import app.platform.services.api.internal.helpers.ViewHelper;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

/**
 * Runs the home screen: a drawer with lock-screen, favorites, privacy, feedback, rate and share
 * entries, and a tabbed pager from HomePagerAdapter with a phone-preview toggle. initView wires
 * the views, starts ad setup, tries a rating prompt and observes GiftRepository.currentMaterial
 * once to decide on the daily gift dialog. The lock-screen and phone-preview toggles are stored
 * through SettingsManager. Turning the lock screen on, or returning with the apply-success action,
 * can lead to the draw-over-apps permission dialog. Back first closes the drawer, then tries a
 * rating prompt once, and after that shows the exit dialog.
 */
public class MainActivity extends BaseActivity {

    public HomePagerAdapter pagerAdapter;
    public DrawerLayout drawerLayout;
    public ScrollView scrollView;
    /**
     * Set on the first back press that reaches the rating step, so the rating prompt is tried at
     * most once per instance before the exit dialog.
     */
    public boolean exitChecked;
    /**
     * Stops checkOverlayPermission from showing its dialog again; it is reset only when the user
     * turns the lock screen on.
     */
    public boolean overlayPermissionShown;

    // Runs the framework's back handling, bypassing this class's override.
    public static void callSuperOnBackPressed(MainActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public void loadData() {
        // LiveData delivers the current value on observe and later changes while the activity is
        // started, keeping the drawer item in line with settings changed elsewhere; null values
        // are ignored.
        SettingsManager.Holder.INSTANCE.liveLockState.observe(this, enabled -> {
            if (enabled != null) {
                ((ActivityMainBinding) binding).leftDrawer.lockScreenMenu.setSelected(enabled);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open drawer takes the press before any prompt or dialog.
        if (drawerLayout.isDrawerOpen(scrollView)) {
            drawerLayout.closeDrawer(scrollView);
            return;
        }
        if (!exitChecked) {
            exitChecked = true;
            RateHelper helper = new RateHelper(true, true);
            // If the rating prompt shows, this press ends here; the next press goes straight to
            // the exit dialog, because exitChecked is already set.
            if (helper.tryShow(this)) return;
        }

        // Each press that gets this far shows a new exit dialog and logs an exit_dialog show
        // event.
        AppExitDialog.DailyGiftReceiveDialogBuilder builder = new AppExitDialog.DailyGiftReceiveDialogBuilder(this);
        builder.listener = new MainActivityListener(this);
        builder.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "show");
        FlurryAgent.logEvent("exit_dialog", map);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the apply-success action reacts here; a rating prompt takes priority, and the
        // overlay check runs only when no prompt was shown.
        if ("action_apply_success".equals(intent.getAction())) {
            ToastUtils.showShort(R.string.setting_success);
            RateHelper helper = new RateHelper(false, false);
            if (!helper.tryShow(this)) {
                checkOverlayPermission();
            }
        }
    }

    @Override
    public String getPageName() {
        return "main";
    }

    public void onLockScreenClick(View v) {
        // The new state is the inverse of the menu's selected state, which initView and loadData
        // keep in line with the stored setting.
        boolean isSelected = !((ActivityMainBinding) binding).leftDrawer.lockScreenMenu.isSelected();
        ((ActivityMainBinding) binding).leftDrawer.lockScreenMenu.setSelected(isSelected);
        HashMap<String, String> params = new HashMap<>();
        params.put("checked", isSelected ? "true" : "false");
        FlurryAgent.logEvent("st_lock_screen", params);

        if (FlurryAgent.isSessionActive()) {
            // Logged only while an analytics session is active, with the new state passed as the
            // event's timed flag.
            FlurryAgent.logEvent("st_click_lock_screen", Collections.emptyMap(), isSelected);
        }
        // Runs before checkOverlayPermission, which reads the stored live_lock preference rather
        // than this local state.
        SettingsManager.Holder.INSTANCE.setLiveLock(isSelected);
        if (isSelected) {
            // Clearing the flag lets each turn-on ask again, even if the dialog was shown earlier
            // in this instance.
            overlayPermissionShown = false;
            checkOverlayPermission();
        }
    }


    public void onFeedbackClick(View v) {
        EventLogger.logEvent("st_fm_click_feedback");
        try {
            // SENDTO with a mailto URI targets email apps; any failure, including having no app to
            // handle it, is swallowed by the outer catch.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "for Black WallPaper");
            String versionName;
            try {
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // When the package info is missing, the version is null, and string concatenation
                // then prints the text null.
                versionName = null;
            }
            emailIntent.putExtra(Intent.EXTRA_TEXT,
                    "App Name: " + "Black WallPaper" + " android" + "\n" +
                            "App Version:" + versionName + "\n" +
                            "System Version:" + Build.VERSION.RELEASE + "\n" +
                            "Phone:" + Build.MODEL + "\n\n" +
                            "Your Question:\n");

            startActivity(emailIntent);
        } catch (Throwable t) {
        }
    }

    public void onPhonePreviewClick(View v) {
        boolean isSelected = !((ActivityMainBinding) binding).content.phonePreview.isSelected();
        ((ActivityMainBinding) binding).content.phonePreview.setSelected(isSelected);
        SettingsManager settingsManager = SettingsManager.Holder.INSTANCE;
        // Both the preference and the LiveData are updated, so observers see the change at once
        // and initView reads the same key on the next start.
        settingsManager.preferences.sharedPreferences.edit().putBoolean("phone_preview", isSelected).apply();
        settingsManager.phonePreviewState.setValue(isSelected);
    }

    @Override
    public void initView() {
        ViewHelper.setStatusBarLightMode(this, false);
        ViewHelper.setStatusBarColor(this, Color.TRANSPARENT);
        ViewHelper.fitStatusBar(
                ((ActivityMainBinding) binding).content.topBar
        );

        try {
            // Errors from ad setup are swallowed, so the home screen still builds.
            AdsInitializer.getInstance().initialize(WallGlitterApplication.instance);
        } catch (Exception ex) {
        }
        drawerLayout = ((ActivityMainBinding) binding).rootView;
        scrollView = ((ActivityMainBinding) binding).leftDrawer.rootView;

        ((ActivityMainBinding) binding).content.drawerMenu.setOnClickListener(v -> toggleDrawer());
        ((ActivityMainBinding) binding).leftDrawer.iconImage.setImageResource(R.mipmap.ic_launcher_round);
        ((ActivityMainBinding) binding).leftDrawer.lockScreenMenu.setSelected(
                SettingsManager.Holder.INSTANCE.preferences.sharedPreferences.getBoolean("live_lock", false));
        ((ActivityMainBinding) binding).leftDrawer.lockScreenMenu.setOnClickListener(this::onLockScreenClick);
        // favorite
        ((ActivityMainBinding) binding).leftDrawer.favoriteMenu.setOnClickListener(v -> {
            toggleDrawer();
            Intent intent = new Intent(MainActivity.this, FavoriteActivity.class);
            startActivity(intent);
        });

        ((ActivityMainBinding) binding).leftDrawer.privacyMenu.setOnClickListener(v -> {
            EventLogger.logEvent("st_click_privacy");
            try {
                Uri webpage = Uri.parse("https://docs.example/privacy-policy");
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(MainActivity.this, "no browser", Toast.LENGTH_SHORT).show();
            }
        });
        ((ActivityMainBinding) binding).leftDrawer.feedbackMenu.setOnClickListener(this::onFeedbackClick);
        ((ActivityMainBinding) binding).leftDrawer.rateUsMenu.setOnClickListener(v -> {
            // rate
            EventLogger.logEvent("st_fm_click_rate");
            new RateDialog(MainActivity.this, null).show();
        });
        ((ActivityMainBinding) binding).leftDrawer.shareAppMenu.setOnClickListener(v -> {
            // share
            EventLogger.logEvent("st_click_share");
            ViewHelper.shareApp(MainActivity.this);
        });

        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        pagerAdapter.showGiftTab = true;
        ((ActivityMainBinding) binding).content.mainViewPager.setOffscreenPageLimit(5);
        ((ActivityMainBinding) binding).content.mainViewPager.setAdapter(pagerAdapter);
        ((ActivityMainBinding) binding).content.mainTab.setupWithViewPager(((ActivityMainBinding) binding).content.mainViewPager);

        ((ActivityMainBinding) binding).content.phonePreview.setSelected(
                SettingsManager.Holder.INSTANCE.preferences.sharedPreferences.getBoolean("phone_preview", false));
        ((ActivityMainBinding) binding).content.phonePreview.setOnClickListener(this::onPhonePreviewClick);

        // The guard keeps a rating prompt from being shown on a screen that is already closing.
        if (!isFinishing() && !isDestroyed()) {
            RateHelper helper = new RateHelper(true, false);
            helper.tryShow(this);
        }
        AppHelper.publishHomeWallpaper(this);
        // onGiftMaterialReady removes this observer on its first delivery, so the gift check runs
        // at most once per creation.
        GiftRepository.currentMaterial.observe(this, this::onGiftMaterialReady);
    }

    public final void checkOverlayPermission() {
        if (!overlayPermissionShown
                && SettingsManager.Holder.INSTANCE.preferences.sharedPreferences.getBoolean("live_lock", false)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isGrantedDrawOverlays()) {
                overlayPermissionShown = true;
                DrawOverlaysPermissionDialog.Builder builder = new DrawOverlaysPermissionDialog.Builder(this);
                builder.show();
            }
        }
    }

    public void onGiftMaterialReady(WallPaperMaterial material) {
        // Detaching first keeps later material updates from running the daily logic again.
        GiftRepository.currentMaterial.removeObservers(this);

        // Start of the current day
        Calendar calendar = Calendar.getInstance();
        // The day key is midnight today in the device time zone; for example, calls at 09:10 and
        // at 15:42 on the same date both give that date's 00:00:00.000.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayDay = calendar.getTimeInMillis();
        SPUtils indexPreferences = SPUtils.getInstance();
        // The day is recorded before availability is checked, so a day when no gift was ready
        // still counts, and the dialog is next considered the following day.
        if (indexPreferences.getLong("show_gift_receive_dialog", 0L) != todayDay) {
            indexPreferences.put("show_gift_receive_dialog", todayDay);

            // The dialog needs both a gift available now (a next available time of 0) and a
            // non-null material.
            if (GiftRepository.INSTANCE.getNextAvailableTime() == 0L && material != null) {
                DailyGiftReceiveDialog.DailyGiftReceiveDialogBuilder builder =
                        AppHelper.newDailyGiftDialog(this, material);
                builder.listener = new MainActivityCallback(this);
                builder.show();
            }
        } else {
            // On days already recorded, a rating prompt is tried instead, and any exception it
            // throws is ignored.
            try {
                RateHelper helper = new RateHelper(true, false);
                helper.tryShow(this);
            } catch (Exception e) {
            }
        }
        AppHelper.publishHomeWallpaper(this);
    }

    @NonNull
    @Override
    public ViewBinding createViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    public final void toggleDrawer() {
        // The same drawer check as in onBackPressed, so the menu button and back behave alike.
        if (drawerLayout.isDrawerOpen(scrollView)) {
            drawerLayout.closeDrawer(scrollView);
        } else {
            drawerLayout.openDrawer(scrollView);
        }
    }

    /**
     * Lets the static bridge reach super.onBackPressed, which a static method cannot call
     * directly.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
