package com.common.util.ui;

import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Small view helpers used by the download and glitter screens.
 */
public final class UiUtils {
    private UiUtils() {
    }

    public static int textColorOf(TextView textView) {
        return textView.getCurrentTextColor();
    }

    public static int dp(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
