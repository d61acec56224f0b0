/*
 * Draws the pager's underline as a rounded rectangle whose ends move between the current and next
 * titles. onTitlesProvided keeps the title row and onPageScrolled stores position and offset, then
 * invalidates; onDraw uses the children's left and right, which are in the row's coordinates,
 * directly as x positions here.
 */
package ui.widgets.navigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import ui.widgets.navigator.base.PagerIndicator

/**
 * A rounded line at the bottom, under the shown title. While the pager scrolls, its left end
 * moves to the next title along [startInterpolator] and its right end along [endInterpolator].
 */
class LineIndicator(context: Context) : View(context), PagerIndicator {
    /** [MODE_EXACTLY]: the line is [lineWidth] wide, centred; otherwise as wide as the title. */
    var mode = 0
    /**
     * Thickness: the line runs from height - lineHeight to the view's bottom.
     */
    var lineHeight = 0
    var lineWidth = 0
    var roundRadius = 0
    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val line = RectF()
    private var titles: ViewGroup? = null
    private var position = 0
    private var positionOffset = 0f

    /** The line's colour (the first one given). */
    fun setColors(vararg colors: Int) {
        // Only the first colour is used; a call with none throws.
        paint.color = colors[0]
    }

    override fun onTitlesProvided(titles: ViewGroup) {
        this.titles = titles
    }

    override fun onPageScrolled(position: Int, positionOffset: Float) {
        this.position = position
        this.positionOffset = positionOffset
        invalidate()
    }

    /**
     * In MODE_EXACTLY a title from 100 to 300 with lineWidth 40 gives a line from 180 to 220.
     */
    private fun left(title: View) =
        if (mode == MODE_EXACTLY) (title.left + title.right - lineWidth) / 2f else title.left.toFloat()

    private fun right(title: View) =
        if (mode == MODE_EXACTLY) (title.left + title.right + lineWidth) / 2f else title.right.toFloat()

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn before the titles are given or when position has no child.
        val current = titles?.getChildAt(position) ?: return
        // On the last title there is no next one, so the line stays put.
        val next = titles?.getChildAt(position + 1) ?: current
        // With linear interpolators, a left end moving from 0 to 200 sits at 100 when
        // positionOffset is 0.5.
        line.set(
            left(current) + (left(next) - left(current)) * startInterpolator.getInterpolation(positionOffset),
            (height - lineHeight).toFloat(),
            right(current) + (right(next) - right(current)) * endInterpolator.getInterpolation(positionOffset),
            height.toFloat()
        )
        canvas.drawRoundRect(line, roundRadius.toFloat(), roundRadius.toFloat(), paint)
    }

    companion object {
        const val MODE_EXACTLY = 2
    }
}
