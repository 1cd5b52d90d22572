package common.util;

import android.content.res.Resources;

/**
 * Converts density-independent sizes to pixels at the display's density.
 */
public class DisplayUtils {

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
