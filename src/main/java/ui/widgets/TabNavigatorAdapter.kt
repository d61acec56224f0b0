/*
 * Builds a tab navigator from a list of titles, with one scaling text title per entry and a single
 * rounded line indicator in the accent colour. Clicking a title passes its index to the listener.
 * ScaleTitleView scales each title between mMinScale and full size by the fraction given to its
 * enter and leave callbacks.
 */
package ui.widgets

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.smalls.chaoren.q.R
import com.lorvenor.library.utils.ResUtils
import com.lorvenor.ui.utils.DisplayUtils
import ui.widgets.navigator.NavigatorAdapter
import ui.widgets.navigator.base.PagerIndicator
import ui.widgets.navigator.base.PagerTitleView
import ui.widgets.navigator.indicators.LineIndicator
import ui.widgets.navigator.titles.SimpleTitleView

/**
 * Tab栏指示器适配
 */
class TabNavigatorAdapter(
    private val titles: List<String>,
    private val listener: OnTabClickListener,
    private val textSize: Float = 19f
) : NavigatorAdapter() {

    /**
     * 缩放标题视图
     */
    class ScaleTitleView(context: Context) : SimpleTitleView(context) {
        /**
         * This is the smallest scale a title shrinks to, and setting it to 1.0 removes the effect.
         */
        var mMinScale = 0.82f
        override fun onEnter(index: Int, totalCount: Int, fraction: Float, leftToRight: Boolean) {
            super.onEnter(index, totalCount, fraction, leftToRight)
            // The scale goes from mMinScale at fraction 0 to 1.0 at fraction 1, so a fraction of
            // 0.5 gives 0.82 + 0.18 * 0.5 = 0.91.
            scaleX = mMinScale + (1.0f - mMinScale) * fraction
            scaleY = mMinScale + (1.0f - mMinScale) * fraction
        }

        override fun onLeave(index: Int, totalCount: Int, fraction: Float, leftToRight: Boolean) {
            super.onLeave(index, totalCount, fraction, leftToRight)
            // This mirrors onEnter, going from 1.0 at fraction 0 down to mMinScale at fraction 1,
            // which is 0.82 once fully left.
            scaleX = 1.0f + (mMinScale - 1.0f) * fraction
            scaleY = 1.0f + (mMinScale - 1.0f) * fraction
        }
    }

    override fun getCount() = titles.size
    override fun createIndicator(context: Context): PagerIndicator {
        return LineIndicator(context).apply {
            // 线条模式
            mode = LineIndicator.MODE_EXACTLY
            // 设置线条高度
            lineHeight = DisplayUtils.dpToPx(context, 4f)
            // 设置线条宽度
            lineWidth = DisplayUtils.dpToPx(context, 24f)
            // 设置线条圆角半径
            roundRadius = DisplayUtils.dpToPx(context, 5f)
            // 线条动画
            startInterpolator = AccelerateInterpolator(2f)
            endInterpolator = DecelerateInterpolator(6f)
            // 线条颜色
            setColors(ResUtils.getColor(R.color.colorAccent))
        }
    }


    /**
     * index must lie within titles, or titles[index] throws.
     */
    override fun createTitleView(context: Context, index: Int): PagerTitleView {
        return ScaleTitleView(context).apply {
            // 设置文本
            text = titles[index]
            // 设置文本大小
            setTextSize(textSize)
            // 默认文本颜色
            normalColor = Color.GRAY
            // 选中后的文本颜色
            selectedColor = Color.BLACK
            // 设置点击事件
            setOnClickListener { listener.onTabClick(index) }
            // These paddings are raw pixels with no dp conversion like the indicator sizes get, so
            // they look different on screens of other densities.
            setPadding(13, 10, 13, 6)
        }
    }

    interface OnTabClickListener {
        /**
         * Tab点击事件回调监听
         *
         * @param position 点击Tab下标
         */
        fun onTabClick(position: Int)
    }
}
