/*
 * Hosts CustomizeFragment, DiyFragment, RepairFragment and ReductionFragment as pages of a pager
 * with a tab strip above it. All setup happens in loadData, which fills a sparse page map keyed 0
 * to 3, attaches the adapter and wires tab clicks to switch pages.
 */
package com.lorvenor.beautify.app.view.fragment.main

import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import app.coordinate.IndicatorBinder
import app.customize.CustomizeFragment
import app.databinding.FragmentAdvancedBinding
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.view.fragment.diy.DiyFragment
import com.lorvenor.beautify.app.view.fragment.reduction.ReductionFragment
import com.lorvenor.beautify.app.view.fragment.repair.RepairFragment
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.base.SimpleViewModel
import navigator.IndicatorNavigator
import ui.widgets.SparseFragmentAdapter
import ui.widgets.TabNavigatorAdapter

class AdvancedFragment : BaseFragment<SimpleViewModel, FragmentAdvancedBinding>() {

    /**
     * The title order must match the page keys in loadData: title i labels the page put at key i.
     */
    private val tabTitles = listOf(
        "自定义",
        "DIY工具",
        "修复工具",
        "还原工具",
    )

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun getLayoutId(): Int = R.layout.fragment_advanced

    override fun loadData() {
        binding.viewPager.currentItem = 0
        val pages = SparseArray<Fragment>().apply {
            put(0, CustomizeFragment.newInstance())
            put(1, DiyFragment.newInstance())
            put(2, RepairFragment.newInstance())
            put(3, ReductionFragment.newInstance())
        }
        // Uses childFragmentManager because the pages are nested inside this fragment rather than
        // placed directly in the activity.
        val adapter = SparseFragmentAdapter(pages, childFragmentManager)
        binding.viewPager.adapter = adapter
        binding.magicIndicator.setBackgroundColor(Color.WHITE)
        IndicatorNavigator(requireContext()).apply {
            setAdapter(TabNavigatorAdapter(tabTitles, object : TabNavigatorAdapter.OnTabClickListener {
                override fun onTabClick(position: Int) {
                    // Tapping a tab jumps the pager to the page with the same index.
                    binding.viewPager.currentItem = position
                }
            }))
        }.also { binding.magicIndicator.navigator = it }
        IndicatorBinder.bind(binding.magicIndicator, binding.viewPager)
    }

    companion object {
        fun newInstance(): Fragment = AdvancedFragment()
    }
}
