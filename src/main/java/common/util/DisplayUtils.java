package common.util;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Converts density-independent sizes to pixels at the display's density.
 */
public class DisplayUtils {

    public static int dpToPx(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
