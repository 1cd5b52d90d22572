// Stand-in for Google Mobile Ads com.google.android.gms.ads.interstitial.InterstitialAd; the loaded ad is
// e.f.b.c.h.a.h20.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.common.internal.Preconditions;

import e.f.b.c.h.a.h20;

public abstract class InterstitialAd {

    /** Answers the callback on the main looper with a loaded ad or a LoadAdError. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(request, "AdRequest cannot be null.");
        Preconditions.checkNotNull(loadCallback, "LoadCallback cannot be null.");
        final h20 ad = new h20(context, adUnitId);
        AdStandIn.answerLoad(() -> loadCallback.onAdLoaded(ad), loadCallback::onAdFailedToLoad);
    }

    public abstract void show(Activity activity);
}
