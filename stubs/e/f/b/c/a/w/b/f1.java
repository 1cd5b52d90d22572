// Stand-in for the Google Mobile Ads internal logger (obfuscated e.f.b.c.a.w.b.f1): writes to Logcat.
package e.f.b.c.a.w.b;

import android.util.Log;

public final class f1 {
    private static final String TAG = "Ads";

    public static void g(String message) {
        Log.i(TAG, message);
    }

    public static void h(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void k(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void l(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
