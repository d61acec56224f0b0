/*
 * Hosts a two-page pager with a skin-list page and a nitrogen page, under a white tab indicator
 * whose tabs move the pager to the tapped page. The page fragments are built once in initView and
 * served by the inner FragmentAdapter. The tab titles line up with the pages by index.
 */
package app.customize

import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.view.fragment.nitrogen.NitrogenFragment
import com.lorvenor.beautify.app.view.fragment.skin.SkinListFragment
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.base.SimpleViewModel
import app.databinding.FragmentCustomizeBinding
import app.coordinate.IndicatorBinder
import navigator.IndicatorNavigator
import ui.widgets.TabNavigatorAdapter

class CustomizeFragment : BaseFragment<SimpleViewModel, FragmentCustomizeBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_customize

    override fun initView(savedInstanceState: Bundle?) {
        // Keys are page positions, and getItem reads fragments[position], so the keys must run
        // from 0 to size()-1 with no gaps.
        val fragments = SparseArray<Fragment>()
        fragments[0] = SkinListFragment.newInstance()
        fragments[1] = NitrogenFragment.newInstance()
        binding.viewPager.currentItem = 0
        // childFragmentManager nests the pages inside this fragment, so they follow its lifecycle.
        binding.viewPager.adapter = FragmentAdapter(fragments, childFragmentManager)
        binding.magicIndicator.setBackgroundColor(Color.WHITE)
        val commonNavigator = IndicatorNavigator(requireContext())
        // The title order must match the fragment keys: index 0 is the skin page and index 1 is
        // the nitrogen page.
        commonNavigator.adapter = TabNavigatorAdapter(listOf("自定义皮肤", "自定义氮气"), object : TabNavigatorAdapter.OnTabClickListener {
            override fun onTabClick(index: Int) {
                binding.viewPager.currentItem = index
            }
        })
        binding.magicIndicator.navigator = commonNavigator
        IndicatorBinder.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun loadData() {

    }

    /**
     * Serves the prebuilt page fragments, so the page count is the number of entries in the array.
     */
    inner class FragmentAdapter(
        private val fragments: SparseArray<Fragment>,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int = fragments.size()
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    companion object {
        /**
         * Attaches an empty arguments bundle; no arguments are read.
         */
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = CustomizeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
