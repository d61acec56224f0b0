/*
 * Declares what the navigator asks for when building tabs: how many, one indicator, and a title
 * view for each index.
 */
package ui.widgets.navigator

import android.content.Context
import ui.widgets.navigator.base.PagerIndicator
import ui.widgets.navigator.base.PagerTitleView

/**
 * Gives a navigator.IndicatorNavigator its tabs: one title view per page and the indicator.
 */
abstract class NavigatorAdapter {
    abstract fun getCount(): Int

    abstract fun createIndicator(context: Context): PagerIndicator

    abstract fun createTitleView(context: Context, index: Int): PagerTitleView
}
