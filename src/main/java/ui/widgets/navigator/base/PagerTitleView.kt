/*
 * Declares a tab title's callbacks: onSelected and onDeselected for the discrete switch, onEnter
 * and onLeave with a fraction while the pager scrolls.
 */
package ui.widgets.navigator.base

/**
 * One tab title (a View). [onEnter] and [onLeave] follow the pager's scrolling: fraction runs
 * from 0 to 1 as the title becomes, or stops being, the shown page.
 */
interface PagerTitleView {
    fun onSelected(index: Int, totalCount: Int)

    fun onDeselected(index: Int, totalCount: Int)

    fun onEnter(index: Int, totalCount: Int, fraction: Float, leftToRight: Boolean)

    fun onLeave(index: Int, totalCount: Int, fraction: Float, leftToRight: Boolean)
}
