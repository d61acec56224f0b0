package ui.widgets.navigator.base

import android.view.ViewGroup

/**
 * The mark under the selected title (a View); it follows the pager as it scrolls.
 */
interface PagerIndicator {
    /** The row holding the title views, in page order; the indicator is laid over it. */
    fun onTitlesProvided(titles: ViewGroup)

    /** The pager shows page [position] and [positionOffset] (0..1) of the next one. */
    fun onPageScrolled(position: Int, positionOffset: Float)
}
