/*
 * Reads screen size from the system Resources, which need no context, and converts dp to pixels
 * through DisplayUtils.dp2px.
 */
package com.lorvenor.library.utils;

import android.content.res.Resources;

import com.lorvenor.ui.utils.DisplayUtils;

/**
 * Screen size in pixels from the system display metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(float dp) {
        return DisplayUtils.dp2px(dp);
    }
}
