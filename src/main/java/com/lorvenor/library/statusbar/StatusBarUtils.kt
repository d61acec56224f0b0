/*
 * Switches status bar icons to dark when light is true, through the window's insets controller.
 */
package com.lorvenor.library.statusbar

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Light mode: dark status bar icons for a light page.
 */
object StatusBarUtils {

    fun setLightMode(activity: Activity, light: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = light
    }
}
