/*
 * Supplies one BeautifyFragment per category to the dialog's pager, in list order. Fragments are
 * kept in a SparseArray by position so getItem returns the same instance for a position, and each
 * new page gets the listener given at construction.
 */
package com.lorvenor.beautify.app.view.dialog.beautify

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lorvenor.beautify.app.model.sm.CategoryModel

class BeautifyPagerAdapter(
    fm: FragmentManager,
    private var categories: List<CategoryModel>,
    private val listener: BeautifyDialog.ItemListener? = null
) : FragmentPagerAdapter(fm) {
    private val fragmentSparseArray = SparseArray<BeautifyFragment>()

    override fun getCount(): Int {
        return categories.size
    }

    override fun getItem(position: Int): Fragment {
        val existed = fragmentSparseArray[position]
        if (existed != null) {
            return existed
        }
        val category = categories[position]
        // Passes the category's own type and id so the page can look that category up again.
        val fragment = BeautifyFragment.newInstance(category.type, category.id)
        listener?.let {
            fragment.setListener(it)
        }
        fragmentSparseArray.put(position, fragment)
        return fragment
    }
}
