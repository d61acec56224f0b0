/*
 * Holds a page's banner area and forwards the data and the item binder to a BannerPresenter
 * created with this view as its container.
 */
package com.lorvenor.ui.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import smalls.ui.banner.BannerPresenter
import ui.banner.adapter.BannerBinder
import ui.banner.model.BannerPage

/**
 * The place of a page's banner; smalls.ui.banner.BannerPresenter fills it with its pager and
 * indicator.
 */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Built during construction, so the presenter exists before either setter can be called.
     */
    private val presenter = BannerPresenter(context, this)

    fun setBannerData(list: List<BannerPage>) = presenter.setBannerData(list)

    fun setBindAdapter(binder: BannerBinder) = presenter.setBindAdapter(binder)
}
