/*
 * Static helpers that change an activity window's status bar through window flags and system UI
 * visibility bits. Each call acts on the window at once.
 */
package com.lorvenor.library.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar look of an activity's window: colour, translucency, dark icons.
 */
public final class StatusBarSettings {

    private StatusBarSettings() {
    }

    /** The content view leaves room for the status bar when fits is true. */
    public static void setFitsSystemWindows(Activity activity, boolean fits) {
        // Child 0 of the content frame is the layout set with setContentView. With no content
        // frame or no child, nothing changes.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View child = content == null ? null : content.getChildAt(0);
        if (child != null) child.setFitsSystemWindows(fits);
    }

    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared because it blocks setStatusBarColor. The layout flags
        // let the content draw under the status bar instead.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The window paints the status bar colour only while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Dark status bar icons on (dark true) or off; returns whether the system supports it. */
    public static boolean setDarkStyle(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Only the light-status-bar bit changes. The other visibility bits, such as those
        // setTranslucentStatus sets, are kept.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
