package app.ui2

import android.view.View

/**
 * A banner's page indicator: the view it shows (get) for count pages, marking the current one.
 */
interface BannerIndicator<T : View> {

    fun setCurrent(currentIndex: Int, count: Int)

    fun setCount(count: Int)

    fun get(): T
}
