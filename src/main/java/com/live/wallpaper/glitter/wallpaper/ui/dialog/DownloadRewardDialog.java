/*
 * Builds a reward dialog with a confirm button and a close button, and both dismiss the dialog
 * first. Only the confirm button then calls the listener's onConfirm, and only if a listener is
 * set when the click happens.
 */
package com.live.wallpaper.glitter.wallpaper.ui.dialog;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.live.wallpaper.glitter.wallpaper.base.BaseDialog;
import com.live.wallpaper.glitter.wallpaper.databinding.DialogDownloadRewardBinding;

import app.wallpaper.live.glitter.core.ui.dialog.DownloadRewardListener;

public class DownloadRewardDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

    public final FragmentActivity activity;
    public final DialogDownloadRewardBinding binding;

    /**
     * Read inside the click lambda, so it may be assigned any time before the click. When it is
     * null, confirm just closes the dialog.
     */
    public DownloadRewardListener listener;

    public Builder(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        binding = DialogDownloadRewardBinding
                .inflate(LayoutInflater.from(activity), new FrameLayout(activity), false);
        setContentView(binding.getRoot());
        binding.dialogBtn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        binding.dialogClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public BaseDialog show() {
        return super.show();
    }
}
}
