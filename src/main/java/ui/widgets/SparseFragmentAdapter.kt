/*
 * Serves pager fragments from a SparseArray, counting its entries.
 */
package ui.widgets

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager pages kept by position in a SparseArray, so its keys must run 0 to count-1.
 */
@Suppress("DEPRECATION")
class SparseFragmentAdapter(private val fragments: SparseArray<Fragment>, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {
    override fun getCount(): Int = fragments.size()

    /**
     * SparseArray's get operator takes a key, so the page position is used as the key.
     */
    override fun getItem(position: Int): Fragment = fragments[position]
}
