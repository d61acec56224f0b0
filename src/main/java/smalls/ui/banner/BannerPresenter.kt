/*
 * Drives a Banner container: setters store options, and loadData keeps the models and rebuilds the
 * view tree, creating a new AutoScrollViewPager, configuring the shared BannerPagerAdapter and
 * adding pager and indicator to the banner. As page listener, it maps adapter positions to real
 * positions with a modulo of getRealCount before forwarding them to the client listener and the
 * indicator. setIntervalTime, setLoop, setIndicator and setOnBannerClickListener only take effect
 * at the next load, while setAutoPlay and setScrollDuration also reach an existing pager;
 * setBindAdapter needs the adapter made by a load or setPagerAdapter.
 */
package smalls.ui.banner

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.viewpager.widget.ViewPager
import app.ui2.BannerIndicator
import app.ui2.DotIndicator
import com.lorvenor.ui.widget.banner.Banner
import com.smalls.chaoren.q.R
import ui.banner.adapter.BannerBinder
import ui.banner.adapter.BannerPagerAdapter
import ui.banner.model.BannerPage

class BannerPresenter(
    private val context: Context,
    private val banner: Banner
) : ViewPager.OnPageChangeListener, BannerApi {

    private var indicator: BannerIndicator<*>? = null
    private var models: List<BannerPage>? = null
    private var onPageChangeListener: ViewPager.OnPageChangeListener? = null
    private var pagerAdapter: BannerPagerAdapter? = null
    private var viewPager: AutoScrollViewPager? = null
    private var autoPlay = false
    private var intervalTime = 5000
    private var loop = false
    private var onBannerClickListener: BannerApi.OnBannerClickListener? = null
    /**
     * -1 means no custom duration; only positive values reach the pager.
     */
    private var scrollDuration: Int = -1

    private fun setupViews(
        @LayoutRes layoutResId: Int
    ) {
        // Adapter and indicator are made once and reused across loads; an indicator set before the
        // first load replaces the DotIndicator default.
        if (this.pagerAdapter == null) {
            this.pagerAdapter = BannerPagerAdapter(this.context)
        }
        if (this.indicator == null) {
            this.indicator = DotIndicator(this.context)
        }

        models?.let {
            // A single page forces loop and auto-play off, overriding earlier setters for this and
            // later loads until they are set again.
            if (it.size == 1) {
                this.loop = false
                this.autoPlay = false
            }
        }
        // Two or fewer models hide the indicator; more show it again after such a load.
        if (this.models != null && this.models!!.size <= 2) {
            this.indicator?.get()?.visibility = View.GONE
        } else {
            this.indicator?.get()?.visibility = View.VISIBLE
        }
        // models must be non-null here; loadData sets it before calling.
        this.indicator?.setCount(this.models!!.size)

        this.pagerAdapter?.setLayoutRes(layoutResId)
        this.pagerAdapter?.setModels(this.models!!)
        this.pagerAdapter?.setAutoPlay(this.autoPlay)
        this.pagerAdapter?.setLoop(this.loop)
        this.pagerAdapter?.setOnBannerClickListener(this.onBannerClickListener)

        // Each load builds a fresh pager; the previous one leaves with removeAllViews below.
        this.viewPager = AutoScrollViewPager(this.context)
        this.viewPager?.setIntervalTime(this.intervalTime)
        this.viewPager?.addOnPageChangeListener(this)
        this.viewPager?.setAutoPlay(this.autoPlay)
        if(this.scrollDuration > 0)    {
            this.viewPager?.setScrollDuration(this.scrollDuration)
        }

        val flParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        this.viewPager?.adapter = this.pagerAdapter
        if (this.loop || this.autoPlay) {
            val adapter = this.pagerAdapter
            // With no real pages the start jump is skipped; otherwise the pager moves to the
            // adapter's start position without animation.
            if (adapter == null || adapter.getRealCount() != 0) {
                val startPosition =
                    if (adapter != null) adapter.getStartPosition() else 0
                this.viewPager?.setCurrentItem(startPosition, false)
            }
        }
        // Pager first, then indicator, both filling the banner, so the indicator draws on top.
        this.banner.removeAllViews()
        this.banner.addView(viewPager!!, flParams)
        this.banner.addView(indicator!!.get(), flParams)
    }

    override fun loadData(
        @LayoutRes layoutResId: Int,
        models: List<BannerPage>
    ) {
        this.models = models
        setupViews(layoutResId)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (this.onPageChangeListener == null) {
            return
        }
        val adapter = this.pagerAdapter
        // The real-count check avoids a modulo by zero when the adapter has no pages.
        if (adapter == null || adapter.getRealCount() != 0) {
            this.onPageChangeListener!!.onPageScrolled(
                position % this.pagerAdapter!!.getRealCount(),
                positionOffset,
                positionOffsetPixels
            )
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (this.onPageChangeListener != null) {
            this.onPageChangeListener!!.onPageScrollStateChanged(state)
        }
    }

    override fun onPageSelected(position: Int) {
        if (this.pagerAdapter!!.getRealCount() != 0) {
            // E.g. real count 3, adapter position 7: 7 % 3 gives real page 1 for both the listener
            // and the indicator.
            val positionReal = position % this.pagerAdapter!!.getRealCount()
            if (this.onPageChangeListener != null) {
                this.onPageChangeListener!!.onPageSelected(positionReal)
            }
            this.indicator?.setCurrent(positionReal, this.pagerAdapter!!.getRealCount())
        }
    }

    fun setPagerAdapter(adapter: BannerPagerAdapter?) {
        this.pagerAdapter = adapter
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        if (this.pagerAdapter != null) {
            this.pagerAdapter?.setAutoPlay(this.autoPlay)
        }
        if (this.viewPager != null) {
            this.viewPager?.setAutoPlay(this.autoPlay)
        }
    }

    override fun setBannerData(list: List<BannerPage>) {
        // Uses the built-in banner_item layout.
        loadData(R.layout.banner_item, list)
    }

    override fun setBindAdapter(binder: BannerBinder) {
        // Throws if no adapter exists yet.
        pagerAdapter!!.setBinder(binder)
    }

    override fun setIndicator(indicator: BannerIndicator<*>) {
        this.indicator = indicator
    }

    override fun setIntervalTime(intervalTime: Int) {
        // Zero or negative values are ignored, keeping the 5000 ms default or the last valid
        // value.
        if (intervalTime > 0) {
            this.intervalTime = intervalTime
        }
    }

    override fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    override fun setOnBannerClickListener(listener: BannerApi.OnBannerClickListener) {
        this.onBannerClickListener = listener
    }

    override fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        this.onPageChangeListener = listener
    }

    override fun setScrollDuration(duration: Int) {
        this.scrollDuration = duration
        // Non-positive durations are stored but never applied, here or in setupViews.
        if (this.viewPager != null && duration > 0) {
            this.viewPager?.setScrollDuration(duration)
        }
    }
}
