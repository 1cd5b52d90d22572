/*
 * Its one handler is bound to the main looper when the class loads, and the private constructor
 * allows no instances.
 */
package com.live.wallpaper.glitter.wallpaper.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posting onto the main thread.
 */
public final class ThreadUtils {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }
}
