/*
 * While scroll is false the pager handles no touches at all: it neither takes touches away from
 * its children nor moves under a drag.
 */
package com.lorvenor.beautify.app.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be turned off with setScroll(false); setCurrentItem still works.
 */
class ToggleScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    private var scroll = true

    fun setScroll(scroll: Boolean) {
        this.scroll = scroll
    }

    /**
     * With scroll false this returns false, so child views keep every touch.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = scroll && super.onInterceptTouchEvent(ev)

    /**
     * The && short-circuits, so super never sees the event while scroll is false.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean = scroll && super.onTouchEvent(ev)
}
