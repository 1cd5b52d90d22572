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

import com.analytics.event.Analytics;
import com.blankj.utilcode.util.ToastUtils;
import com.common.util.ui.UiUtils;
import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.base.BaseActivity;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityWallpaperGlitterDetailNoanimBinding;
import material.download.MaterialDownloader;
import com.live.wallpaper.glitter.wallpaper.engine.glitter.GlitterManager;
import com.live.wallpaper.glitter.wallpaper.engine.glitter.GlitterSettings;
import com.live.wallpaper.glitter.wallpaper.misc.ToggleCounter;
import app.gift.ads.BlurTransformation;
import com.live.wallpaper.glitter.wallpaper.ui.widget.sensor.ProgressTracker;
import com.live.wallpaper.glitter.wallpaper.utils.ColorTextBuilder;
import com.live.wallpaper.glitter.wallpaper.utils.DownloadTask;

import e.d.a.f_2;
import e.d.a.l.t.c.i_2;
import e.d.a.l.t.e.d_2;
import e.f.b.c.h.a.c03;

import java.util.HashMap;

public class WallpaperGlitterDetailNoAnimActivity extends BaseActivity<ActivityWallpaperGlitterDetailNoanimBinding> implements ProgressTracker.ProgressListener, DownloadTask.DownloadListener {
    /**
     * Same one-shot hand-off as the download screen: read once in initViews, then cleared.
     */
    public static WallPaperMaterial pendingMaterial;

    public WallPaperMaterial material;

    public ProgressTracker progressTracker;

    public Drawable progressDrawable;

    public SpannableStringBuilder buttonText;

    @Override
    public void onDownloadSuccess(String url) {
        // Only events for this material's URL count. isDestroyed keeps late callbacks from
        // reloading images into a destroyed activity.
        if (!isDestroyed() && material != null && material.getMaterialUrl().equals(url)) {
            refreshView();
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onDownloadProgress(String url, int percent) {
        if (material != null && material.getMaterialUrl().equals(url)) {
            // Levels run from 0 to 10000, so percent 42 becomes level 4200.
            progressDrawable.setLevel(percent * 100);
            binding.bottomBar.actionButton.setText(String.format("%d%%", percent));
        }
    }

    @Override
    public void onDownloadFailed(String url) {
        if (!isDestroyed() && material != null && material.getMaterialUrl().equals(url)) {
            refreshView();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent senorEvent) {
        binding.preview.setSenorEvent(senorEvent);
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
        MaterialDownloader.removeDownloadListener(this);
        super.unregisterListener();
    }

    @Override
    public void initProgressTracker() {
        if (material != null) {
            int type = material.getType();
            // Only types 1 and 2 get a tracker. Otherwise it stays null and the lifecycle calls
            // skip it.
            if (type == 1 || type == 2) {
                progressTracker = new ProgressTracker(getApplicationContext(), this, 60);

            }
        }
    }

    @Override
    public void initViews() {
        c03.Y0(this, false);
        c03.d1(this, false);
        c03.c1(this, Color.TRANSPARENT);

        c03.d(binding.toolbar.getRoot());
        c03.c(binding.bottomBar.getRoot());

        material = pendingMaterial;
        pendingMaterial = null;
        if (material == null) {
            ToastUtils.d("Data Empty");
            finish();
            return;
        }

        binding.toolbar.backButton.setImageResource(R.drawable.icon_detail_top_back);
        binding.toolbar.title.setText("");

        HashMap<String, String> map = new HashMap<>();
        map.put("name", material.getName());
        Analytics.logEvent("glitter_setting_act", map);


        // Registered before the download is started at the end of this method. It is removed in
        // unregisterListener.
        MaterialDownloader.addDownloadListener(this);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.previewContainer.getLayoutParams();
        // 切换状态标记并累加计数
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Across these ToggleCounter steps, flag ends where it started and count rises by 4, that
        // is 2 per dimension.
        boolean widthFlag = ToggleCounter.flag ^= true;
        int widthCount = ++ToggleCounter.count;
        boolean widthFlagAgain = ToggleCounter.flag = !(ToggleCounter.flag = !widthFlag);
        ToggleCounter.count = widthCount + 1;
        ToggleCounter.flag = !widthFlagAgain;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        boolean heightFlag = ToggleCounter.flag ^= true;
        int heightCount = ++ToggleCounter.count;
        boolean heightFlagAgain = ToggleCounter.flag = !(ToggleCounter.flag = !heightFlag);
        ToggleCounter.count = heightCount + 1;
        ToggleCounter.flag = !heightFlagAgain;
        // The preview keeps the screen's aspect ratio, e.g. "1080:2400" on a 1080×2400 display.
        layoutParams.dimensionRatio = widthPixels + ":" + heightPixels;

        binding.previewContainer.setLayoutParams(layoutParams);

        int color0 = getResources().getColor(R.color.gradient_btn_color0);
        int color1 = getResources().getColor(R.color.gradient_btn_color1);
        int bgColor = getResources().getColor(R.color.black_trans_50);
        String btnText = getResources().getString(R.string.download);
        int textColor = UiUtils.textColorOf(binding.bottomBar.actionButton);
        buttonText = ColorTextBuilder.build(btnText, new int[]{color0, color1}, null, 0);
        Drawable drawable = c03.V(UiUtils.dp(30.0F), UiUtils.dp(1.0F), textColor, color0, color1, bgColor);
        Drawable clipDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.drawable_clip_progress, null);
        progressDrawable = new LayerDrawable(new Drawable[]{drawable, clipDrawable});
        binding.bottomBar.actionButton.setBackground(progressDrawable);


        // 显示背景图
        ((f_2) ((f_2) e.d.a.b.h(this)
                .g(material.getBigImg())
                .h(R.drawable.drawable_image_place_holder))
                .r(new BlurTransformation(25, 0.1f), new i_2()))
                .E(d_2.b(100))
                .z(binding.blurBackground);

        binding.cancelButton.setOnClickListener(this::onCancelClick);
        // Confirm logs the adjusted values, then saves and returns RESULT_OK.
        binding.confirmButton.setOnClickListener(view -> {

            HashMap<String, String> params = new HashMap<>();
            params.put("name", material.getName());
            params.put("mode", "confirm");
            // Keys pair with adjustView fields as written here: sizeProgress carries densityLevel
            // and countProgress carries sizeLevel. The cancel path uses the same pairing for its
            // values, so change both together.
            params.put("isInvert", String.valueOf(binding.adjustView.flagThree));
            params.put("isAutoDetect", String.valueOf(binding.adjustView.flagOne));
            params.put("isUseTexture", String.valueOf(binding.adjustView.flagTwo));
            params.put("sizeProgress", String.valueOf(binding.adjustView.densityLevel));
            params.put("speedProgress", String.valueOf(binding.adjustView.speedLevel));
            params.put("countProgress", String.valueOf(binding.adjustView.sizeLevel));
            params.put("use3d", String.valueOf(binding.adjustView.toggleState));
            c03.K0("glitter_setting_action", params);
            applyAndFinish();
        });

        // The adjust view and the preview share one GlitterSettings object, so saveAdjustState
        // edits reach the preview directly.
        binding.adjustView.setMaterial(binding.preview.getPreviewWallpaperInfo());

        binding.adjustView.setListener(this::saveAdjustState);

        // Needs progressDrawable and buttonText, so it must run after the button setup above.
        refreshView();

        // Starts the download on entry unless it is already cached or in progress. Progress
        // arrives through the listener added above.
        if (!MaterialDownloader.isCached(material)) {
            if (!MaterialDownloader.isDownloading(material)) {
                MaterialDownloader.startDownload(this.material);
            }
        }

    }

    /**
     * If anything was adjusted, the values held in adjustView's visible/value fields are written
     * back into the shared settings. Those values are then logged, and the screen finishes without
     * setting a result.
     */
    public void onCancelClick(View view) {
        if (binding.adjustView.changed) {
            GlitterSettings info = binding.preview.getPreviewWallpaperInfo();
            // 还原为调整前的设置
            info.setFlagThree(binding.adjustView.speedVisible);
            info.setFlagOne(binding.adjustView.sizeVisible);
            info.setFlagTwo(binding.adjustView.densityVisible);
            info.setDensityLevel(binding.adjustView.densityValue);
            info.setSpeedLevel(binding.adjustView.speedValue);
            info.setSizeLevel(binding.adjustView.sizeValue);
            info.setToggleState(binding.adjustView.toggleVisible);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("name", material.getName());
        params.put("mode", "cancel");
        params.put("isInvert", String.valueOf(binding.adjustView.speedVisible));
        params.put("isAutoDetect", String.valueOf(binding.adjustView.sizeVisible));
        params.put("isUseTexture", String.valueOf(binding.adjustView.densityVisible));
        params.put("sizeProgress", String.valueOf(binding.adjustView.densityValue));
        params.put("speedProgress", String.valueOf(binding.adjustView.speedValue));
        params.put("countProgress", String.valueOf(binding.adjustView.sizeValue));
        params.put("use3d", String.valueOf(binding.adjustView.toggleVisible));
        c03.K0("glitter_setting_action", params);

        finish();
    }

    /**
     * Runs on each adjust change and copies the live adjustView values into the shared settings
     * before the preview redraws.
     */
    public void saveAdjustState() {
        GlitterSettings info = binding.preview.getPreviewWallpaperInfo();
        info.setFlagThree(binding.adjustView.flagThree);
        info.setFlagOne(binding.adjustView.flagOne);
        info.setFlagTwo(binding.adjustView.flagTwo);
        info.setDensityLevel(binding.adjustView.densityLevel);
        info.setSpeedLevel(binding.adjustView.speedLevel);
        info.setSizeLevel(binding.adjustView.sizeLevel);
        info.setToggleState(binding.adjustView.toggleState);
        // 更新预览
        binding.preview.refresh();
    }

    @Override
    public void onBackPressed() {
        // Back goes through cancel so the settings are restored and the cancel event logged. super
        // is not called because onCancelClick finishes the activity itself.
        binding.cancelButton.performClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressTracker != null) {
            progressTracker.stop();
            progressTracker = null;
        }
        binding.preview.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.preview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.preview.resume(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (progressTracker != null) {
            progressTracker.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressTracker != null) {
            progressTracker.stop();
        }
    }

    /**
     * Runs on entry and after each download success or failure, and reloads the preview image each
     * time.
     */
    public final void refreshView() {

        ((f_2) e.d.a.b.h(this)
                .g(material.getBigImg())
                .h(R.drawable.drawable_image_place_holder))
                .E(d_2.b(100))
                .z(binding.previewImage);

        binding.preview.setMaterial(this.material);
        binding.preview.resume(true);
        if (MaterialDownloader.isCached(material)) {
            binding.bottomBar.actionButton.setText(R.string.apply);
            progressDrawable.setLevel(10000);
        } else if (MaterialDownloader.isDownloading(material)) {
            binding.bottomBar.actionButton.setText(R.string.downloading);
        } else {
            progressDrawable.setLevel(0);
            binding.bottomBar.actionButton.setText(buttonText);
        }

    }

    public final void applyAndFinish() {
        // Settings are saved through GlitterManager before RESULT_OK is set and the screen closes.
        GlitterManager.getInstance().save();
        setResult(RESULT_OK);
        finish();
    }

}
