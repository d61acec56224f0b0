/*
 * Declares the setup calls a banner view exposes: its pages and layout, binder, indicator,
 * listeners, looping and timing.
 */
package smalls.ui.banner

import androidx.annotation.LayoutRes
import androidx.viewpager.widget.ViewPager
import app.ui2.BannerIndicator
import ui.banner.adapter.BannerBinder
import ui.banner.model.BannerPage

/**
 * What a banner offers its page: the pages (models and their layout), how they are bound, and how
 * the pager runs.
 */
interface BannerApi {

    /** Told the model index of a tapped page. */
    interface OnBannerClickListener {
        /**
         * BannerPagerAdapter passes the position modulo the model count, so a repeated page still
         * reports its model's index.
         */
        fun onBannerClick(position: Int)
    }

    fun loadData(@LayoutRes layoutResId: Int, models: List<BannerPage>)

    fun setAutoPlay(autoPlay: Boolean)

    fun setBannerData(list: List<BannerPage>)

    fun setBindAdapter(binder: BannerBinder)

    fun setIndicator(indicator: BannerIndicator<*>)

    fun setIntervalTime(intervalTime: Int)

    fun setLoop(loop: Boolean)

    fun setOnBannerClickListener(listener: OnBannerClickListener)

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener)

    fun setScrollDuration(duration: Int)
}
