/*
 * Tracks one selected index over the tab views, setting View.isSelected and calling the listeners
 * on each change.
 */
package com.lorvenor.ui.widget.bottomtab

import android.view.View
import androidx.viewpager.widget.ViewPager
import listener.OnTabSelectedListener

/**
 * Selects one tab of a PageNavigationView at a time, the first one to begin with. A tap on a tab,
 * or the bound pager turning to its page, selects it and tells the listeners.
 */
class BottomTabNavigator(private val tabs: List<View>) {
    private val listeners = ArrayList<OnTabSelectedListener>()
    /**
     * -1 means no tab is selected yet, which is why the first onTabSelected reports prePosition
     * -1.
     */
    private var selected = -1

    init {
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { select(index) } }
        // Runs inside the constructor, before any listener can be added, so listeners never hear
        // this first selection.
        select(0)
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners += listener
    }

    fun bind(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
    }

    private fun select(position: Int) {
        // Reselecting the current tab does nothing; otherwise, going from tab 0 to tab 2 calls
        // onTabUnselected(0) and then onTabSelected(2, 0).
        if (position == selected) return
        val previous = selected
        selected = position
        tabs.forEachIndexed { index, tab -> tab.isSelected = index == position }
        if (previous >= 0) listeners.forEach { it.onTabUnselected(previous) }
        listeners.forEach { it.onTabSelected(position, previous) }
    }
}
