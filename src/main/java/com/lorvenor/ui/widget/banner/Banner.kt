package com.lorvenor.ui.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The place of a page's banner; smalls.ui.banner.BannerPresenter fills it with its pager and
 * indicator.
 */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
