/*
 * Every dp alias ends in one of two formulas: one uses the system display metrics, the other the
 * metrics of the given context's resources.
 */
package com.lorvenor.ui.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion with the system display metrics, and the screen size.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, which is cast to 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth(Context context) {
        // Pixels of the current display configuration, so the value changes with rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
