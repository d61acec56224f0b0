/*
 * Shows seven category types, each as a CategoryFragment page, in a pager under a tab strip that
 * loadData builds.
 */
package com.lorvenor.beautify.app.view.fragment.main

import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import app.coordinate.IndicatorBinder
import app.databinding.FragmentCarBinding
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.view.fragment.beautify.CategoryFragment
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.base.SimpleViewModel
import navigator.IndicatorNavigator
import ui.widgets.SparseFragmentAdapter
import ui.widgets.TabNavigatorAdapter

class BeautifyTabsFragment : BaseFragment<SimpleViewModel, FragmentCarBinding>() {

    private val tabTitles = listOf(
        "赛车",
        "皮肤",
        "摩托",
        "滑板",
        "宠物",
        "组装车",
        "其他",
    )

    /**
     * This list runs parallel to tabTitles: the key at index i is the type passed to the page
     * labelled by title i, so both lists must keep the same length and order.
     */
    private val categoryKeys = listOf(
        "car",
        "skin",
        "motor",
        "skate",
        "pet",
        "assemble",
        "other",
    )

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun getLayoutId(): Int = R.layout.fragment_car

    override fun loadData() {
        binding.viewPager.currentItem = 0
        val pages = SparseArray<Fragment>().apply {
            // The loop runs over the title indices, so a key list shorter than the titles would
            // throw IndexOutOfBoundsException here.
            for (index in tabTitles.indices) {
                // Only the first tab, "car", turns ads on; with the default position 0, the first
                // category page inside it is the one flagged.
                put(index, CategoryFragment.newInstance(categoryKeys[index], index == 0))
            }
        }
        val adapter = SparseFragmentAdapter(pages, childFragmentManager)
        binding.viewPager.adapter = adapter
        binding.magicIndicator.setBackgroundColor(Color.WHITE)
        IndicatorNavigator(requireContext()).apply {
            setAdapter(TabNavigatorAdapter(tabTitles, object : TabNavigatorAdapter.OnTabClickListener {
                override fun onTabClick(position: Int) {
                    // A tab click moves the pager to the matching index.
                    binding.viewPager.currentItem = position
                }
            }))
        }.also { binding.magicIndicator.navigator = it }
        IndicatorBinder.bind(binding.magicIndicator, binding.viewPager)
    }

    companion object {
        fun newInstance(): Fragment = BeautifyTabsFragment()
    }
}
