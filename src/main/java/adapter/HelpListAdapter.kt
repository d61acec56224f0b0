/*
 * Fills a RecyclerView with HelpInfoModel rows. onCreateViewHolder inflates one
 * ItemTextContentBinding per holder, and onBindViewHolder copies in the title, picks the colour
 * and wires the tap for the model at that position.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTextContentBinding
import com.lorvenor.beautify.app.model.help.HelpInfoModel
import com.smalls.chaoren.q.R

/**
 * The help list: one row per question (hot ones in the accent colour); a tap enters the question.
 */
class HelpListAdapter(
    private val context: Context,
    private val list: List<HelpInfoModel>
) : RecyclerView.Adapter<HelpListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTextContentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemTextContentBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.binding.textView.text = model.title
        /**
         * Both colours are set on every bind, because a recycled holder would otherwise keep the
         * accent colour of an earlier hot row.
         */
        holder.binding.textView.setTextColor(context.getColor(if (model.isHot) R.color.colorPrimary else R.color.text_primary))
        /**
         * Rebinding replaces the listener, so a tap always enters the model the row currently
         * shows.
         */
        holder.binding.root.setOnClickListener { model.enter(context) }
    }

    override fun getItemCount() = list.size
}
