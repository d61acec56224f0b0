/*
 * Draws one dot per banner item in a horizontal row pinned to the bottom centre. setCount rebuilds
 * the row and marks dot 0 as selected. setCurrent then swaps drawables in that row, so it needs
 * setCount to have run with a positive count first.
 */
package app.ui2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.lorvenor.ui.utils.DisplayUtils
import com.smalls.chaoren.q.R
import kotlin.jvm.JvmOverloads

/**
 * 点形状的图片指示器
 *
 */
class DotIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BannerIndicator<FrameLayout> {

    companion object {
        private const val wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    @DrawableRes
    private val unselectedRes = R.drawable.indicator_dot_normal

    @DrawableRes
    private val selectedRes = R.drawable.indicator_dot_selected

    /**
     * Margins are in pixels and apply to every dot: 5dp left and right, 15dp top and bottom.
     */
    private var horizontalMargin = DisplayUtils.dp2px(context, 5f)

    private var verticalMargin = DisplayUtils.dp2px(context, 15f)
    override fun setCurrent(currentIndex: Int, count: Int) {
        val layout = getChildAt(0) as ViewGroup
        val childCount = layout.childCount
        // The loop below checks its bound only after the body, so an empty row must return here.
        if (childCount <= 0) {
            return
        }
        var i = 0
        while (true) {
            val checkPoint = layout.getChildAt(i) as ImageView
            // Only the dot at currentIndex is selected. With 3 dots and index 1, dots 0 and 2 get
            // the normal drawable; an index outside 0..2 leaves no dot selected.
            if (i == currentIndex) {
                checkPoint.setImageResource(selectedRes)
            } else {
                checkPoint.setImageResource(unselectedRes)
            }
            checkPoint.requestLayout()
            i++
            if (i >= childCount) {
                break
            }
        }
    }

    override fun setCount(count: Int) {
        // Drops the old row, so a count of zero or less leaves the view empty.
        this.removeAllViews()

        if (count <= 0) {
            return
        }

        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        // One params object is shared by all dots, so each dot gets the same margins.
        val layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)

        var i = 0
        while (true) {

            val checkpoint = ImageView(context)
            checkpoint.layoutParams = layoutParams
            if (i == 0) {
                checkpoint.setImageResource(selectedRes)
            } else {
                checkpoint.setImageResource(unselectedRes)
            }

            layout.addView(checkpoint)

            val nextPosition = i + 1
            if (nextPosition >= count) {
                break
            }
            i = nextPosition
        }

        val flp = FrameLayout.LayoutParams(wrapContent, wrapContent)
        flp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        this.addView(layout, flp)
    }

    override fun get(): FrameLayout {
        return this
    }
}
