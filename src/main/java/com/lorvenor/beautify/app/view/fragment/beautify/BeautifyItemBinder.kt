/*
 * Binds one InfoModel as a single grid cell inside a MultiTypeAdapter. The image aspect ratio, the
 * placeholder drawable and the title color are fixed at construction from the category's
 * ratioDisplay. Binding loads the picture, sets the title and, in VIEW mode, shows a VIP or free
 * badge. It reports a click as 1 and a long click as 2 through listener.
 */
package com.lorvenor.beautify.app.view.fragment.beautify

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.AppConfigManager
import com.lorvenor.beautify.app.model.sm.CategoryModel
import com.lorvenor.beautify.app.model.sm.InfoModel
import com.lorvenor.beautify.app.view.widget.RatioImageView
import imageloader.ImageLoader
import com.lorvenor.library.utils.ResUtils
import smalls.ui.adapter.BaseBannerAdapter
import smalls.ui.adapter.BaseViewHolder

class BeautifyItemBinder(
    model: CategoryModel?,
    private val info: InfoModel,
    private val mode: ItemType,
    private val listener: ((Int, InfoModel) -> Unit)? = null
) : BaseBannerAdapter<InfoModel, BaseViewHolder>() {

    /**
     * The category must not be null despite the nullable parameter. ratioDisplay 1 maps to 1.8, 2
     * to 1.0, 3 to 0.8, and any other value to 1.8.
     */
    private var ratio = when (model!!.ratioDisplay) {
        1 -> 1.8f
        2 -> 1.0f
        3 -> 0.8f
        else -> 1.8f
    }

    /**
     * Only ratio 1.8 gets the car placeholder. 0.8 falls to else and shares the 1.0 choice, as it
     * also does for the title color below.
     */
    private var bgDrawableId: Int = when (ratio) {
        1.8f -> R.drawable.bg_no_car_images
        1.0f -> R.drawable.bg_no_blue_images
        else -> R.drawable.bg_no_blue_images
    }

    private var bgTitleBackgroundColor: Int = when (ratio) {
        1.8f -> ResUtils.getColor(R.color.bg_beautify_name_1)
        1.0f -> ResUtils.getColor(R.color.bg_beautify_name_2)
        else -> ResUtils.getColor(R.color.bg_beautify_name_2)
    }

    override fun getItemLayoutRes(): Int = R.layout.item_beautify

    /**
     * Each item fills one grid column.
     */
    override fun getSpanSize(): Int = 1

    enum class ItemType {
        VIEW, DIALOG
    }

    override fun bindViewHolder(holder: BaseViewHolder, position: Int) {
        val imageView = holder.findView(R.id.image_view) as RatioImageView?
        val title = holder.findView(R.id.title) as TextView?
        val vip = holder.findView(R.id.vip) as ImageView?
        // 初始化图片背景样图
        imageView?.isByWidth = true
        imageView?.setRatio(ratio, 1f)
        imageView?.let {
            // The picture URL is the configured image base with pictureUrl appended, and the
            // ratio-based drawable goes along with it.
            ImageLoader.load(
                it,
                AppConfigManager.INSTANCE.imagesOssUrl + info.pictureUrl,
                bgDrawableId
            )
        }
        title?.text = info.name
        title?.setBackgroundColor(bgTitleBackgroundColor)
        // 列表模式下显示VIP/免费标识
        if (mode == ItemType.VIEW) {
            vip?.visibility = View.VISIBLE
            // Only vipType 1 and 0 set a badge image; DIALOG mode leaves the badge view untouched.
            if (info.vipType == 1) {
                vip?.setImageResource(R.drawable.iv_vip)
            }
            if (info.vipType == 0) {
                vip?.setImageResource(R.drawable.iv_free)
            }
        }
        holder.itemView.setOnClickListener {
            listener?.invoke(1, info)
        }
        holder.itemView.setOnLongClickListener {
            // Returning true consumes the long click, so the click listener does not fire too.
            listener?.invoke(2, info)
            true
        }
    }

}
