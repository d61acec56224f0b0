/*
 * Shows five character categories as CategoryFragment pages under a tab strip, plus a search
 * button. currentKey tracks the category key of the shown tab and is updated both by tab clicks
 * and by page-change events. The search click in initView passes that key to SearchActivity.
 */
package com.lorvenor.beautify.app.view.fragment.main

import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.coordinate.IndicatorBinder
import app.databinding.FragmentCharacterBinding
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.view.activity.beautify.SearchActivity
import com.lorvenor.beautify.app.view.fragment.beautify.CategoryFragment
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.base.SimpleViewModel
import navigator.IndicatorNavigator
import ui.widgets.SparseFragmentAdapter
import ui.widgets.TabNavigatorAdapter

class CharacterFragment : BaseFragment<SimpleViewModel, FragmentCharacterBinding>() {

    private val tabTitles = listOf(
        "女生",
        "男生",
        "女宝",
        "男宝",
        "公共",
    )

    /**
     * This list runs parallel to tabTitles: index i pairs a title with the category key that its
     * page loads and that its search uses.
     */
    private val categoryKeys = listOf(
        "characterFemale",
        "characterMale",
        "characterFemaleBaby",
        "characterMaleBaby",
        "characterCommon",
    )

    // Category of the selected tab, used as the search scope
    private var currentKey = categoryKeys[0]

    override fun loadData() {
        binding.viewPager.currentItem = 0
        val pages = SparseArray<Fragment>().apply {
            for (index in tabTitles.indices) {
                // No ad arguments are passed, so no page in these categories is flagged for an ad,
                // and the keyword stays empty.
                put(index, CategoryFragment.newInstance(categoryKeys[index]))
            }
        }
        val adapter = SparseFragmentAdapter(pages, childFragmentManager)
        binding.viewPager.adapter = adapter
        binding.magicIndicator.setBackgroundColor(Color.WHITE)
        IndicatorNavigator(requireContext()).apply {
            setAdapter(TabNavigatorAdapter(tabTitles, object : TabNavigatorAdapter.OnTabClickListener {
                override fun onTabClick(position: Int) {
                    binding.viewPager.currentItem = position
                    // The page listener below sets it too, for swipes. Until the page changes,
                    // search uses the first key, "characterFemale".
                    currentKey = categoryKeys[position]
                }
            }))
        }.also { binding.magicIndicator.navigator = it }
        IndicatorBinder.bind(binding.magicIndicator, binding.viewPager)
        // The listener is registered after the adapter is set, and onPageSelected fires for any
        // change of the visible page, so currentKey keeps in step with what is shown.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentKey = categoryKeys[position]
            }
        })
    }

    /**
     * The click reads currentKey at tap time rather than when the listener is set, so it picks up
     * any later tab change.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.ivSearch.setOnClickListener {
            // Search is scoped to the category of the shown tab.
            SearchActivity.start(currentKey, requireContext())
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_character

    companion object {
        fun newInstance(): Fragment = CharacterFragment()
    }
}
