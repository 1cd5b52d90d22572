// Stand-in control for the Google Mobile Ads stand-ins (not part of the SDK): every load answers on the main
// looper with a plain ad, or with a LoadAdError while a test has set failLoads; full-screen shows report
// shown, then the reward (rewarded ads), then dismissed, or a show failure while a test has set failShows.
// Only tests change failLoads, failShows and loadDelayMillis.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdStandIn {
    /** Loads started while this is set answer with a LoadAdError. */
    public static boolean failLoads;
    /** Full-screen shows started while this is set report that the ad failed to show. */
    public static boolean failShows;
    /** How long a load takes before it answers. */
    public static long loadDelayMillis;

    private AdStandIn() {
    }

    /** Answers a load started now: onLoaded, or onFailed with the error when loads fail. */
    public static void answerLoad(Runnable onLoaded, FailureHandler onFailed) {
        final boolean fail = failLoads;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (fail) {
                onFailed.onFailed(new LoadAdError(3, "No fill."));
            } else {
                onLoaded.run();
            }
        }, loadDelayMillis);
    }

    /** Plays a full-screen ad: shown, then the reward if there is one, then dismissed; or a show failure. */
    public static void showFullScreen(FullScreenContentCallback callback, Runnable reward) {
        Handler main = new Handler(Looper.getMainLooper());
        if (failShows) {
            main.post(() -> {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(0, "Ad failed to show."));
            });
            return;
        }
        main.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        main.post(() -> {
            if (reward != null) reward.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    public interface FailureHandler {
        void onFailed(LoadAdError error);
    }
}
