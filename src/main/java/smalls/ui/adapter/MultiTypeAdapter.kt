/*
 * Shows a list of item adapters between header and footer views in one RecyclerView, with adapter
 * positions laid out as headers, then data items, then footers. Headers and footers sit in sparse
 * arrays keyed by numbers that only grow, and those keys double as their view types. A data item's
 * view type is the hash code of its class. getItemViewType records which data index produced each
 * type, and onCreateViewHolder reads that record to build the holder, so a type must be requested
 * before it is created. Grid and staggered grid span sizes come from each item's getSpanSize, and
 * dataObjects mirrors the non-null data of dataItems in order.
 */
package smalls.ui.adapter

import android.content.Context
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType

/**
 * RecyclerView adapter that shows typed data items between header and footer views.
 */
open class MultiTypeAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * These counters are shared by all instances and only increase, so each header or footer
         * added gets a new key, and header keys start below footer keys.
         */
        private var nextHeaderKey = 500000000
        private var nextFooterKey = 600000000
    }

    private var recyclerViewRef: WeakReference<RecyclerView>? = null

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Item adapters in data order; index i sits at adapter position i + headerCount.
     */
    val dataItems = ArrayList<BaseBannerAdapter<*, out RecyclerView.ViewHolder>>()
    /**
     * Holds the non-null getData() values of dataItems in the same order; items with null data
     * have no entry, so an index here can be lower than the same item's index in dataItems.
     */
    val dataObjects = ArrayList<Any>()
    /**
     * Maps a data view type to the last data index that reported it in getItemViewType.
     */
    private val viewTypeToPosition = SparseIntArray()
    /**
     * Keys only grow, so array order is insertion order and a header's array index equals its
     * adapter position.
     */
    private val headerViews = SparseArray<View>()
    private val footerViews = SparseArray<View>()

    // Instantiates the ViewHolder class given as a generic argument of the item's superclass.
    @Suppress("UNCHECKED_CAST")
    private fun createViewHolder(type: Class<*>, itemView: View): RecyclerView.ViewHolder {
        // Only the direct superclass's type arguments are checked. The first ViewHolder subclass
        // with a public (View) constructor wins, and a failing one is printed before the next is
        // tried, with DefaultViewHolder as the fallback.
        val genericType = type.genericSuperclass
        if (genericType is ParameterizedType) {
            for (t in genericType.actualTypeArguments) {
                if (t is Class<*> && RecyclerView.ViewHolder::class.java.isAssignableFrom(t)) {
                    try {
                        val holderClass = t as Class<out RecyclerView.ViewHolder>
                        val constructor = holderClass.getConstructor(View::class.java)
                        return constructor.newInstance(itemView)
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }
            }
        }
        return DefaultViewHolder(itemView)
    }

    private fun isFooterPosition(position: Int): Boolean {
        // Example: with 2 headers and 3 items, footers start at position 5.
        return position >= headerCount + dataItemCount
    }

    private fun isHeaderPosition(position: Int): Boolean {
        // Negative positions, such as -1 for no position, also count as header positions.
        return position < headerViews.size()
    }

    fun addFooter(view: View) {
        // A view already present is ignored, so the same view is never added twice.
        if (footerViews.indexOfValue(view) < 0) {
            footerViews.put(nextFooterKey++, view)
            // Keys only grow, so the new footer sorts last and sits at the last position.
            notifyItemInserted(itemCount - 1)
        }
    }

    fun addHeader(view: View) {
        if (headerViews.indexOfValue(view) < 0) {
            headerViews.put(nextHeaderKey++, view)
            // The new header has the largest key, so it is the last header and its adapter
            // position is headerCount - 1.
            notifyItemInserted(headerViews.size() - 1)
        }
    }

    fun insertItem(index: Int, dataItem: BaseBannerAdapter<*, out RecyclerView.ViewHolder>, notify: Boolean) {
        // Example: with dataItems A(data), B(null), C(data), inserting D with data at 2 counts one
        // earlier item with data. D's data therefore goes to dataObjects index 1, between A's and
        // C's, and a negative index appends to both lists.
        if (index >= 0) {
            dataItems.add(index, dataItem)
            // dataObjects skips items without data, so its index counts the earlier items with data.
            dataItem.getData()?.let { dataObjects.add(dataItems.take(index).count { d -> d.getData() != null }, it) }
        } else {
            dataItems.add(dataItem)
            dataItem.getData()?.let { dataObjects.add(it) }
        }
        // The notified position is the data index shifted past the headers.
        val pos = if (index >= 0) index else dataItems.size - 1
        if (notify) {
            notifyItemInserted(pos + headerCount)
        }
        // The item gets its back reference even when notify is false.
        dataItem.setAdapter(this)
    }

    override fun getItemCount(): Int {
        // Example: 2 headers, 3 items and 1 footer give 6 positions.
        return dataItems.size + headerCount + footerCount
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) {
            headerViews.keyAt(position)
        } else if (isFooterPosition(position)) {
            // Example: with 2 headers and 3 items, position 5 maps to footer index 0.
            val index = position - headerCount - dataItemCount
            footerViews.keyAt(index)
        } else {
            val pos = position - headerCount
            val adapterClass = dataItems[pos].javaClass
            // Items of the same class share one view type and so share recycled holders.
            val viewType = adapterClass.hashCode()
            // Records which data index has this type so onCreateViewHolder can ask that item for
            // the holder; a later item of the same class overwrites it.
            viewTypeToPosition.put(viewType, pos)
            viewType
        }
    }

    fun addItems(items: List<BaseBannerAdapter<*, out RecyclerView.ViewHolder>>, notify: Boolean) {
        // New items go at the end, so the notified range starts at the old size shifted past the
        // headers.
        val start = dataItems.size
        for (item in items) {
            dataItems.add(item)
            // setAdapter runs before the data is read, and items with null data add nothing to
            // dataObjects.
            item.setAdapter(this)
            item.getData()?.let { dataObjects.add(it) } ?: continue
        }
        if (notify) {
            notifyItemRangeInserted(start + headerCount, items.size)
        }
    }

    fun clear() {
        // Headers and footers are kept; only data items and their data are dropped.
        dataItems.clear()
        dataObjects.clear()
        notifyDataSetChanged()
    }

    val recyclerView: RecyclerView?
        get() = recyclerViewRef?.get()
    val footerCount: Int
        get() = footerViews.size()
    val headerCount: Int
        get() = headerViews.size()

    @Suppress("UNCHECKED_CAST")
    fun getItem(position: Int): BaseBannerAdapter<*, RecyclerView.ViewHolder>? {
        // Takes a data index, not an adapter position; an index out of range gives null.
        return if (position in 0 until dataItems.size) {
            // The cast lets callers pass any ViewHolder to the item's methods.
            dataItems[position] as BaseBannerAdapter<*, RecyclerView.ViewHolder>
        } else null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Held weakly, so the adapter alone does not keep the RecyclerView reachable, and
        // recyclerView gives null once the view is collected or detached.
        recyclerViewRef = WeakReference(recyclerView)
        val lm = recyclerView.layoutManager
        if (lm is GridLayoutManager) {
            // Read once here, so the lookup keeps using this span count.
            val spanCount = lm.spanCount
            // An item takes getSpanSize() spans. Headers, footers and items with a
            // non-positive count take the whole row.
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (!isHeaderPosition(position) && !isFooterPosition(position)) {
                        val adapterPos = position - headerCount
                        if (adapterPos < dataItems.size) {
                            val adapter = getItem(adapterPos)
                            return if (adapter != null) {
                                val count = adapter.getSpanSize()
                                // Example: with spanCount 4, a span size of 2 takes half a row and
                                // 0 takes all 4 spans.
                                if (count > 0) count else spanCount
                            } else spanCount
                        }
                        return spanCount
                    }
                    return spanCount
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            // The item gets its data index, not its adapter position; headers and footers are
            // never bound.
            val pos = position - headerCount
            getItem(pos)?.bindViewHolder(holder, pos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Header keys are checked before footer keys, and any other type is treated as a data item
        // type.
        return if (headerViews.indexOfKey(viewType) >= 0) {
            val headerView = headerViews[viewType]
            HeaderViewHolder(headerView)
        } else if (footerViews.indexOfKey(viewType) >= 0) {
            val footerView = footerViews[viewType]
            FooterViewHolder(footerView)
        } else {
            // Relies on getItemViewType having recorded this type first.
            val position = viewTypeToPosition[viewType]
            val adapter = dataItems[position]
            // A holder built by the item is used first; otherwise the view comes from
            // createItemView, then from inflating getItemLayoutRes, and a negative layout resource
            // throws.
            adapter.createViewHolder(parent)?.let {
                return it
            } ?: run {
                val itemView = adapter.createItemView(parent) ?: inflater.inflate(adapter.getItemLayoutRes().apply {
                    if (this < 0) {
                        throw RuntimeException("SmAdapter -> SmDataItem:${adapter.javaClass.name} must override getItemView or getItemLayoutRes")
                    }
                }, parent, false)
                // The holder class is read from the item adapter's generic superclass.
                createViewHolder(adapter.javaClass, itemView)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Once cleared, recyclerView is null, so onViewAttachedToWindow does nothing afterwards.
        recyclerViewRef?.clear()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        recyclerView?.let { rv ->
            val position = rv.getChildAdapterPosition(holder.itemView)
            val isHeaderOrFooterViewPosition = isHeaderPosition(position) || isFooterPosition(position)
            // Headers and footers have no item, so they take the full span here.
            val headerOrFooterLp = holder.itemView.layoutParams
            if (isHeaderOrFooterViewPosition && headerOrFooterLp is StaggeredGridLayoutManager.LayoutParams) {
                headerOrFooterLp.isFullSpan = true
                return
            }
            // A header position gives a negative index and a footer position gives one past the
            // end, so getItem returns null for both and no item callback runs.
            getItem(position - headerCount)?.let {
                val lp = holder.itemView.layoutParams
                if (lp is StaggeredGridLayoutManager.LayoutParams) {
                    val manager = rv.layoutManager as StaggeredGridLayoutManager?
                    if (isHeaderOrFooterViewPosition) {
                        lp.isFullSpan = true
                        return
                    } else if (it.getSpanSize() == manager!!.spanCount) {
                        lp.isFullSpan = true
                    }
                }
                // The item's attach callback runs for any layout manager, not only for staggered
                // grids.
                it.onViewAttachedToWindow(holder)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // A holder with no position (-1) counts as a header position, so no item callback runs for
        // it.
        val position = holder.adapterPosition
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            getItem(position - headerCount)?.onViewDetachedFromWindow(holder)
        }
    }

    val dataItemCount: Int
        get() = dataItems.size

    fun refreshItem(item: BaseBannerAdapter<*, out RecyclerView.ViewHolder>) {
        // Notifies the item's adapter position, found with indexOf in dataItems.
        notifyItemChanged(dataItems.indexOf(item) + headerCount)
    }

    fun removeFooter(footer: View) {
        val pos = footerViews.indexOfValue(footer)
        if (pos < 0) return
        footerViews.removeAt(pos)
        // The footer's array index plus the header and data counts gives its adapter position.
        notifyItemRemoved(pos + headerCount + dataItemCount)
    }

    fun removeHeader(header: View) {
        val pos = headerViews.indexOfValue(header)
        if (pos < 0) return
        headerViews.removeAt(pos)
        // The header's array index equals its adapter position.
        notifyItemRemoved(pos)
    }

    fun removeItem(adapter: BaseBannerAdapter<*, out RecyclerView.ViewHolder>) {
        val position = dataItems.indexOf(adapter)
        // An item not in the list gives index -1, which removeItemAt ignores.
        removeItemAt(position)
    }

    fun removeItemAt(index: Int): BaseBannerAdapter<*, out RecyclerView.ViewHolder>? {
        if (index in 0 until dataItems.size) {
            val adapter = dataItems.removeAt(index)
            // dataObjects skips items without data, so its index counts the earlier items with data.
            if (adapter.getData() != null) {
                // Counting runs after the removal, yet take(index) still sees exactly the items
                // that came before it. Example: removing C from A(data), B(null), C(data) counts
                // one item with data, so dataObjects index 1 is removed.
                dataObjects.removeAt(dataItems.take(index).count { it.getData() != null })
            }
            notifyItemRemoved(index + headerCount)
            return adapter
        }
        return null
    }

    /**
     * Fallback holder for items whose generic superclass names no usable ViewHolder class.
     */
    class DefaultViewHolder(itemView: View) : BaseViewHolder(itemView)
    /**
     * Header and footer holders only wrap the stored view; onBindViewHolder never binds them.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
