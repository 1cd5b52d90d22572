package app.platform.services.api.ads;

/**
 * Told when a full-screen ad has closed, or could not be shown, so the caller can go on.
 */
public interface AdCloseListener {
    void onAdClosed();
}
