/*
 * Adds timed auto-advance to ViewPager: startAutoPlay posts scrollRunnable, which moves one page
 * on and re-posts itself every intervalTime ms until touches, detaching or setAutoPlay(false)
 * clear the Handler queue. Past the last page it jumps to the adapter's start position, so the
 * adapter must be a BannerPagerAdapter.
 */
package smalls.ui.banner

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import ui.banner.adapter.BannerPagerAdapter

class AutoScrollViewPager(context: Context) : ViewPager(context) {

    private var autoPlay = true
    private var intervalTime = 0

    private var isLaidOut = false
    /**
     * Handler() binds to the looper of the thread that constructs the pager, so every post runs
     * there.
     */
    private val handler = Handler()

    private val scrollRunnable = object : Runnable {
        override fun run() {
            scrollToNextItem()
            handler.postDelayed(this, intervalTime.toLong())
        }
    }

    private fun scrollToNextItem(): Int {
        if (adapter == null || adapter!!.count <= 1) {
            stopAutoPlay()
            return -1
        }
        // E.g. count 5, current 4: item 5 reaches count, so the pager returns to
        // getStartPosition().
        var item = currentItem + 1
        if (item >= adapter!!.count) {
            item = (adapter as BannerPagerAdapter).getStartPosition()
        }
        setCurrentItem(item, true)
        return item
    }

    fun startAutoPlay() {
        // Clearing first keeps repeated calls from stacking several self-reposting loops.
        handler.removeCallbacksAndMessages(null)
        if (autoPlay) {
            handler.postDelayed(scrollRunnable, intervalTime.toLong())
        }
    }

    fun stopAutoPlay() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val adapter = adapter
        // Only a pager that was laid out before and still holds pages gets the flag reset when
        // re-attached.
        if (isLaidOut && adapter != null && adapter.count > 0) {
            // 通过反射把 ViewPager 内部的布局标记置为 false
            try {
                val field = ViewPager::class.java.getDeclaredField("mFirstLayout")
                field.isAccessible = true
                field[this] = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        startAutoPlay()
    }

    override fun onDetachedFromWindow() {
        // The cast needs an Activity context and throws otherwise.
        if ((context as Activity).isFinishing) {
            super.onDetachedFromWindow()
        }
        stopAutoPlay()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        isLaidOut = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Any press or move pauses play; release or cancel restarts it with a full interval.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startAutoPlay()
            else -> stopAutoPlay()
        }
        return super.onTouchEvent(ev)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        if (!autoPlay) {
            handler.removeCallbacks(scrollRunnable)
        } else if (isAttachedToWindow) {
            // Attached pagers start now; others start in onAttachedToWindow.
            startAutoPlay()
        }
    }

    fun setIntervalTime(intervalTime: Int) {
        // Read on each post, so a new value applies from the next scheduled step.
        this.intervalTime = intervalTime
    }

    // 通过反射替换 ViewPager 的滚动器以控制滚动时长
    fun setScrollDuration(duration: Int)    {
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(this, FixedSpeedScroller(context, duration))
        } catch (e: Exception) {
            // If reflection fails, the existing scroller stays in place.
            e.printStackTrace()
        }

    }
}
