/*
 * Caches a row's child views by id so repeated binds skip findViewById.
 */
package smalls.ui.adapter

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row holder that looks up a child view by id once and keeps it for later binds.
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View?>()

    fun findCachedViewById(id: Int): View? {
        // indexOfKey is checked rather than a null value, so an id with no view is looked up only
        // once.
        if (views.indexOfKey(id) < 0) views.put(id, itemView.findViewById(id))
        return views.get(id)
    }

    fun findView(id: Int): View? = findCachedViewById(id)
}
