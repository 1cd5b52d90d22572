package app.wallpaper.live.glitter.core.ui.dialog;

/**
 * Told when the user confirms the download reward dialog (DownloadRewardDialog.Builder).
 */
public interface DownloadRewardListener {
    void onConfirm();
}
