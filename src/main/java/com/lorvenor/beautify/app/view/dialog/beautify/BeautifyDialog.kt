/*
 * Shows a centered dialog that loads the categories for a given type and popup display id, then
 * lays them out as swipeable pages with a tab strip. newInstance packs both values into arguments,
 * and onCreate reads them back. onViewCreated sets a title for the type, shows the loading view
 * and asks BeautifyManager for the categories. When the callback returns, updateViewState either
 * shows an error text or builds the pager through setupPager, where each page is a
 * BeautifyFragment from BeautifyPagerAdapter. A listener set through setListener passes to the
 * pager adapter and on to each page, so item clicks reach the host.
 */
package com.lorvenor.beautify.app.view.dialog.beautify

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.databinding.DialogBeautifyBinding
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.BeautifyManager
import com.lorvenor.beautify.app.model.sm.CategoryModel
import com.lorvenor.beautify.app.model.sm.InfoModel
import com.lorvenor.library.utils.ScreenUtils
import app.coordinate.IndicatorBinder
import navigator.IndicatorNavigator
import ui.widgets.TabNavigatorAdapter

class BeautifyDialog : DialogFragment() {
    /**
     * Callbacks for items picked inside the pages; onInfoDetail has an empty default, so
     * implementers only need to provide onInfoClick.
     */
    interface ItemListener {
        fun onInfoClick(element: InfoModel)

        fun onInfoDetail(element: InfoModel) {}
    }

    companion object {
        private const val TAG = "BeautifyDialog"

        private const val ARG_TYPE = "type"
        private const val ARG_POPUP_DISPLAY_ID = "popup_display_id"

        /**
         * Both values go through arguments so they survive the fragment being recreated; onCreate
         * reads them back with defaults of "car" and an empty id.
         */
        fun newInstance(type: String, popupDisplayId: String): BeautifyDialog {
            val bundle = Bundle()
            bundle.putString(ARG_TYPE, type)
            bundle.putString(ARG_POPUP_DISPLAY_ID, popupDisplayId)
            return BeautifyDialog().also { it.arguments = bundle }
        }
    }

    /**
     * Defaults used until onCreate reads the arguments; type picks the title in onViewCreated and
     * is passed to BeautifyManager together with popupDisplayId.
     */
    private var type = "car"
    private var popupDisplayId = ""
    private lateinit var bindingView: DialogBeautifyBinding
    /**
     * Stays null until the BeautifyManager callback fills it; null and empty both lead to the
     * error state.
     */
    private var categories: List<CategoryModel>? = null
    private var pagerAdapter: BeautifyPagerAdapter? = null
    private var listener: ItemListener? = null

    /**
     * Must be called before the categories arrive, because setupPager hands the current listener
     * to the pager adapter only when it builds it, and the adapter passes it on to each page as
     * that page is created.
     */
    fun setListener(listener: ItemListener) {
        this.listener = listener
    }

    /**
     * Builds a new adapter on the child fragment manager, so the pages are nested in this dialog,
     * and binds the tab strip to the pager so taps switch pages and swipes move the indicator.
     */
    private fun setupPager() {
        val categories = categories ?: return
        pagerAdapter = BeautifyPagerAdapter(childFragmentManager, categories, listener)

        bindingView.viewPager.adapter = pagerAdapter
        bindingView.viewPager.currentItem = 0
        // Keeps the pager from restoring a saved page or state over the freshly built adapter.
        bindingView.viewPager.isSaveEnabled = false

        if (categories.size <= 1) {
            bindingView.headerScroll.visibility = View.GONE
        }

        bindingView.magicIndicator.setBackgroundColor(Color.WHITE)
        val commonNavigator = IndicatorNavigator(requireContext())
        // Tab titles come from the category names in the same order as the pager's pages, so a tab
        // index equals its page index.
        commonNavigator.adapter = TabNavigatorAdapter(categories.map { it.name }, object : TabNavigatorAdapter.OnTabClickListener {
            override fun onTabClick(index: Int) {
                bindingView.viewPager.currentItem = index
            }
        })
        bindingView.magicIndicator.navigator = commonNavigator
        IndicatorBinder.bind(bindingView.magicIndicator, bindingView.viewPager)
    }

    private fun updateViewState() {
        // Reached only from the BeautifyManager callback; hides everything but the error text,
        // including the loading view shown in onViewCreated.
        if (categories.isNullOrEmpty()) {
            bindingView.emptyText.text = "数据加载失败,请稍后再试!"
            bindingView.emptyText.visibility = View.VISIBLE
            bindingView.titleText.visibility = View.GONE
            bindingView.headerScroll.visibility = View.GONE
            bindingView.magicIndicator.visibility = View.GONE
            bindingView.viewPager.visibility = View.GONE
            bindingView.contentLoading.visibility = View.GONE
        } else {
            setupPager()
            bindingView.emptyText.visibility = View.GONE
            bindingView.contentLoading.visibility = View.GONE
            bindingView.titleText.visibility = View.VISIBLE
            // setupPager hides the tab strip for a single category.
            bindingView.headerScroll.visibility = if (categories!!.size > 1) View.VISIBLE else View.GONE
            bindingView.magicIndicator.visibility = View.VISIBLE
            bindingView.viewPager.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getString(ARG_TYPE, "car") ?: "car"
        popupDisplayId = arguments?.getString(ARG_POPUP_DISPLAY_ID, "") ?: ""
    }

    /**
     * The window's content view only supplies layout params for inflation, since attachToRoot is
     * false; the window is then sized to a share of the screen.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        val parent = window?.findViewById<ViewGroup>(android.R.id.content) ?: container
        bindingView = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_beautify, parent, false)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        val layoutParams = window?.attributes
        // Integer math: a 1080 px wide screen gives 1080 * 5 / 6 = 900 px, and a 2000 px tall
        // screen gives 2000 * 2 / 2.5 = 1600 px, which is 80 percent.
        layoutParams?.width = ScreenUtils.getScreenWidth() * 5 / 6
        layoutParams?.height = (ScreenUtils.getScreenHeight() * 2 / 2.5f).toInt()
        window?.attributes = layoutParams

        return bindingView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Start in the loading state; every content view stays hidden until updateViewState runs.
        bindingView.contentLoading.visibility = View.VISIBLE
        bindingView.emptyText.visibility = View.GONE
        bindingView.titleText.visibility = View.GONE
        bindingView.headerScroll.visibility = View.GONE
        bindingView.magicIndicator.visibility = View.GONE
        bindingView.viewPager.visibility = View.GONE

        // A type outside these cases leaves the title as the layout sets it; the five character
        // types share one title.
        when (type) {
            "car" -> {
                bindingView.titleText.text = getString(R.string.beautify_dialog_title_car)
            }
            "motor" -> {
                bindingView.titleText.text = getString(R.string.beautify_dialog_title_motor)
            }
            "skate" -> {
                bindingView.titleText.text = getString(R.string.beautify_dialog_title_skate)
            }
            "pet" -> {
                bindingView.titleText.text = getString(R.string.beautify_dialog_title_peg)
            }
            "other" -> {
                bindingView.titleText.text = getString(R.string.beautify_dialog_title_other)
            }
            "circle" -> {
                bindingView.titleText.text = getString(R.string.beautify_dialog_title_circle)
            }
            "assemble" -> {
                bindingView.titleText.text = getString(R.string.beautify_dialog_title_comp)
            }
            "characterCommon",
            "characterMale",
            "characterFemale",
            "characterMaleBaby",
            "characterFemaleBaby" -> {
                bindingView.titleText.text = getString(R.string.beautify_dialog_title_clothing)
            }
        }

        // The callback stores the result and redraws; the categories may be null or empty, and
        // updateViewState treats both as a failure.
        BeautifyManager.getCategoriesByIds(type, popupDisplayId, this) {
            categories = it
            updateViewState()
        }
    }

    // Falls back to the default show() if the transaction cannot be committed
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state, where a plain commit would throw.
            ft.commitAllowingStateLoss()
        } catch (e: java.lang.IllegalStateException) {
            Log.d(TAG, "Exception", e)
            super.show(manager, tag)
        }
    }
}
