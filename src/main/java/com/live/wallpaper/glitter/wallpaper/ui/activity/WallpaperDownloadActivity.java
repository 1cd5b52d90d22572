/*
 * Shows a wallpaper material's GL preview above a download button whose background also serves as
 * a progress bar, and finishes with RESULT_OK once the material is cached and the button is
 * pressed. A caller hands the material over through the static pendingMaterial, which initViews
 * reads once and clears. initViews then registers with MaterialDownloader, builds the layered
 * button background and clicks the button itself, so a download starts at once, or the screen
 * finishes at once if the file is already cached. Download callbacks are filtered by the
 * material's URL and either show a percentage or call refreshButtonState, which picks the label
 * from the cached, downloading or idle state.
 */
package com.live.wallpaper.glitter.wallpaper.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.SensorEvent;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.common.util.ui.UiUtils;
import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.base.BaseActivity;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityWallpaperDownloadBinding;
import material.download.MaterialDownloader;
import com.live.wallpaper.glitter.wallpaper.ui.widget.sensor.ProgressTracker;
import com.live.wallpaper.glitter.wallpaper.utils.ColorTextBuilder;
import com.live.wallpaper.glitter.wallpaper.utils.DownloadTask;

import app.platform.services.api.internal.helpers.ViewHelper;

public class WallpaperDownloadActivity extends BaseActivity<ActivityWallpaperDownloadBinding> implements DownloadTask.DownloadListener, ProgressTracker.ProgressListener {
    /**
     * Handoff slot that the caller fills before launching; initViews nulls it after reading, so a
     * later launch cannot pick up a stale material.
     */
    public static WallPaperMaterial pendingMaterial;

    public WallPaperMaterial material;
    public ProgressTracker sensorTracker;
    /**
     * LayerDrawable passes its level, 0 to 10000, on to both layers, so one setLevel call moves
     * the progress shown by the clip layer.
     */
    public Drawable progressDrawable;
    /**
     * Kept so refreshButtonState can restore the gradient "download" label after percentage text
     * has replaced it.
     */
    public SpannableStringBuilder buttonText;

    @Override
    public void onDownloadSuccess(String url) {
        // The downloader's listeners receive callbacks for every download, so the URL match drops
        // events for other materials, and isDestroyed keeps a late callback away from torn-down
        // views.
        if (!isDestroyed() && material != null && material.getMaterialUrl().equals(url)) {
            refreshButtonState();
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onDownloadProgress(String url, int percent) {
        if (material != null && material.getMaterialUrl().equals(url)) {
            // Percent 0–100 is scaled to the level range 0–10000, so 42% becomes level 4200 and
            // the label "42%".
            progressDrawable.setLevel(percent * 100);
            binding.detailBottom.btnDownload.setText(String.format("%d%%", percent));
        }
    }

    @Override
    public void onDownloadFailed(String url) {
        if (!isDestroyed() && material != null && material.getMaterialUrl().equals(url)) {
            refreshButtonState();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Forwards each sensor reading so the preview reacts to device motion.
        binding.downloadGlSurface.setSensorEvent(event);
    }

    @Override
    @NonNull
    public ViewBinding createViewBinding() {
        return ActivityWallpaperDownloadBinding.inflate(getLayoutInflater());
    }

    @Override
    public String getPageName() {
        return "open_wallpaper_download";
    }

    @Override
    public void unregisterListener() {
        // Pairs with the addDownloadListener call in initViews.
        MaterialDownloader.removeDownloadListener(this);
        super.unregisterListener();
    }

    @Override
    public void initSensorTracker() {
        if (material != null) {
            int type = material.getType();
            // Only types 1 and 2 get a tracker. For any other type it stays null, which is why
            // every lifecycle method null-checks it.
            if (type == 1 || type == 2) {
                sensorTracker = new ProgressTracker(getApplicationContext(), this, 60);

            }
        }
    }

    @Override
    public void initViews() {
        ViewHelper.setNavigationBarLightMode(this, false);
        ViewHelper.setStatusBarLightMode(this, false);
        ViewHelper.setStatusBarColor(this, Color.TRANSPARENT);

        ViewHelper.fitStatusBar(binding.topBar.getRoot());
        ViewHelper.fitNavigationBar(binding.detailBottom.getRoot());

        material = pendingMaterial;
        pendingMaterial = null;
        // Without a material nothing below can run, so the screen shows a toast and closes; the
        // return skips the view setup that dereferences material.
        if (material == null) {
            ToastUtils.showShort("Data Empty");
            finish();
            return;
        }

        binding.topBar.leftIcon.setImageResource(R.drawable.icon_detail_top_back);
        binding.topBar.leftIcon.setOnClickListener(v -> finish());
        binding.topBar.titleText.setText(R.string.download);


        // Registered before the self-click further down, so progress from the download that click
        // starts reaches this screen.
        MaterialDownloader.addDownloadListener(this);

        binding.detailBottom.btnDownload.setOnClickListener(v -> {
            // Cached means ready, so the click closes with a result. Otherwise a download starts
            // only if none is running, and clicks during a download do nothing. A false return
            // from startDownload sends the button back to its idle state.
            if (MaterialDownloader.isCached(material)) {
                MaterialDownloader.getLocalPath(material);
                finishWithResult();
            } else if (!MaterialDownloader.isDownloading(material)) {
                boolean isOk = MaterialDownloader.startDownload(material);
                if (!isOk) {
                    refreshButtonState();
                }
            }
        });

        int color0 = getResources().getColor(R.color.gradient_btn_color0);
        int color1 = getResources().getColor(R.color.gradient_btn_color1);
        int bgColor = getResources().getColor(R.color.black_trans_50);
        String btnText = getResources().getString(R.string.download);
        int textColor = UiUtils.textColorOf(binding.detailBottom.btnDownload);
        buttonText = ColorTextBuilder.build(btnText, new int[]{color0, color1}, null, 0);
        Drawable drawable = ViewHelper.createGradientStrokeDrawable(UiUtils.dp(30.0F), UiUtils.dp(1.0F), textColor, color0, color1, bgColor);
        Drawable clipDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.drawable_clip_progress, null);
        progressDrawable = new LayerDrawable(new Drawable[]{drawable, clipDrawable});
        binding.detailBottom.btnDownload.setBackground(progressDrawable);

        // Sets the label and level for the current state before the self-click can change it.
        refreshButtonState();

        // Triggers the click handler at once: it starts the download, or finishes straight away if
        // the material is already cached.
        binding.detailBottom.btnDownload.performClick();

        binding.detailBottom.btnGlitterSetting.setVisibility(View.GONE);
        binding.detailBottom.btnFavoritesSwitch.setVisibility(View.GONE);
    }

    public final void refreshButtonState() {
        // Reapplies the material on each state change, so the surface picks it up again after a
        // download succeeds or fails.
        binding.downloadGlSurface.setMaterial(this.material);
        binding.downloadGlSurface.resume(true);
        if (MaterialDownloader.isCached(material)) {
            binding.detailBottom.btnDownload.setText(R.string.apply);
            // 10000 is the full level, so the bar is shown complete. The downloading branch leaves
            // the level alone so progress is not reset.
            progressDrawable.setLevel(10000);
        } else if (MaterialDownloader.isDownloading(material)) {
            binding.detailBottom.btnDownload.setText(R.string.downloading);
        } else {
            progressDrawable.setLevel(0);
            binding.detailBottom.btnDownload.setText(buttonText);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Stops the sensor feed before the surface is released, so no event reaches a released
        // surface.
        super.onDestroy();
        if (sensorTracker != null) {
            sensorTracker.stop();
            sensorTracker = null;
        }
        binding.downloadGlSurface.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.downloadGlSurface.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.downloadGlSurface.resume(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (sensorTracker != null) {
            // The tracker runs only between onStart and onStop, so sensors are idle while the
            // screen is hidden.
            sensorTracker.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (sensorTracker != null) {
            sensorTracker.stop();
        }
    }

    public final void finishWithResult() {
        // RESULT_OK tells the caller the material is on disk.
        setResult(RESULT_OK);
        finish();
    }

}
