package smalls.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one data value and a link to its owning adapter. All view hooks default to no view, no
 * holder, layout -1 and span size 0.
 */
abstract class BaseBannerAdapter<DATA, VH : RecyclerView.ViewHolder>(private val mData: DATA? = null) {

    private var adapter: MultiTypeAdapter? = null

    fun getAdapter(): MultiTypeAdapter? {
        return adapter
    }

    fun getData(): DATA? {
        return mData
    }

    fun refresh() {
        // Asks the owning adapter to refresh this item. Does nothing before setAdapter.
        adapter?.refreshItem(this)
    }

    fun remove() {
        // Asks the owning adapter to remove this item. Does nothing before setAdapter.
        adapter?.removeItem(this)
    }

    fun setAdapter(adapter: MultiTypeAdapter) {
        this.adapter = adapter
    }

    /**
     * The item's layout resource, inflated when createItemView gives no view
     */
    open fun getItemLayoutRes() = -1

    /**
     * Create View
     * @param parent View
     */
    open fun createItemView(parent: ViewGroup): View? {
        return null
    }

    /**
     * Create ViewHolder
     * @param parent View
     */
    open fun createViewHolder(parent: ViewGroup): VH? {
        return null
    }

    /**
     * Bind data to View
     * @param holder ViewHolder
     * @param position Int
     */
    abstract fun bindViewHolder(holder: VH, position: Int)

    /**
     * The item's span size in a grid; 0 or less takes the whole row
     */
    open fun getSpanSize(): Int {
        return 0
    }


    /**
     * View 与窗口分离时调用
     */
    open fun onViewDetachedFromWindow(holder: VH) {

    }
    /**
     * View 与窗口连接时调用
     */
    open fun onViewAttachedToWindow(holder: VH) {

    }
}
