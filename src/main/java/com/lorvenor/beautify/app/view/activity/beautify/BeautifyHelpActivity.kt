/*
 * Shows two help pages, car and clothing tutorials, in a ViewPager2 paired with a title indicator.
 * initView builds a SparseArray of the two fragments keyed 0 and 1 and wraps it in
 * HelpPagerAdapter. It links indicator and pager both ways: tab clicks set the pager item, and
 * IndicatorBinder keeps the indicator on the shown page. The lifecycle overrides forward to Jzvd's
 * static player controls, so video in the help pages pauses, resumes and is released with the
 * page, and Jzvd can consume back presses first.
 */
package com.lorvenor.beautify.app.view.activity.beautify

import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.ActivityBeautifyHelpBinding
import cn.jzvd.Jzvd
import com.smalls.chaoren.q.R
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.base.SimpleViewModel
import help.BeautifyCarHelpFragment
import help.BeautifyCharacterHelpFragment
import app.coordinate.IndicatorBinder
import navigator.IndicatorNavigator
import ui.widgets.TabNavigatorAdapter

/**
 * 美化说明页面
 */
class BeautifyHelpActivity : BaseActivity<SimpleViewModel, ActivityBeautifyHelpBinding>() {


    /**
     * Titles are matched to pages by index, so their order must follow the fragments put in
     * initView.
     */
    private val tabTitles = listOf(
        "赛车美化教程",
        "服装美化教程"
    )

    override fun initView() {
        with(binding) {
            ivBack.setOnClickListener(::onBackClicked)

            viewPager.currentItem = 0

            // Keys must run from 0 to size-1 with no gaps, since createFragment looks pages up by
            // position and getItemCount is the array size.
            val fragments = SparseArray<Fragment>()
            fragments.put(0, BeautifyCarHelpFragment.newInstance())
            fragments.put(1, BeautifyCharacterHelpFragment.newInstance())

            viewPager.adapter = HelpPagerAdapter(
                fragments = fragments,
                fm = supportFragmentManager,
                lifecycle = this@BeautifyHelpActivity.lifecycle
            )

            magicIndicator.setBackgroundColor(Color.WHITE)

            val commonNavigator = IndicatorNavigator(this@BeautifyHelpActivity)
            commonNavigator.adapter = TabNavigatorAdapter(
                titles = tabTitles,
                listener = object : TabNavigatorAdapter.OnTabClickListener {
                    override fun onTabClick(position: Int) {
                        // Tab clicks move the pager with ViewPager2's default smooth scroll.
                        binding.viewPager.setCurrentItem(position)
                    }
                },
                textSize = 18f
            )
            magicIndicator.navigator = commonNavigator
            IndicatorBinder.bind(magicIndicator, viewPager)
        }
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLightMode()
        setContentView(R.layout.activity_beautify_help)
    }

    override fun onBackPressed() {
        // When Jzvd.backPress() returns true, the back press is consumed here and the page stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all Jzvd players once the page is destroyed.
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // Paired with goOnPlayOnResume in onResume, so Jzvd pauses playback while the page is
        // hidden and continues it on return.
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    class HelpPagerAdapter(
        private val fragments: SparseArray<Fragment>,
        fm: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fm, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            // Returns the prebuilt instance stored under this position rather than creating a new
            // one.
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size()
        }
    }
}
