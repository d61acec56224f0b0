/*
 * Shows a list of strings in a RecyclerView, one data-bound text row each, and reports row clicks
 * by position to an optional listener. The adapter works directly on the mutable list it is given.
 * updateItems refills that list in place and redraws every row, and setOnItemClickListener swaps
 * the listener that clicks read.
 */
package ui.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTextContentBinding
import com.smalls.chaoren.q.R
import com.lorvenor.smskin.view.widget.BindingViewHolder

class ItemTextAdapter(
    context: Context,
    private var items: MutableList<String>,
    private var listener: OnItemClickListener? = null
) : RecyclerView.Adapter<BindingViewHolder<ItemTextContentBinding>>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    override fun onBindViewHolder(holder: BindingViewHolder<ItemTextContentBinding>, position: Int) {
        holder.binding.textView.text = items[position]
        holder.binding.root.setOnClickListener {
            // The lambda captures the position from this bind and reads listener only when
            // clicked, so a listener set later still receives clicks on rows already shown.
            listener?.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemTextContentBinding> {
        return BindingViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_text_content, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 更新数据
     */
    fun updateItems(list: List<String>) {
        // The list is refilled in place. It is copied before clearing, so passing the adapter's own
        // list back in keeps its items.
        val copy = ArrayList(list)
        items.clear()
        items.addAll(copy)
        // Every row is redrawn, because no per-item change is worked out.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
