/*
 * Shows a bottom sheet listing the given strings, one row per string, and reports the tapped row's
 * index to the caller's listener. The constructor inflates the panel and sets the title. It wraps
 * each string in an Item whose callback carries its index, and hands the items to a
 * MultiTypeAdapter on a vertical RecyclerView with a thin divider. onCreate then sizes the window
 * to full width and nine tenths of the screen height, anchored at the bottom. A tap goes from the
 * row's click listener through a 100 ms delay to the Item callback and then to the listener; when
 * hideSelf is set, a dismiss follows 50 ms later.
 */
package com.lorvenor.common.dialog

import smalls.ui.adapter.BaseBannerAdapter
import smalls.ui.adapter.BaseViewHolder
import smalls.ui.adapter.MultiTypeAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorvenor.common.R
import com.lorvenor.library.utils.ScreenUtils
import com.lorvenor.ui.utils.DisplayUtils
import app.binding.RecyclerPanelBinding
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * 选择弹窗
 */
class ChoiceBottomSheet(
    context: Context,
    list: List<String>,
    itemClickListener: OnItemClickListener,
    title: String = "请选择一项",
    hideTitle: Boolean = false,
    hideSelf: Boolean = true
) : BottomSheetDialog(context) {

    private var binding: RecyclerPanelBinding =
        DataBindingUtil.inflate(
            layoutInflater,
            R.layout.recycler_panel,
            null,
            false
        )
    private val adapter = MultiTypeAdapter(context)

    init {
        setContentView(binding.root)
        binding.subtitleText.text = title
        if (hideTitle) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
            // Tapping the title view closes the sheet without calling the listener.
            binding.titleText.setOnClickListener { dismiss() }
        }
        val items = ArrayList<Item>()
        // The index i captured here is the position in the original list, so an empty list gives
        // an empty sheet and the listener is never called.
        list.forEachIndexed { i, s ->
            items += Item(s) {
                // Here this is the sheet itself, so the listener can dismiss it or read from it.
                itemClickListener.onItemSelected(i, binding.root, this)
                if (hideSelf) {
                    // Dismissal waits 50 ms after the listener returns, which makes about 150 ms
                    // from tap to close once the row's own delay is counted.
                    binding.root.postDelayed({ dismiss() }, 50)
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        addDivider()
        binding.recyclerView.adapter = adapter
        adapter.clear()
        adapter.addItems(items, true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置弹窗宽度
        val layoutParams = window!!.attributes
        layoutParams.width = ScreenUtils.getScreenWidth()
        window!!.attributes = layoutParams
        val screenHeight = getScreenHeight(context)
        val dialogHeight = if (screenHeight != 0) WindowManager.LayoutParams.MATCH_PARENT else screenHeight
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight)
        // 弹窗高度
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() * 9 / 10)
        // 设置弹窗位置
        window!!.setGravity(Gravity.BOTTOM)
    }

    /**
     * Reads the display size from the window service; the y value is the height in pixels.
     */
    private fun getScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        return point.y
    }

    private fun addDivider() {
        val spacesItemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(Color.parseColor("#EEEEEE"))
        // The divider drawable is 10 px wide and 0.5 dp high, and for a vertical list
        // DividerItemDecoration uses the drawable's intrinsic height as the line thickness.
        drawable.setSize(10, DisplayUtils.dpToPx(0.5f))
        spacesItemDecoration.setDrawable(drawable)
        binding.recyclerView.addItemDecoration(spacesItemDecoration)
    }

    /**
     * Callers implement this to receive the zero-based index of the chosen string, the sheet's
     * root view and the sheet.
     */
    interface OnItemClickListener {
        fun onItemSelected(position: Int, view: View, dialog: ChoiceBottomSheet)
    }

    inner class Item(
        private val text: String,
        private val callback: (() -> Unit)? = null
    ) :
        BaseBannerAdapter<String, BaseViewHolder>() {
        override fun getItemLayoutRes(): Int {
            return R.layout.recycler_item
        }

        override fun bindViewHolder(holder: BaseViewHolder, position: Int) {
            (holder.findView(R.id.item_text) as TextView?)?.text = text
            holder.itemView.setOnClickListener {
                onItemClick(holder, it)
            }
        }

        private fun onItemClick(holder: BaseViewHolder, view: View) {
            // The callback is posted on the row's view and runs 100 ms after the click.
            holder.itemView.postDelayed({ invokeCallback(this) }, 100)
        }

        private fun invokeCallback(item: Item) {
            item.callback?.invoke()
        }
    }
}
