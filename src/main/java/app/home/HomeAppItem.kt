/*
 * Binds one AppModel as a cell of a two-column grid. It sets the icon, name and description, sets
 * margins from the item's position, and runs the model's func when the cell is tapped.
 */
package app.home

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.model.sys.AppModel
import com.lorvenor.ui.utils.DisplayUtils
import smalls.ui.adapter.BaseBannerAdapter
import smalls.ui.adapter.BaseViewHolder

class HomeAppItem(
    private val model: AppModel,
    private val position: Int,
    private val itemCount: Int,
) : BaseBannerAdapter<AppModel, BaseViewHolder>(model) {

    /**
     * Converted to pixels once per item; halving it below uses integer division, so a spacing of 3
     * px gives each neighbour 1 px.
     */
    private val spacing = DisplayUtils.dp(1f)

    /**
     * Each model takes a single span of the grid.
     */
    override fun getSpanSize(): Int {
        return 1
    }

    override fun getItemLayoutRes(): Int {
        return R.layout.item_home_app
    }

    override fun bindViewHolder(holder: BaseViewHolder, index: Int) {
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams

        // 两列布局：左右各留一半间距，最后两项之外留底部间距
        if (position % 2 == 0) layoutParams.rightMargin = spacing / 2
        else layoutParams.leftMargin = spacing / 2

        // With itemCount 5, positions 3 and 4 get no bottom margin; every other position gets the
        // full spacing below it.
        if (position != itemCount - 1 && position != itemCount - 2) {
            layoutParams.bottomMargin = spacing
        }

        // Missing views come back as null, and the safe calls below then skip them.
        val appIcon = holder.findCachedViewById(R.id.iv_app) as ImageView?
        val titleText = holder.findCachedViewById(R.id.tv_title) as TextView?
        val descText = holder.findCachedViewById(R.id.tv_desc) as TextView?
        appIcon?.setImageResource(model.icon)
        titleText?.text = model.name
        descText?.text = model.desc

        holder.itemView.setOnClickListener {
            model.func.invoke()
        }
    }
}
