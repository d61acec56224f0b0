/*
 * Inflates one page per position, binds it from the model at position modulo the model count, and
 * adds it to the pager itself. The model, loop and autoplay setters call notifyDataSetChanged
 * because they change getCount; setLayoutRes, setBinder and the click listener don't, so set them
 * before the models so the pages built afterwards use them.
 */
package ui.banner.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewpager.widget.PagerAdapter
import smalls.ui.banner.BannerApi
import ui.banner.model.BannerPage

/**
 * The banner pager's pages: one view of the layout set by setLayoutRes per model, filled by the
 * binder. With loop or autoplay and more than one model the pages repeat the models
 * LOOP_ROUNDS times, and the pager starts in the middle round so it can run on either way.
 */
class BannerPagerAdapter(private val context: Context) : PagerAdapter() {

    companion object {
        /**
         * With 3 models and looping, getCount is 600 and getStartPosition is 300.
         */
        private const val LOOP_ROUNDS = 200
    }

    class ViewHolder(val view: View)

    @LayoutRes
    private var layoutRes = 0
    private var models: List<BannerPage> = emptyList()
    private var binder: BannerBinder? = null
    private var loop = false
    private var autoPlay = false
    private var onBannerClickListener: BannerApi.OnBannerClickListener? = null

    fun setLayoutRes(@LayoutRes layoutRes: Int) {
        this.layoutRes = layoutRes
    }

    fun setModels(models: List<BannerPage>) {
        this.models = models
        notifyDataSetChanged()
    }

    fun setBinder(binder: BannerBinder) {
        this.binder = binder
    }

    fun setLoop(loop: Boolean) {
        this.loop = loop
        notifyDataSetChanged()
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        notifyDataSetChanged()
    }

    fun setOnBannerClickListener(listener: BannerApi.OnBannerClickListener?) {
        this.onBannerClickListener = listener
    }

    /**
     * A single model never loops, even with loop or autoplay on.
     */
    private fun isLooping() = (loop || autoPlay) && models.size > 1

    fun getRealCount(): Int = models.size

    /** The first page of the middle round when looping, else 0. */
    fun getStartPosition(): Int = if (isLooping()) getRealCount() * (LOOP_ROUNDS / 2) else 0

    override fun getCount(): Int = if (isLooping()) getRealCount() * LOOP_ROUNDS else getRealCount()

    /**
     * instantiateItem returns the page view itself as the key, so identity is enough here.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Maps a repeated page to its model: with 3 models, position 301 gives index 1.
        val index = position % getRealCount()
        // Inflated unattached, then added to the container below so the pager owns the view.
        val holder = ViewHolder(LayoutInflater.from(context).inflate(layoutRes, container, false))
        // The listener is captured when the page is created; without one the page gets no click
        // handler.
        onBannerClickListener?.let { listener ->
            holder.view.setOnClickListener { listener.onBannerClick(index) }
        }
        binder?.bind(holder, models[index], index)
        container.addView(holder.view)
        return holder.view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is the view that instantiateItem returned.
        container.removeView(`object` as View)
    }
}
