/*
 * Shows a dialog asking the user to grant the draw-over-other-apps permission, with a title
 * painted in the two gradient button colours. Each call to show logs a show event first. The
 * single button dismisses the dialog, logs a request event, and then opens the system permission
 * request through PermissionUtils, but only if the permission is missing.
 */
package com.live.wallpaper.glitter.wallpaper.ui.dialog;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.base.BaseDialog;
import com.live.wallpaper.glitter.wallpaper.databinding.DialogRequestDrawOverlaysPermissionBinding;
import com.live.wallpaper.glitter.wallpaper.utils.ColorTextBuilder;

import analytics.events.EventLogger;

public class DrawOverlaysPermissionDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

    public final DialogRequestDrawOverlaysPermissionBinding binding;
    public final FragmentActivity activity;

    public Builder(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        binding = DialogRequestDrawOverlaysPermissionBinding.inflate(LayoutInflater.from(activity),
                new FrameLayout(activity), false);
        setContentView(binding.getRoot());


        // The two colours form a two-stop array that ColorTextBuilder applies to the lock_screen
        // title text. The null and 0 arguments are passed through as given.
        int color0 = getResources().getColor(R.color.gradient_btn_color0);
        int color1 = getResources().getColor(R.color.gradient_btn_color1);
        String title = getResources().getString(R.string.lock_screen);
        binding.dialogTitle.setText(ColorTextBuilder.build(title, new int[]{color0, color1}, null, 0));

        binding.dialogBtn.setOnClickListener(v -> {
            dismiss();
            EventLogger.logEvent("overlay_pm_dialog_btn_require");
            requestOverlayPermission();
        });
    }

    @Override
    public BaseDialog show() {
        EventLogger.logEvent("overlay_pm_dialog_show");
        return super.show();
    }

    public void requestOverlayPermission() {
        // Nothing is started when the permission is already granted, and the dialog is already
        // dismissed.
        if (!PermissionUtils.isGrantedDrawOverlays()) {
            // The null callback means the grant or denial is not reported back to this dialog or
            // its activity.
            PermissionUtils.requestDrawOverlays(null);
        }
    }
}
}
