/*
 * Shows one content type's categories as swipeable pages with a matching tab strip. newInstance
 * packs the type, ad flag, ad position and keyword into the arguments, and initView reads them
 * back into fields. loadData then observes the category list for that type. A null or empty list
 * swaps the loading bar for an empty view; otherwise each category gets its own BeautifyFragment
 * page and a tab titled with its name.
 */
package com.lorvenor.beautify.app.view.fragment.beautify

import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.FragmentCategoryBinding
import app.coordinate.IndicatorBinder
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.BeautifyManager
import com.lorvenor.beautify.app.model.sm.CategoryModel
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.base.SimpleViewModel
import kotlin.properties.Delegates
import navigator.IndicatorNavigator
import ui.widgets.TabNavigatorAdapter

class CategoryFragment : BaseFragment<SimpleViewModel, FragmentCategoryBinding>() {

    /**
     * Delegates.notNull throws if this is read before initView assigns it, so loadData depends on
     * initView having run first.
     */
    private var type by Delegates.notNull<String>()

    // 是否显示广告
    private var showAd by Delegates.notNull<Boolean>()
    private var showAdPosition by Delegates.notNull<Int>()
    private var keyword = ""

    class CategoryPagerAdapter(
        private val fragments: SparseArray<Fragment>,
        fragment: Fragment
    ) :
        FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each argument falls back to its default when the arguments are absent or the key is
        // missing, so in that case type becomes "car".
        type = arguments?.getString(TYPE_ARG, "car") ?: "car"
        showAd = arguments?.getBoolean(SHOW_AD_ARG, false) ?: false
        showAdPosition = arguments?.getInt(SHOW_AD_POSITION_ARG, 0) ?: 0
        keyword = arguments?.getString(KEYWORD_ARG, "") ?: ""
    }

    private fun onCategoriesLoaded(categories: List<CategoryModel>?) {
        if (categories.isNullOrEmpty()) {
            showEmptyState()
        } else {
            showCategories(categories)
        }
    }

    private fun showEmptyState() {
        binding.contentLoadingBar.visibility = View.GONE
        binding.linearLayout.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.setTitle("没有数据")
        binding.emptyView.setDesc("您可以稍后再试")
    }

    private fun showCategories(data: List<CategoryModel>) {
        binding.contentLoadingBar.visibility = View.GONE
        binding.linearLayout.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        val fragments = SparseArray<Fragment>()
        // Only the page whose index equals showAdPosition gets the ad flag, so at most one page
        // does: with showAd true, position 2 and three categories, only the third page is flagged,
        // while position 5 flags none.
        data.forEachIndexed { index, categoryModel ->
            fragments.put(index, BeautifyFragment.newInstance(type, categoryModel.id, showAd && showAdPosition == index, keyword))
        }
        // This is reached only with at least one category, so the tab area is hidden only when
        // there is exactly one; nothing here shows it again.
        if (data.size <= 1) {
            binding.scrollView.visibility = View.GONE
        }
        binding.viewPager.currentItem = 0
        // forEachIndexed fills the SparseArray keys 0 to size-1, so createFragment finds a page
        // for every position the adapter reports.
        binding.viewPager.adapter = CategoryPagerAdapter(fragments, this)
        binding.magicIndicator.setBackgroundColor(Color.WHITE)
        IndicatorNavigator(requireContext()).apply {
            // The tab titles come from the same list in the same order, so tab i selects category
            // page i.
            setAdapter(TabNavigatorAdapter(data.map { it.name }, object : TabNavigatorAdapter.OnTabClickListener {
                override fun onTabClick(position: Int) {
                    binding.viewPager.currentItem = position
                }
            }))
        }.also { binding.magicIndicator.navigator = it }
        IndicatorBinder.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun getLayoutId(): Int = R.layout.fragment_category

    override fun loadData() {
        // Each emitted list, including later updates, rebuilds the view through onCategoriesLoaded
        // while this fragment's lifecycle is active.
        BeautifyManager.getCategories(type, this).observe(this) {
            onCategoriesLoaded(it)
        }
    }

    companion object {
        /**
         * newInstance and initView share these keys, so both must use the same ones or the reads
         * fall back to their defaults.
         */
        private const val TYPE_ARG = "type_key"
        private const val SHOW_AD_ARG = "show_ad_key"
        private const val SHOW_AD_POSITION_ARG = "show_ad_position"
        private const val KEYWORD_ARG = "keyword_key"

        /**
         * With the defaults, no page is flagged for an ad and every model is listed.
         */
        fun newInstance(type: String, showAd: Boolean = false, showAdPosition: Int = 0, keyword: String = ""): Fragment =
            CategoryFragment()
                .apply {
                    arguments = Bundle().also {
                        it.putString(TYPE_ARG, type)
                        it.putBoolean(SHOW_AD_ARG, showAd)
                        it.putInt(SHOW_AD_POSITION_ARG, showAdPosition)
                        it.putString(KEYWORD_ARG, keyword)
                    }
                }
    }

}
