package app.ads;

import android.util.Log;

public  class ErrorLogger {
    public static   char charCounter = 'l';
    public static   int counter = 630;
    /**
     * Logs at error level; each call advances charCounter by 4 and counter by 2.
     */
    public static void logError(String tag, String message) {
        charCounter += 1;
        counter += 1;
        charCounter += 1;
        Log.e(tag, message);
        charCounter += 1;
        counter += 1;
        charCounter += 1;
    }
}
