package app.ads;

import android.util.Log;

public  class ErrorLogger {
    /**
     * Logs at error level.
     */
    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
