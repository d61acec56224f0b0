/*
 * Shows one category of items as a grid inside a page of BeautifyDialog. newInstance stores the
 * type and category id in arguments, and initView reads them back and asks BeautifyManager for
 * that category. setupList then builds the grid and fills it with one BeautifyItemBinder per item.
 * Clicks on an item go to the listener set through setListener, which BeautifyPagerAdapter
 * supplies when it creates the page.
 */
package com.lorvenor.beautify.app.view.dialog.beautify

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.FragmentBeautifyBinding
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.BeautifyManager
import com.lorvenor.beautify.app.model.sm.CategoryModel
import com.lorvenor.beautify.app.view.fragment.beautify.BeautifyItemBinder
import com.lorvenor.beautify.app.view.widget.GridSpaceDecoration
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.library.utils.ScreenUtils
import kotlin.properties.Delegates
import smalls.ui.adapter.MultiTypeAdapter

class BeautifyFragment : BaseFragment<SimpleViewModel, FragmentBeautifyBinding>() {
    companion object {
        private const val TYPE_KEY: String = "type_key"
        private const val CID_KEY: String = "cid_key"

        fun newInstance(type: String, cid: Int): BeautifyFragment {
            val args = Bundle()
            args.putString(TYPE_KEY, type)
            args.putInt(CID_KEY, cid)
            val fragment = BeautifyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var adapter: MultiTypeAdapter? = null

    private var category: CategoryModel? = null
    /**
     * Delegates.notNull throws if read before initView assigns it.
     */
    private var type: String by Delegates.notNull()
    private var cid: Int by Delegates.notNull()

    private var listener: BeautifyDialog.ItemListener? = null

    fun setListener(listener: BeautifyDialog.ItemListener) {
        this.listener = listener
    }

    private fun setupList() {
        // The column count comes from the category's lineDisplay, or is 2 when the category or
        // that field is null; the same count feeds the grid spacing.
        val column = category?.lineDisplay ?: 2
        adapter = MultiTypeAdapter(requireContext())
        binding.recyclerView.layoutManager = GridLayoutManager(context, column)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridSpaceDecoration(ScreenUtils.dpToPx(6f), column))
        binding.recyclerView.setHasFixedSize(true)
        val itemList = ArrayList<BeautifyItemBinder>()
        // A null category or a null item list leaves itemList empty, so the grid is cleared and
        // shows nothing.
        category?.let { category ->
            category.items?.let { list ->
                for (info in list) {
                    // Each binder's click ignores its two arguments and passes its own info to the
                    // listener, if one is set.
                    itemList.add(BeautifyItemBinder(category, info, BeautifyItemBinder.ItemType.DIALOG) { _, _ ->
                        listener?.onInfoClick(info)
                    })
                }
            }
        }
        adapter?.clear()
        adapter?.addItems(itemList, true)
    }

    override fun getLayoutId(): Int = R.layout.fragment_beautify

    /**
     * Loading starts from initView instead.
     */
    override fun loadData() {}

    override fun initView(savedInstanceState: Bundle?) {
        // Missing arguments fall back to id 1 and type "car".
        cid = arguments?.getInt(CID_KEY, 1) ?: 1
        type = arguments?.getString(TYPE_KEY, "car") ?: "car"

        BeautifyManager.getCategoryById(type, cid, this) {
            // A null result leaves the category and the list untouched.
            it?.let {
                category = it
                setupList()
            }
        }
    }
}
