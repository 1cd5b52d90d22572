/*
 * Glitter-settings screen for one wallpaper material. It shows a blurred backdrop, a GL preview
 * and an adjustment panel, downloads the material if needed, and on confirm calls GlitterManager's
 * save and finishes with RESULT_OK. The material arrives through the static pendingMaterial, which
 * initViews consumes once. initViews also logs an open event, registers for download callbacks,
 * shapes the preview card to the screen's aspect ratio and wires the buttons. Each panel change is
 * written into the preview's GlitterSettings by saveAdjustState. Cancel, the back icon and the
 * back key all run onCancelClick, which writes the panel's saved values back when something
 * changed, logs them and finishes without saving.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBinding;

import analytics.events.EventLogger;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.common.util.ui.UiUtils;
import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.base.BaseActivity;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityWallpaperGlitterDetailNoanimBinding;
import material.download.MaterialDownloader;
import com.live.wallpaper.glitter.wallpaper.engine.glitter.GlitterManager;
import app.gift.ads.BlurTransformation;
import com.live.wallpaper.glitter.wallpaper.ui.widget.sensor.ProgressTracker;
import com.live.wallpaper.glitter.wallpaper.utils.ColorTextBuilder;
import com.live.wallpaper.glitter.wallpaper.utils.DownloadTask;

import app.wallpaper.live.glitter.core.data.config.GlitterSettings;

import app.platform.services.api.internal.helpers.ViewHelper;

import java.util.HashMap;

public class WallpaperGlitterDetailNoAnimActivity extends BaseActivity<ActivityWallpaperGlitterDetailNoanimBinding> implements ProgressTracker.ProgressListener, DownloadTask.DownloadListener {
    /**
     * Handoff slot filled by the caller before launch; initViews clears it after reading, so a
     * material is used by one launch only.
     */
    public static WallPaperMaterial pendingMaterial;

    public WallPaperMaterial material;

    public ProgressTracker sensorTracker;

    /**
     * Layered button background. Its level, 0 to 10000, is passed to both layers and shows
     * download progress.
     */
    public Drawable progressDrawable;

    public SpannableStringBuilder buttonText;

    @Override
    public void onDownloadSuccess(String url) {
        // The URL match ignores callbacks for other materials' downloads, and isDestroyed keeps
        // late callbacks off destroyed views.
        if (!isDestroyed() && material != null && material.getMaterialUrl().equals(url)) {
            refreshView();
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onDownloadProgress(String url, int percent) {
        if (material != null && material.getMaterialUrl().equals(url)) {
            // Scales 0–100 to 0–10000, so 75% becomes level 7500 and the label "75%".
            progressDrawable.setLevel(percent * 100);
            binding.detailBottom.btnDownload.setText(String.format("%d%%", percent));
        }
    }

    @Override
    public void onDownloadFailed(String url) {
        if (!isDestroyed() && material != null && material.getMaterialUrl().equals(url)) {
            refreshView();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Feeds each sensor reading to the preview so the glitter follows device motion.
        binding.noanimGlSurface.setSensorEvent(event);
    }


    @Override
    @NonNull
    public ViewBinding createViewBinding() {
        return ActivityWallpaperGlitterDetailNoanimBinding.inflate(getLayoutInflater());
    }

    @Override
    public String getPageName() {
        return "open_wallpaper_glitter";
    }

    @Override
    public void unregisterListener() {
        // Balances the addDownloadListener call in initViews.
        MaterialDownloader.removeDownloadListener(this);
        super.unregisterListener();
    }

    @Override
    public void initSensorTracker() {
        if (material != null) {
            int type = material.getType();
            // Only material types 1 and 2 get a tracker; otherwise it stays null and the lifecycle
            // methods skip it.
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
        // Without a material every later step would dereference null, so the screen shows a toast
        // and closes early.
        if (material == null) {
            ToastUtils.showShort("Data Empty");
            finish();
            return;
        }

        binding.topBar.leftIcon.setImageResource(R.drawable.icon_detail_top_back);
        binding.topBar.titleText.setText("");
        // The back icon takes the same path as the cancel button, so both revert and log alike.
        binding.topBar.leftIcon.setOnClickListener(this::onCancelClick);

        HashMap<String, String> map = new HashMap<>();
        map.put("name", material.getName());
        // Logs that the settings screen opened, keyed by material name.
        EventLogger.logEvent("glitter_setting_act", map);


        // Registered before the download may be started at the end of this method, so its progress
        // reaches this screen.
        MaterialDownloader.addDownloadListener(this);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.cardView.getLayoutParams();
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // ConstraintLayout reads "width:height". On a 1080×2340 screen this is "1080:2340", so the
        // card has the screen's shape in the current orientation.
        layoutParams.dimensionRatio = widthPixels + ":" + heightPixels;

        // Reassigning the params makes the layout apply the new ratio.
        binding.cardView.setLayoutParams(layoutParams);

        int color0 = getResources().getColor(R.color.gradient_btn_color0);
        int color1 = getResources().getColor(R.color.gradient_btn_color1);
        int bgColor = getResources().getColor(R.color.black_trans_50);
        String btnText = getResources().getString(R.string.download);
        int textColor = UiUtils.textColorOf(binding.detailBottom.btnDownload);
        // Gradient label shown in the idle state and restored by refreshView.
        buttonText = ColorTextBuilder.build(btnText, new int[]{color0, color1}, null, 0);
        Drawable drawable = ViewHelper.createGradientStrokeDrawable(UiUtils.dp(30.0F), UiUtils.dp(1.0F), textColor, color0, color1, bgColor);
        Drawable clipDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.drawable_clip_progress, null);
        progressDrawable = new LayerDrawable(new Drawable[]{drawable, clipDrawable});
        binding.detailBottom.btnDownload.setBackground(progressDrawable);


        // 显示背景图
        Glide.with(this)
                .load(material.getBigImg())
                .placeholder(R.drawable.drawable_image_place_holder)
                .transform(new BlurTransformation(25, 0.1f), new CenterCrop())
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .into(binding.bgImage);

        binding.btnGlitterCancel.setOnClickListener(this::onCancelClick);
        // Logs the panel's current values under mode "confirm". Note the key mapping:
        // countProgress carries densityLevel and use3d carries toggleState. It then saves and
        // closes.
        binding.btnGlitterOk.setOnClickListener(view -> {

            HashMap<String, String> params = new HashMap<>();
            params.put("name", material.getName());
            params.put("mode", "confirm");
            params.put("isInvert", String.valueOf(binding.noanimGlitterAdjust.invertEnabled));
            params.put("isAutoDetect", String.valueOf(binding.noanimGlitterAdjust.autoDetectEnabled));
            params.put("isUseTexture", String.valueOf(binding.noanimGlitterAdjust.textureEnabled));
            params.put("sizeProgress", String.valueOf(binding.noanimGlitterAdjust.sizeLevel));
            params.put("speedProgress", String.valueOf(binding.noanimGlitterAdjust.speedLevel));
            params.put("countProgress", String.valueOf(binding.noanimGlitterAdjust.densityLevel));
            params.put("use3d", String.valueOf(binding.noanimGlitterAdjust.toggleState));
            EventLogger.logEvent("glitter_setting_action", params);
            applyAndFinish();
        });

        // The panel starts from the preview's current settings.
        binding.noanimGlitterAdjust.setMaterial(binding.noanimGlSurface.getPreviewWallpaperInfo());

        // Every panel change is pushed into the preview at once through saveAdjustState.
        binding.noanimGlitterAdjust.setListener(this::saveAdjustState);

        // Sets the image, preview and button state before any download begins.
        refreshView();

        // A download starts only if the material is neither cached nor already downloading, so
        // reopening during a download does not start a second one.
        if (!MaterialDownloader.isCached(material)) {
            if (!MaterialDownloader.isDownloading(material)) {
                MaterialDownloader.startDownload(this.material);
            }
        }

    }

    public void onCancelClick(View view) {
        // Only when the panel reports a change are the saved pre-adjustment values written back
        // into the preview settings, undoing the live edits that saveAdjustState made.
        if (binding.noanimGlitterAdjust.changed) {
            GlitterSettings info = binding.noanimGlSurface.getPreviewWallpaperInfo();
            // 还原为调整前的设置
            info.setInvert(binding.noanimGlitterAdjust.savedInvert);
            info.setAutoDetect(binding.noanimGlitterAdjust.savedAutoDetect);
            info.setTexture(binding.noanimGlitterAdjust.savedTexture);
            info.setDensityLevel(binding.noanimGlitterAdjust.savedDensityLevel);
            info.setSpeedLevel(binding.noanimGlitterAdjust.savedSpeedLevel);
            info.setSizeLevel(binding.noanimGlitterAdjust.savedSizeLevel);
            info.setSensorEnabled(binding.noanimGlitterAdjust.savedSensorEnabled);
        }

        // Logs the saved pre-adjustment values under mode "cancel", whether or not anything
        // changed, using the same keys as confirm.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", material.getName());
        params.put("mode", "cancel");
        params.put("isInvert", String.valueOf(binding.noanimGlitterAdjust.savedInvert));
        params.put("isAutoDetect", String.valueOf(binding.noanimGlitterAdjust.savedAutoDetect));
        params.put("isUseTexture", String.valueOf(binding.noanimGlitterAdjust.savedTexture));
        params.put("sizeProgress", String.valueOf(binding.noanimGlitterAdjust.savedSizeLevel));
        params.put("speedProgress", String.valueOf(binding.noanimGlitterAdjust.savedSpeedLevel));
        params.put("countProgress", String.valueOf(binding.noanimGlitterAdjust.savedDensityLevel));
        params.put("use3d", String.valueOf(binding.noanimGlitterAdjust.savedSensorEnabled));
        EventLogger.logEvent("glitter_setting_action", params);

        // Closes without calling GlitterManager's save and without setting a result.
        finish();
    }

    public void saveAdjustState() {
        // Copies every panel field into the preview settings, then redraws, so the preview tracks
        // each change as it happens.
        GlitterSettings info = binding.noanimGlSurface.getPreviewWallpaperInfo();
        info.setInvert(binding.noanimGlitterAdjust.invertEnabled);
        info.setAutoDetect(binding.noanimGlitterAdjust.autoDetectEnabled);
        info.setTexture(binding.noanimGlitterAdjust.textureEnabled);
        info.setDensityLevel(binding.noanimGlitterAdjust.densityLevel);
        info.setSpeedLevel(binding.noanimGlitterAdjust.speedLevel);
        info.setSizeLevel(binding.noanimGlitterAdjust.sizeLevel);
        info.setSensorEnabled(binding.noanimGlitterAdjust.toggleState);
        // 更新预览
        binding.noanimGlSurface.refresh();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the cancel button, so it reverts and logs. super is not called;
        // onCancelClick finishes the screen.
        binding.btnGlitterCancel.performClick();
    }

    @Override
    public void onDestroy() {
        // Stops the sensor feed before the surface is released.
        super.onDestroy();
        if (sensorTracker != null) {
            sensorTracker.stop();
            sensorTracker = null;
        }
        binding.noanimGlSurface.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume mirror the activity lifecycle so the preview does not render while
        // hidden.
        binding.noanimGlSurface.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.noanimGlSurface.resume(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (sensorTracker != null) {
            // Sensors run only between onStart and onStop.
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

    public final void refreshView() {

        // Reloads the unblurred big image into iconGlitterBg on each refresh, with a 100 ms
        // cross-fade.
        Glide.with(this)
                .load(material.getBigImg())
                .placeholder(R.drawable.drawable_image_place_holder)
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .into(binding.iconGlitterBg);

        // Reapplies the material so the surface picks it up again after a download completes or
        // fails.
        binding.noanimGlSurface.setMaterial(this.material);
        binding.noanimGlSurface.resume(true);
        if (MaterialDownloader.isCached(material)) {
            binding.detailBottom.btnDownload.setText(R.string.apply);
            // Full level 10000 shows the bar complete. While downloading, the level is left as is
            // so progress is not reset.
            progressDrawable.setLevel(10000);
        } else if (MaterialDownloader.isDownloading(material)) {
            binding.detailBottom.btnDownload.setText(R.string.downloading);
        } else {
            progressDrawable.setLevel(0);
            binding.detailBottom.btnDownload.setText(buttonText);
        }

    }

    public final void applyAndFinish() {
        // Saves before setting the result, so the caller sees RESULT_OK only after the save call
        // has run.
        GlitterManager.getInstance().save();
        setResult(RESULT_OK);
        finish();
    }

}
