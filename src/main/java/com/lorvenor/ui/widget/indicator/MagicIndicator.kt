/*
 * Hosts one IndicatorNavigator at a time, filling the frame with it.
 */
package com.lorvenor.ui.widget.indicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import navigator.IndicatorNavigator

/**
 * The place of a page's tab strip: it shows the navigator set on it, which draws the titles and
 * the indicator (app.coordinate.IndicatorBinder feeds it the pager's scrolling).
 */
class MagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var navigator: IndicatorNavigator? = null
        set(value) {
            // Every set removes all children first, so the old navigator disappears and null
            // leaves the frame empty; setting the same navigator twice removes it and adds it
            // back.
            field = value
            removeAllViews()
            if (value != null) addView(value, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
}
