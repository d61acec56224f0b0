/*
 * Declares the callback that fills each banner page view from its model.
 */
package ui.banner.adapter

import ui.banner.model.BannerPage

/**
 * Fills a banner page's view with its model; position is the model's index.
 */
interface BannerBinder {
    fun bind(holder: BannerPagerAdapter.ViewHolder, item: BannerPage, position: Int)
}
