/*
 * Holds a banner page's picture string, null until set.
 */
package ui.banner.model

/**
 * One page of a banner: the picture it shows. Pages with more data subclass it.
 */
open class BannerPage {
    var picture: String? = null
}
