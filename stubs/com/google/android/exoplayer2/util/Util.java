// Stand-in for ExoPlayer 2.16's Util (com.google.android.exoplayer2.util.Util): constrainValue only.
package com.google.android.exoplayer2.util;

public final class Util {

    public static float constrainValue(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
