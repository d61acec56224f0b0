package smalls.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one data value and a link to its owning adapter. All view hooks default to no view, no
 * holder, view type -1 and zero items.
 */
abstract class BaseBannerAdapter<DATA, VH : RecyclerView.ViewHolder>(private val mData: DATA? = null) {

    private var adapter: MultiTypeAdapter? = null

    fun getAdapter(): MultiTypeAdapter? {
        return adapter
    }

    fun getData(): DATA? {
        return mData
    }

    fun getRecyclerView() {
        // Asks the owning adapter to refresh this item. Does nothing before setAdapter.
        adapter?.refreshItem(this)
    }

    fun getDataObjects() {
        // Asks the owning adapter to remove this item. Does nothing before setAdapter.
        adapter?.removeItem(this)
    }

    fun setAdapter(adapter: MultiTypeAdapter) {
        this.adapter = adapter
    }

    /**
     * Get RecyclerView.ViewType
     */
    open fun getItemViewType2() = -1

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
     * Get RecyclerView.Count
     */
    open fun getItemCount2(): Int {
        return 0
    }


    /**
     * View 与窗口分离时调用
     */
    open fun onViewDetachedFromWindow2(holder: VH) {

    }
    /**
     * View 与窗口连接时调用
     */
    open fun onViewAttachedToWindow2(holder: VH) {

    }
}
