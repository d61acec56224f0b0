/*
 * Makes pager scrolls take a fixed time.
 */
package smalls.ui.banner

import android.content.Context
import android.widget.Scroller

/**
 * A Scroller whose every scroll takes the given duration (ms), whatever the pager asks for.
 */
class FixedSpeedScroller(context: Context, private val duration: Int) : Scroller(context) {

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // The pager's requested duration is dropped in favour of the one given to the constructor.
        super.startScroll(startX, startY, dx, dy, this.duration)
    }
}
