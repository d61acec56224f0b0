/*
 * Adds the status bar height to this frame's top padding once, at construction.
 */
package com.lorvenor.ui.widget.statusbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame under a transparent status bar: its top padding grows by the status bar's height, so
 * its content starts below the bar.
 */
class StatusBarHeightViewFrame @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        // Looks up the framework dimension by name. An id of 0 means the platform has none, and
        // the padding stays as inflated.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (id != 0) setPadding(paddingLeft, paddingTop + resources.getDimensionPixelSize(id), paddingRight, paddingBottom)
    }
}
