/*
 * A Dialog fixed to a theme at construction. InterstitialAdManager shows it briefly before an
 * interstitial.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class LoadingDialog extends Dialog {
    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
