/*
 * Forwards a pager's scroll and selection callbacks to a MagicIndicator's navigator, with one
 * overload for ViewPager and one for ViewPager2. Each bind call adds a listener that stays
 * registered, so binding the same pair twice delivers every event twice.
 */
package app.coordinate

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.lorvenor.ui.widget.indicator.MagicIndicator

/**
 * Keeps a MagicIndicator's navigator in step with a pager: swipes move the indicator and select
 * the title. Bind after the navigator is set.
 */
object IndicatorBinder {
    fun bind(indicator: MagicIndicator, viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // A null navigator drops the event through the safe call instead of throwing. The
                // pixel offset is not passed on.
                indicator.navigator?.onPageScrolled(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                indicator.navigator?.onPageSelected(position)
            }
        })
    }

    fun bind(indicator: MagicIndicator, viewPager: ViewPager2) {
        // onPageScrollStateChanged is not overridden, so scroll-state changes never reach the
        // navigator.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator.navigator?.onPageScrolled(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                indicator.navigator?.onPageSelected(position)
            }
        })
    }
}
