/*
 * Shows the banner position as "current / count" in white text at the bottom end corner. setCount
 * builds a row of three TextViews. setCurrent rewrites the first and third by child index, so it
 * relies on that order and on setCount having run with a positive count.
 */
package app.ui2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvenor.ui.utils.DisplayUtils
import kotlin.jvm.JvmOverloads

/**
 * 文字指示器
 *
 */
class TextIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BannerIndicator<FrameLayout> {

    private var rightPadding = DisplayUtils.dp2px(context, 10f)
    private var bottomPadding = DisplayUtils.dp2px(context, 10f)

    override fun setCurrent(currentIndex: Int, count: Int) {
        val layout = getChildAt(0) as ViewGroup
        // Child 1 is the " / " separator, so the total sits at index 2.
        val currentTip = layout.getChildAt(0) as TextView
        val countTip = layout.getChildAt(2) as TextView
        // The displayed index is 1-based: currentIndex 0 with count 5 shows 1 / 5.
        currentTip.text = (currentIndex + 1).toString()
        countTip.text = count.toString()

    }

    companion object {
        private const val wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun setCount(count: Int) {
        this.removeAllViews()

        if (count <= 0) {
            return
        }

        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        // Only right and bottom padding are set, 10dp each, which keeps the text off the corner.
        layout.setPadding(0, 0, rightPadding, bottomPadding)
        val currentTip = TextView(context)
        // Starts at 1 to match the first page before any setCurrent call.
        currentTip.text = "1"
        currentTip.setTextColor(Color.WHITE)
        currentTip.textSize = 13f
        layout.addView(currentTip)
        val splitTip = TextView(context)
        splitTip.text = " / "
        splitTip.setTextColor(Color.WHITE)
        layout.addView(splitTip)
        val countTip = TextView(context)
        countTip.text = count.toString()
        countTip.setTextColor(Color.WHITE)
        countTip.textSize = 14f
        layout.addView(countTip)

        val flp = FrameLayout.LayoutParams(wrapContent, wrapContent)
        flp.gravity = Gravity.END or Gravity.BOTTOM
        this.addView(layout, flp)
    }

    override fun get(): FrameLayout {
        return this
    }
}
