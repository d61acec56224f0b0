/*
 * Lays the collected tab views out in this horizontal row and hands them to a new
 * BottomTabNavigator.
 */
package com.lorvenor.ui.widget.bottomtab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * The bottom tab bar: builder() collects the tab views, build() lays them out side by side and
 * returns the BottomTabNavigator that selects them.
 */
class PageNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun builder() = Builder()

    inner class Builder {
        private val tabs = ArrayList<View>()

        /** A tab shows its selected state through View.isSelected. */
        fun addTab(tab: View) {
            tabs += tab
        }

        fun build(): BottomTabNavigator {
            // Clears earlier tabs, so calling build again replaces the bar instead of appending to
            // it.
            removeAllViews()
            // Width 0 with weight 1 gives every tab the same share of the width.
            tabs.forEach { addView(it, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)) }
            return BottomTabNavigator(tabs)
        }
    }
}
