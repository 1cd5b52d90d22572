/*
 * Shows a horizontally paged set of wallpaper materials and turns the buttons under each page into
 * download, apply and favourite actions. The list comes from a view model; the page the user
 * settles on becomes `material`, and refreshPage redraws the bottom bar from that material's cache
 * and download state. The singleton downloader reports progress back through the DownloadListener
 * methods, filtered by URL so that only the shown material updates the button. Downloading and
 * applying pass through ad gates that continue either in ad close callbacks or in
 * onActivityResult, steered by `pendingAction`. Applying builds a wallpaper config, publishes it
 * to the shared repository and, for the home screen, may first route through the system live
 * wallpaper picker.
 */
package com.live.wallpaper.glitter.wallpaper.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.base.BaseActivity;
import com.live.wallpaper.glitter.wallpaper.data.database.WallpaperDatabase;
import com.live.wallpaper.glitter.wallpaper.data.local.LocalWallpaper;
import com.live.wallpaper.glitter.wallpaper.data.model.FavoriteWallpaper;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityWallpaperDetailBinding;
import com.live.wallpaper.glitter.wallpaper.settings.SettingsManager;
import com.live.wallpaper.glitter.wallpaper.ui.adapters.WallPaperDetailAdapter;
import com.live.wallpaper.glitter.wallpaper.ui.dialog.DownloadRewardDialog;
import com.live.wallpaper.glitter.wallpaper.ui.dialog.WallpaperSettingChooserDialog;
import com.live.wallpaper.glitter.wallpaper.ui.viewmodel.WallPaperListViewModel;
import com.live.wallpaper.glitter.wallpaper.wallpaper.AndroidWallpaperService;

import analytics.events.EventLogger;
import app.platform.services.api.ads.AdCloseListener;
import app.platform.services.api.internal.helpers.ViewHelper;
import app.ads.loader.InterstitialAdManager;
import app.ads.loader.JsonConfig;
import app.ads.loader.NativeAdManager;
import app.ads.loader.RewardAdManager;
import app.wallpaper.live.glitter.core.data.config.GlitterSettings;
import app.wallpaper.live.glitter.core.data.config.WallpaperConfig;
import app.wallpaper.favorite.FavoriteRepository;
import material.download.MaterialDownloader;
import app.wallpaper.live.glitter.core.repository.WallpaperConfigRepository;
import app.callbacks.WallpaperDetailCallback;
import app.callbacks.WallpaperDetailLoader;
import app.callbacks.WallpaperDetailRefresher;
import app.wallpaper.live.glitter.core.ui.dialog.DownloadRewardListener;
import com.live.wallpaper.glitter.wallpaper.utils.ColorTextBuilder;
import com.live.wallpaper.glitter.wallpaper.utils.DownloadTask;
import com.live.wallpaper.glitter.wallpaper.ui.widget.sensor.ProgressTracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks device sensor input for the glitter preview and download progress for the current
 * material. Many fields are public so that the static bridge methods and helper callback classes
 * can reach them.
 */
public class WallpaperDetailActivity
        extends BaseActivity
        implements ProgressTracker.ProgressListener, DownloadTask.DownloadListener {

    /**
     * The material shown on the current page, or null until the first refresh or click picks one
     * from the pager. Every download, apply and favourite action works on this object.
     */
    public WallPaperMaterial material;
    public WallPaperDetailAdapter adapter;
    /**
     * Created in initSensorAndObservers, started in onStart and stopped in onStop and onDestroy;
     * its readings arrive in onSensorChanged.
     */
    public ProgressTracker sensorTracker;
    public WallPaperListViewModel viewModel;

    /**
     * Background of the download button and its progress bar. Its level runs from 0 (nothing
     * shown) to 10000 (full), the Drawable level range, and LayerDrawable passes that level on to
     * both of its layers.
     */
    public Drawable progressDrawable;
    /**
     * Gradient-coloured "download" label built in initViews and restored whenever the shown
     * material is neither cached nor downloading.
     */
    public SpannableStringBuilder downloadText;
    /**
     * What to do when an ad result arrives in onActivityResult: 0 means nothing, 1 means continue
     * to openDetailOrDownload, 2 means continue to openMainActivity. It is set to a non-zero value
     * only while a native ad is being tried, and reset to 0 after the result is handled.
     */
    public int pendingAction;
    /**
     * Set when the system live wallpaper picker returns without RESULT_OK. onResume then checks
     * whether the service became active anyway.
     */
    public boolean pendingResume;
    /**
     * From the "is_favorite" extra; it only changes the analytics prefix chosen in
     * getAnalyticsPrefix.
     */
    public boolean isFavoriteExtra;

    public RewardAdManager rewardAdHelper;

    /**
     * True until the first non-empty list arrives. That first list keeps the index taken from the
     * intent instead of reading the pager.
     */
    public boolean firstLoad = true;
    /**
     * Page to show after a list update: first the "material_index" extra, later the page the user
     * was on when the next list arrived.
     */
    public int currentIndex;

    /**
     * Built once, on the first apply of a cached material, and reused for later taps.
     */
    public WallpaperSettingChooserDialog.Builder chooserDialog;
    /**
     * Time of the last accepted favourite tap, used to drop taps that come within 200 ms of it.
     */
    public long lastClickTime;

    /**
     * Opens the detail screen. The four extras are read back in initViews; only "material_index"
     * and "is_favorite" change what this class does.
     */
    public static void start(Context context, int materialType, int groupIndex, int materialIndex, boolean isFavorite) {
        Intent intent = new Intent(context, WallpaperDetailActivity.class);
        intent.putExtra("material_type", materialType);
        intent.putExtra("material_group_index", groupIndex);
        intent.putExtra("material_index", materialIndex);
        intent.putExtra("is_favorite", isFavorite);
        context.startActivity(intent);
    }

    /**
     * Handler for the main bottom button. A cached material opens the wallpaper target chooser. An
     * uncached material that is not already downloading starts the ad-gated download. A material
     * that is still downloading makes the tap do nothing.
     */
    public final void onApplyClicked() {
        if (material == null) {
            // Before the first refresh, material is still null, so it is taken from the pager's
            // current page; the tap is dropped if the adapter has no item there.
            int currentItem = ((ActivityWallpaperDetailBinding) binding).viewPager.getCurrentItem();
            WallPaperMaterial current = adapter.getMaterial(currentItem);
            if (current == null) {
                return;
            }

            material = current;
        }

        WallPaperMaterial selected = material;
        // The apply path sends the same "name" map twice: once to EventLogger under the type
        // prefix, and once to Firebase inside a bundle as "w_apply".
        if (MaterialDownloader.isCached(selected)) {
            HashMap map = new HashMap();
            map.put("name", selected.getName());
            EventLogger.logEvent(getAnalyticsPrefix(material) + "_Apply", map);
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", map);
            FirebaseAnalytics.getInstance(this).logEvent("w_apply", bundle);

            if (material != null) {
                if (chooserDialog == null) {
                    chooserDialog = new WallpaperSettingChooserDialog.Builder(this);
                    // The chooser's choice returns to this activity through
                    // WallpaperDetailCallback, which is given this activity.
                    chooserDialog.setListener(new WallpaperDetailCallback(this));
                }

                chooserDialog.show();
                HashMap chooserMap = new HashMap();
                chooserMap.put("action", "show");
                EventLogger.logEvent(getAnalyticsPrefix(material) + "_chooser", chooserMap);
            }
        } else if (!MaterialDownloader.isDownloading(material)) {
            startDownloadWithReward();
            HashMap map = new HashMap();
            map.put("name", selected.getName());
            EventLogger.logEvent(getAnalyticsPrefix(material) + "_Download", map);
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", map);
            FirebaseAnalytics.getInstance(this).logEvent("w_download", bundle);
        }
    }

    /**
     * Bound to the glitter-setting button in initViews. An uncached material that is not
     * downloading starts the gated download. A type 1 material otherwise opens the glitter detail
     * screen. Any other type shows a short "UnSupport" toast.
     */
    public final void onDownloadClicked() {
        if (material == null) {
            int currentItem = ((ActivityWallpaperDetailBinding) binding).viewPager.getCurrentItem();
            WallPaperMaterial current = adapter.getMaterial(currentItem);
            if (current == null) {
                return;
            }

            material = current;
        }

        WallPaperMaterial selected = material;
        if (!MaterialDownloader.isCached(selected) && !MaterialDownloader.isDownloading(material)) {
            startDownloadWithReward();
            HashMap map = new HashMap();
            map.put("name", selected.getName());
            EventLogger.logEvent(getAnalyticsPrefix(material) + "_Download", map);
        } else if (material.getType() == 1) {
            // The material is passed through a static field, not the intent. The result comes back
            // under request code 88.
            WallpaperGlitterDetailNoAnimActivity.pendingMaterial = material;
            Intent intent = new Intent(this, WallpaperGlitterDetailNoAnimActivity.class);
            startActivityForResult(intent, 88);
        } else {
            ToastUtils.showShort("UnSupport");
        }
    }

    /**
     * Toggles the favourite flag on the material and the button at once. The database write then
     * runs on the database executor, so the main thread never waits for it.
     */
    public void onFavoriteClicked(View view) {
        if (material == null) {
            return;
        }

        // Ignore repeated taps within 200 ms
        if (System.currentTimeMillis() - lastClickTime > 200L) {
            lastClickTime = System.currentTimeMillis();
            // The state before the toggle decides whether the record is removed or added.
            // FavoriteWallpaper.createInstance is called after the flag is set, so the record
            // carries the new state.
            boolean wasFavorite = material.isFavorite();
            material.setFavorite(!wasFavorite);
            ((ActivityWallpaperDetailBinding) binding).detailBottom.btnFavoritesSwitch.setSelected(!wasFavorite);
            WallPaperListViewModel listViewModel;
            WallPaperMaterial target;
            if (wasFavorite) {
                listViewModel = viewModel;
                target = material;
                target.setFavorite(false);
                FavoriteRepository repository = listViewModel.favoriteStore;
                FavoriteWallpaper wallpaper = FavoriteWallpaper.createInstance(target);

                // The lambda captures the repository and record built here, so the write does not
                // depend on later changes to material.
                WallpaperDatabase.executor.execute(() -> repository.removeFavorite(wallpaper));
            } else {
                listViewModel = viewModel;
                target = material;
                target.setFavorite(true);
                FavoriteRepository repository = listViewModel.favoriteStore;
                FavoriteWallpaper wallpaper = FavoriteWallpaper.createInstance(target);

                WallpaperDatabase.executor.execute(() -> repository.addFavorite(wallpaper));
            }
        }
    }

    /**
     * Observer for the view model's material list. A null or empty list closes the screen.
     * Otherwise the list goes to the adapter's differ, and the pager is positioned once the diff
     * has been applied.
     */
    public final void onMaterialsChanged(List<WallPaperMaterial> list) {
        if (list != null && list.size() != 0) {
            if (firstLoad) {
                firstLoad = false;
            } else {
                // On later updates the user's current page is kept, so a change to the list, such
                // as a favourite toggle, does not jump back to the page given at start.
                currentIndex = ((ActivityWallpaperDetailBinding) binding).viewPager.getCurrentItem();
            }

            if (list.size() == 0) {
                finishActivity();
            } else {
                // The callback runs only after the differ has applied the new list. Setting the
                // page before that could target an item that does not exist yet. The jump is not
                // animated, then the bottom bar and the selected holder follow the new page.
                adapter.differ.submitList(list, () -> {
                    ((ActivityWallpaperDetailBinding) binding).viewPager.setCurrentItem(currentIndex, false);
                    refreshAfterLoad();
                    adapter.setSelectedPosition(currentIndex);
                });
            }
        } else {
            finishActivity();
        }
    }

    /**
     * Refreshes without force, so nothing is redrawn when the page still shows the same material
     * object.
     */
    public final void refreshAfterLoad() {
        refreshPage(false);
    }

    /**
     * Redraws the background image and bottom bar for the pager's current item. With forceRefresh
     * false it returns early when that item is the same object as material. onDownloadSuccess
     * forces a redraw because the object stays the same while its cache state changes.
     */
    public final void refreshPage(boolean forceRefresh) {
        // Guards against callbacks, such as the delayed differ callback or downloader events,
        // arriving after the activity has started finishing.
        if (!this.isFinishing() && !isDestroyed()) {
            int currentItem = ((ActivityWallpaperDetailBinding) binding).viewPager.getCurrentItem();
            WallPaperMaterial current = adapter.getMaterial(currentItem);
            if (current == null) {
                return;
            }

            if (!forceRefresh && material == current) {
                return;
            }
            material = current;
            ((ActivityWallpaperDetailBinding) binding).detailBottom.btnGlitterSetting.setVisibility(material.getType() == 1 ? View.VISIBLE : View.INVISIBLE);
            ((ActivityWallpaperDetailBinding) binding).detailBottom.btnFavoritesSwitch.setSelected(material.isFavorite());
            Glide.with(this).load(material.getBigImg()).into(((ActivityWallpaperDetailBinding) binding).bgImage);

            ((ActivityWallpaperDetailBinding) binding).detailBottom.vipFlag.setVisibility(View.GONE);

            // The three button states: cached gives "apply" with a full bar; downloading gives
            // "downloading", and the bar keeps the level from progress callbacks; otherwise the
            // download label, an empty bar, and the vip flag only when is_hot is 1.
            if (MaterialDownloader.isCached(material)) {
                ((ActivityWallpaperDetailBinding) binding).detailBottom.btnDownload.setText(R.string.apply);
                progressDrawable.setLevel(10000);
            } else if (MaterialDownloader.isDownloading(material)) {
                ((ActivityWallpaperDetailBinding) binding).detailBottom.btnDownload.setText(R.string.downloading);
            } else {
                progressDrawable.setLevel(0);
                ((ActivityWallpaperDetailBinding) binding).detailBottom.btnDownload.setText(downloadText);
                ((ActivityWallpaperDetailBinding) binding).detailBottom.vipFlag.setVisibility(material.getIs_hot() == 1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Starts a download behind an ad gate. is_hot materials first show a reward dialog whose
     * confirm leads to onRewardConfirmed. Other materials go through the remote-config ad order
     * below and end in openDetailOrDownload.
     */
    public void startDownloadWithReward() {
        if (material == null) {
            return;
        }

        if (material.getIs_hot() == 1) {
            HashMap map = new HashMap();
            map.put("name", material.getName());
            EventLogger.logEvent(getAnalyticsPrefix(material) + "_download_reward_dlg_show", map);
            // The dialog calls back only through this listener. Closing the dialog without
            // confirming starts no download.
            DownloadRewardListener rewardListener = this::onRewardConfirmed;
            DownloadRewardDialog.Builder dialogBuilder = new DownloadRewardDialog.Builder(this);
            dialogBuilder.listener = rewardListener;
            dialogBuilder.show();
        } else {
            pendingAction = 0;

            //是否开启开关
            try {
                // When the rollout flag is off, the download opens with no ad.
                if (JsonConfig.isInRollout("mw_as_js", "download_as")) {
                    // Native first, then interstitial. pendingAction is 1 only while the native ad
                    // is tried, so an onActivityResult with request code 34 continues the
                    // download. The interstitial continues through its close listener instead, so
                    // pendingAction goes back to 0 first and the download is not opened twice.
                    if (JsonConfig.isDisabledFor("download_st")) {
                        pendingAction = 1;
                        boolean shown = NativeAdManager.getInstance().showAd(this, "live_detail_download");
                        if (!shown) {
                            pendingAction = 0;
                            InterstitialAdManager interstitialAdManager = InterstitialAdManager.getInstance();
                            AdCloseListener closeListener = new AdCloseListener() {
                                @Override
                                public void onAdClosed() {
                                    WallpaperDetailActivity.openDetailOrDownloadFromActivity(WallpaperDetailActivity.this);
                                }
                            };
                            shown = interstitialAdManager.showAd(this, closeListener, "live_detail_download");
                        }

                        // When neither ad could be shown, the download opens right away, so the
                        // user is never blocked by missing ads.
                        if (!shown) {
                            openDetailOrDownload();
                        }
                    } else {
                        // Reverse order: interstitial first, then native. The same rule holds that
                        // pendingAction is 1 only for the native attempt.
                        pendingAction = 0;
                        boolean shown = InterstitialAdManager.getInstance()
                                .showAd(this, new AdCloseListener() {
                                    @Override
                                    public void onAdClosed() {
                                        WallpaperDetailActivity.openDetailOrDownloadFromActivity(WallpaperDetailActivity.this);
                                    }
                                }, "live_detail_download");
                        if (!shown) {
                            pendingAction = 1;
                            shown = NativeAdManager.getInstance().showAd(this, "live_detail_download");
                        }

                        if (!shown) {
                            pendingAction = 0;
                            openDetailOrDownload();
                        }
                    }
                } else {
                    openDetailOrDownload();
                }
            } catch (Exception e) {
                // Any exception from the ad config or managers still opens the download.
                openDetailOrDownload();
            }
        }
    }

    /**
     * Runs after the user confirms the reward dialog and shows a rewarded ad from the helper
     * preloaded in initViews. Unlike the non-reward path, a failed fallback ends with a toast and
     * no download.
     */
    public final void onRewardConfirmed() {
        if (material == null) {
            return;
        }

        HashMap map = new HashMap();
        map.put("name", material.getName());
        EventLogger.logEvent(getAnalyticsPrefix(material) + "_download_reward_dlg_confirm", map);
        RewardAdManager.RewardCallback rewardCallback = (new RewardAdManager.RewardCallback() {
            @Override
            public void onDismissed(boolean rewarded) {
                if (rewarded) {
                    WallpaperDetailActivity.openDetailOrDownloadFromActivity(WallpaperDetailActivity.this);
                }

                HashMap adMap = new HashMap();
                adMap.put("by_ad", String.valueOf(rewarded));
                EventLogger.logEvent(getAnalyticsPrefix(material) + "_download_reward_dlg_ad", adMap);
            }

            @Override
            public void onFailed() {
                if (JsonConfig.isDisabledFor("no_reward_st")) {
                    WallpaperDetailActivity.this.pendingAction = 1;
                    boolean shown = NativeAdManager.getInstance().showAd(WallpaperDetailActivity.this, "download_reward_inter");
                    if (!shown) {
                        WallpaperDetailActivity.this.pendingAction = 0;
                        InterstitialAdManager interstitialAdManager = InterstitialAdManager.getInstance();
                        AdCloseListener closeListener = new AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                WallpaperDetailActivity.openDetailOrDownloadFromActivity(WallpaperDetailActivity.this);
                            }
                        };
                        shown = interstitialAdManager.showAd(WallpaperDetailActivity.this.getActivity(), closeListener, "download_reward_inter");
                    }

                    // With no fallback ad either, pendingAction is cleared so that a later
                    // activity result does not open the download unexpectedly.
                    if (!shown) {
                        WallpaperDetailActivity.this.pendingAction = 0;
                        Toast.makeText(WallpaperDetailActivity.this, R.string.reward_ad_not_available, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    WallpaperDetailActivity.this.pendingAction = 0;
                    boolean shown = InterstitialAdManager.getInstance()
                            .showAd(WallpaperDetailActivity.this.getActivity(), new AdCloseListener() {
                                        @Override
                                        public void onAdClosed() {
                                            WallpaperDetailActivity.openDetailOrDownloadFromActivity(WallpaperDetailActivity.this);
                                        }
                                    },
                                    "gift_reward_inter");
                    if (!shown) {
                        WallpaperDetailActivity.this.pendingAction = 1;
                        shown = NativeAdManager.getInstance().showAd(WallpaperDetailActivity.this, "gift_reward_inter");
                    }

                    if (!shown) {
                        WallpaperDetailActivity.this.pendingAction = 0;
                        Toast.makeText(WallpaperDetailActivity.this, R.string.reward_ad_not_available, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        rewardAdHelper.showAd(getActivity(), rewardCallback);
    }

    /**
     * Type 1 goes to the glitter detail screen; every other type goes to the download screen. Both
     * receive the material through a static field and return under request code 88. The refresh
     * afterwards is a no-op unless the pager has moved to a different material.
     */
    public final void openDetailOrDownload() {
        if (material.getType() == 1) {
            WallpaperGlitterDetailNoAnimActivity.pendingMaterial = material;
            Intent intent = new Intent(this, WallpaperGlitterDetailNoAnimActivity.class);
            startActivityForResult(intent, 88);
        } else {
            WallpaperDownloadActivity.pendingMaterial = material;
            Intent intent = new Intent(this, WallpaperDownloadActivity.class);
            startActivityForResult(intent, 88);
        }

        refreshPage(false);
    }

    /**
     * The "action_apply_success" action tells MainActivity that the wallpaper was applied; this is
     * the end of the apply flow.
     */
    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("action_apply_success");
        startActivity(intent);
    }

    /**
     * These static bridges let helper callback classes and anonymous listeners call the instance
     * methods.
     */
    public static void refreshCurrentPage(WallpaperDetailActivity activity) {
        activity.refreshPage(false);
    }

    /**
     * Builds a static config from the downloaded file of the current material and publishes it as
     * the direct config with direct apply switched on. It also saves the file path and type as the
     * local wallpaper for the lock screen, then runs the apply ad gate when isApplyAction is true.
     */
    public static void applyLockWallpaper(WallpaperDetailActivity activity, boolean isApplyAction) {
        if (activity.material == null) {
            return;
        }

        WallpaperConfig config = WallpaperConfig.createStatic();
        // Only type 1 copies the shared glitter settings: auto detect, size, speed, texture,
        // sensor, count and invert. Other types carry just the source type and file path.
        if (activity.material.getType() == 1) {
            GlitterSettings settings = WallpaperConfig.getGlitterSettings();
            config.sourceType = ViewHelper.resolveSourceType(activity.material);
            config.filePath = MaterialDownloader.getLocalPath(activity.material);
            config.autoDetect = settings.autoDetect;
            config.particleSize = settings.particleSize;
            config.particleSpeed = settings.particleSpeed;
            config.texture = settings.texture;
            config.sensorEnabled = settings.sensorEnabled;
            config.particleCount = settings.particleCount;
            config.invert = settings.invert;
        } else {
            config.sourceType = ViewHelper.resolveSourceType(activity.material);
            config.filePath = MaterialDownloader.getLocalPath(activity.material);
        }

        config.previewUrl = activity.material.getBigImg();
        WallpaperConfigRepository repository = activity.viewModel.repository;
        // normalize runs before the config is handed to the repository, so what is published is
        // already normalized. setValue on LiveData has to be called on the main thread.
        config.normalize();
        repository.directConfig.setValue(config);
        activity.viewModel.repository.setDirectApply(true);
        // The app's own lock screen (LiveLockActivity) shows the wallpaper stored here.
        LocalWallpaper localWallpaper = new LocalWallpaper();
        localWallpaper.path = config.filePath;
        localWallpaper.type = activity.material.getType();
        SettingsManager.Holder.INSTANCE.setLocalWallpaper(localWallpaper);
        activity.applyWallpaper(isApplyAction);
    }

    /**
     * Builds a live config the same way as applyLockWallpaper and publishes it as the live config.
     * If this app's wallpaper service is not active yet, the system picker is opened for it;
     * otherwise the apply ad gate runs at once.
     */
    public static void applyHomeWallpaper(WallpaperDetailActivity activity) {
        if (activity.material == null) {
            return;
        }

        WallpaperConfig config = WallpaperConfig.createLive();
        if (activity.material.getType() == 1) {
            GlitterSettings settings = WallpaperConfig.getGlitterSettings();
            config.sourceType = ViewHelper.resolveSourceType(activity.material);
            config.filePath = MaterialDownloader.getLocalPath(activity.material);
            config.autoDetect = settings.autoDetect;
            config.particleSize = settings.particleSize;
            config.particleSpeed = settings.particleSpeed;
            config.texture = settings.texture;
            config.sensorEnabled = settings.sensorEnabled;
            config.particleCount = settings.particleCount;
            config.invert = settings.invert;
        } else {
            config.sourceType = ViewHelper.resolveSourceType(activity.material);
            config.filePath = MaterialDownloader.getLocalPath(activity.material);
        }

        config.previewUrl = activity.material.getBigImg();
        WallpaperConfigRepository repository = activity.viewModel.repository;
        config.normalize();
        repository.publishLiveConfig(config);
        if (!ViewHelper.isLiveWallpaperActive()) {
            try {
                // Seeds the shared live config with a default one when it is still empty, before
                // the picker is opened.
                if (WallpaperConfigRepository.Holder.instance.liveConfig.getValue() == null) {
                    WallpaperConfigRepository.Holder.instance.liveConfig.setValue(WallpaperConfig.createLive());
                }

                // Asks the system to preview this app's wallpaper service directly. The outcome
                // returns under request code 153 and is handled in onActivityResult.
                Intent pickerIntent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                ComponentName component = new ComponentName(activity, AndroidWallpaperService.class);
                pickerIntent = pickerIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", component);
                activity.startActivityForResult(pickerIntent, 153);
            } catch (ActivityNotFoundException e) {
                // Fall back to the generic live wallpaper chooser
                try {
                    // Devices without the direct picker get the general live wallpaper list. If
                    // that is missing too, nothing happens and the user stays on this screen.
                    Intent chooserIntent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                    chooserIntent = chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(chooserIntent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        } else {
            activity.applyWallpaper(true);
        }
    }

    public static void openMainFromActivity(WallpaperDetailActivity activity) {
        activity.openMainActivity();
    }

    public static void openDetailOrDownloadFromActivity(WallpaperDetailActivity activity) {
        activity.openDetailOrDownload();
    }

    /**
     * Downloader events arrive for every URL, so only the one that matches the shown material
     * redraws. The refresh is forced because the material object itself has not changed.
     */
    @Override
    public void onDownloadSuccess(String url) {
        if (!this.isDestroyed()) {
            WallPaperMaterial current = this.material;
            if (current != null && current.getMaterialUrl().equals(url)) {
                this.refreshPage(true);
                // The adapter's selection is refreshed only while the activity is in the
                // foreground.
                if (this.isForeground) {
                    this.adapter.refreshSelection();
                }
            }
        }
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    public void onDownloadProgress(String url, int progress) {
        WallPaperMaterial current = this.material;
        if (current != null && current.getMaterialUrl().equals(url)) {
            this.progressDrawable.setLevel(progress * 100);
            ((ActivityWallpaperDetailBinding) binding).detailBottom.btnDownload.setText(String.format("%d%%", progress));
        }
    }

    @Override
    public void onDownloadFailed(String url) {
        if (!this.isDestroyed()) {
            WallPaperMaterial current = this.material;
            if (current != null && current.getMaterialUrl().equals(url)) {
                this.refreshPage(false);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (this.isForeground) {
            WallPaperDetailAdapter detailAdapter = this.adapter;
            if (detailAdapter != null) {
                WallPaperDetailAdapter.WallpaperDetailViewHolder holder = detailAdapter.selectedHolder;
                if (holder != null) {
                    holder.binding.itemGlsurface.setSensorEvent(event);
                }
            }
        }
    }

    @Override
    @NonNull
    public ViewBinding createViewBinding() {
        return ActivityWallpaperDetailBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public void finishActivity() {
        MaterialDownloader downloader = MaterialDownloader.InstanceHolder.instance;
        downloader.listeners.remove(this);
        super.finishActivity();
    }

    @Override
    public String getAppOpenName() {
        return "AppOpen_detial";
    }

    @Override
    public String getBackName() {
        return "back_detial";
    }

    @Override
    public void initSensorAndObservers() {
        // Relies on viewModel having been created in initViews. The list observer is tied to this
        // activity's lifecycle, so it stops on its own when the activity is destroyed.
        this.sensorTracker = new ProgressTracker(this.getApplicationContext(), this, 60);
        this.viewModel.materialsLiveData.observe(this, this::onMaterialsChanged);
    }

    @Override
    public void initViews() {
        ViewHelper.setStatusBarLightMode(this, false);
        ViewHelper.setNavigationBarLightMode(this, false);
        ViewHelper.setStatusBarColor(this, Color.TRANSPARENT);
        ViewHelper.fitStatusBar(((ActivityWallpaperDetailBinding) this.binding).topBar.getRoot());
        ViewHelper.fitNavigationBar(((ActivityWallpaperDetailBinding) this.binding).detailBottom.getRoot());
        this.rewardAdHelper = RewardAdManager.getInstance(this);
        // Loading early gives the rewarded ad time to be ready before the user confirms the reward
        // dialog.
        this.rewardAdHelper.loadAd();
        Intent intent = this.getIntent();
        intent.getIntExtra("material_type", 0);
        intent.getIntExtra("material_group_index", 0);
        this.currentIndex = intent.getIntExtra("material_index", 0);
        this.isFavoriteExtra = intent.getBooleanExtra("is_favorite", false);
        this.viewModel = new ViewModelProvider(this).get(WallPaperListViewModel.class);
        this.adapter = new WallPaperDetailAdapter(this);
        ((ActivityWallpaperDetailBinding) this.binding).viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        ((ActivityWallpaperDetailBinding) this.binding).viewPager.setAdapter(this.adapter);
        ((ActivityWallpaperDetailBinding) this.binding).viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                WallpaperDetailActivity.refreshCurrentPage(WallpaperDetailActivity.this);
                WallpaperDetailActivity.this.adapter.setSelectedPosition(position);
            }
        });


        ((ActivityWallpaperDetailBinding) binding).topBar.leftIcon.setImageResource(R.drawable.icon_detail_top_back);
        ((ActivityWallpaperDetailBinding) binding).topBar.leftIcon.setOnClickListener(v -> {
            finish();
        });

        ((ActivityWallpaperDetailBinding) binding).topBar.rightIcon.setImageResource(R.drawable.icon_detail_top_share);
        ((ActivityWallpaperDetailBinding) binding).topBar.rightIcon.setOnClickListener(v -> {
            ViewHelper.logEvent("detail_click_share");
            ViewHelper.shareApp(this);
        });

        MaterialDownloader downloader = MaterialDownloader.InstanceHolder.instance;
        // The downloader's listener list lives on a singleton; the check prevents duplicate
        // callbacks, and finishActivity or onDestroy removes this activity again.
        if (!downloader.listeners.contains(this)) {
            downloader.listeners.add(this);
        }
        ((ActivityWallpaperDetailBinding) binding).detailBottom.btnDownload.setOnClickListener(v -> {
            // Taps during a swipe are ignored because the current material may not match the page
            // being settled.
            if (((ActivityWallpaperDetailBinding) binding).viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
                return;
            }
            onApplyClicked();
        });

        ((ActivityWallpaperDetailBinding) binding).detailBottom.btnGlitterSetting.setOnClickListener(v -> {
            onDownloadClicked();
        });

        ((ActivityWallpaperDetailBinding) binding).detailBottom.btnFavoritesSwitch.setOnClickListener(this::onFavoriteClicked);
        // The two gradient colours are shared by the label text and the button's outline, so the
        // text and frame match.
        int[] gradientColors = new int[]{this.getResources().getColor(R.color.gradient_btn_color0), this.getResources().getColor(R.color.gradient_btn_color1)};
        int maskColor = this.getResources().getColor(R.color.black_trans_50);
        String downloadLabel = this.getResources().getString(R.string.download);
        int textColor = ((ActivityWallpaperDetailBinding) this.binding).detailBottom.btnDownload.getCurrentTextColor();
        int startColor = gradientColors[0];
        this.downloadText = ColorTextBuilder.build(downloadLabel, new int[]{startColor, gradientColors[1]}, null, 0);
        // The corner radius is 30 dp and the stroke width 1 dp, converted to pixels for the
        // current screen density.
        Drawable frameDrawable = ViewHelper.createGradientStrokeDrawable(SizeUtils.dp2px(30.0F), SizeUtils.dp2px(1.0F), textColor, startColor, gradientColors[1], maskColor);
        Drawable clipDrawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.drawable_clip_progress, null);
        // The frame is drawn first and the progress layer on top; the progress layer is what the
        // level shown in refreshPage and onDownloadProgress fills.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{frameDrawable, clipDrawable});
        this.progressDrawable = layerDrawable;
        ((ActivityWallpaperDetailBinding) this.binding).detailBottom.btnDownload.setBackground(this.progressDrawable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 153 is the system live wallpaper picker. Any other result sets
        // pendingResume, so onResume checks whether the service is active after all and then
        // continues to the apply step.
        if (requestCode == 153) {
            if (resultCode == RESULT_OK) {
                this.pendingResume = false;
                this.applyWallpaper(true);
            } else {
                this.pendingResume = true;
            }
        } else if (requestCode == 88) {
            WallPaperMaterial current = this.material;
            if (current != null && resultCode == RESULT_OK) {
                this.postDelayed(() -> {
                    ((ActivityWallpaperDetailBinding) this.binding).detailBottom.btnDownload.performClick();
                }, 200L);
            }
        } else {
            // Only request code 34 with a pending action continues the flow: 2 goes to the main
            // screen and 1 opens the download. Any other code just drops the pending action.
            int action = this.pendingAction;
            if (action != 0) {
                boolean isAdResult = requestCode == 34;

                if (isAdResult) {
                    if (action == 2) {
                        this.openMainActivity();
                    } else if (action == 1) {
                        this.openDetailOrDownload();
                    }
                }
                pendingAction = 0;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MaterialDownloader.InstanceHolder.instance.listeners.remove(this);
        this.sensorTracker.stop();
        WallPaperDetailAdapter detailAdapter = this.adapter;
        Iterator iterator = detailAdapter.holders.iterator();

        while (iterator.hasNext()) {
            WallPaperDetailAdapter.WallpaperDetailViewHolder holder = (WallPaperDetailAdapter.WallpaperDetailViewHolder) iterator.next();
            holder.binding.itemGlsurface.release();
        }

        detailAdapter.holders.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        WallPaperDetailAdapter detailAdapter = this.adapter;
        if (detailAdapter != null) {
            WallPaperDetailAdapter.WallpaperDetailViewHolder holder = detailAdapter.selectedHolder;
            if (holder != null) {
                holder.binding.itemGlsurface.pause();
                detailAdapter.selectedHolder = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adapter != null && ((ActivityWallpaperDetailBinding) this.binding).viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
            this.refreshPage(false);
            this.adapter.refreshSelection();
        }

        // After the picker returned without RESULT_OK, the service may still have been set. If it
        // is now active, the apply flow continues; if not, the flag is simply cleared.
        if (this.pendingResume) {
            this.pendingResume = false;
            if (ViewHelper.isLiveWallpaperActive()) {
                this.applyWallpaper(true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.sensorTracker.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.sensorTracker.stop();
    }

    /**
     * Ad gate for applying. It does nothing when isApplyAction is false. It works like the
     * download gate, but pendingAction 2 means the main screen opens after a native ad.
     * Interstitials continue through WallpaperDetailLoader or WallpaperDetailRefresher, and with
     * no ad shown the main screen opens at once.
     */
    public final void applyWallpaper(boolean isApplyAction) {
        if (isApplyAction) {
            pendingAction = 0;
            try {
                if (JsonConfig.isInRollout("mw_as_js", "Themeuse_as")) {
                    if (JsonConfig.isDisabledFor("Themeuse_st")) {
                        pendingAction = 2;
                        boolean shown = NativeAdManager.getInstance().showAd(this, "live_detail_apply");
                        if (!shown) {
                            pendingAction = 0;
                            shown = InterstitialAdManager.getInstance().showAd(this, new WallpaperDetailLoader(this), "live_detail_apply");
                        }
                        if (!shown) {
                            openMainActivity();
                        }
                    } else {
                        pendingAction = 0;
                        boolean shown = InterstitialAdManager.getInstance().showAd(this, new WallpaperDetailRefresher(this), "live_detail_apply");
                        if (!shown) {
                            pendingAction = 2;
                            shown = NativeAdManager.getInstance().showAd(this, "live_detail_apply");
                        }
                        if (!shown) {
                            pendingAction = 0;
                            openMainActivity();
                        }
                    }
                } else {
                    openMainActivity();
                }
            } catch (Exception ignored) {
                openMainActivity();
            }
        }
    }

    /**
     * Builds the analytics event prefix from the material type: 1 gives "4K", 2 gives "4D", 3
     * gives "Live", and any other value gives lowercase "4k". Each gets a "Favorite_" prefix when
     * the screen was opened from favourites. For example, type 3 from favourites logs
     * "Favorite_Live_Apply".
     */
    public final String getAnalyticsPrefix(WallPaperMaterial wallPaperMaterial) {
        int type = wallPaperMaterial.getType();
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    return this.isFavoriteExtra ? "Favorite_4k" : "4k";
                } else {
                    return this.isFavoriteExtra ? "Favorite_Live" : "Live";
                }
            } else {
                return this.isFavoriteExtra ? "Favorite_4D" : "4D";
            }
        } else {
            return this.isFavoriteExtra ? "Favorite_4K" : "4K";
        }
    }
}
