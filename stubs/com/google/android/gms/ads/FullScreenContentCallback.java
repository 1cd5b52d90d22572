// Stand-in for Google Mobile Ads com.google.android.gms.ads.FullScreenContentCallback: full-screen ad events, no-ops
// until overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
