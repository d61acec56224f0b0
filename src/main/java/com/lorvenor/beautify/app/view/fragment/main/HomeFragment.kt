/*
 * Builds the home screen from three parts: a banner carousel, a two-column grid of feature tiles,
 * and several buttons that open beautify screens or show toasts. initView reads the banner models
 * from the arguments into the banners list. setupBanners then adds one fixed entry and gives the
 * carousel one picture item per entry, and setupFeatures fills the grid. The carousel binder finds
 * the tapped model by position in the same banners list, so that list's order must match the items
 * given to the carousel.
 */
package com.lorvenor.beautify.app.view.fragment.main

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.browser.ActivityNavigator
import app.databinding.FragmentHomeBinding
import app.home.HomeAppItem
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.model.sys.AppModel
import com.lorvenor.beautify.app.model.sys.BannerModel
import com.lorvenor.beautify.app.view.activity.beautify.BeautifyActivity
import com.lorvenor.beautify.app.view.activity.beautify.BeautifyHelpActivity
import com.lorvenor.beautify.app.view.activity.beautify.DiyActivity
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.library.utils.ToastUtils
import ui.banner.adapter.BannerBinder
import ui.banner.adapter.BannerPagerAdapter
import ui.banner.model.BannerPage
import imageloader.ImageLoader
import smalls.ui.adapter.MultiTypeAdapter

class HomeFragment : BaseFragment<SimpleViewModel, FragmentHomeBinding>() {

    companion object {
        /**
         * Stores the list under the "banner" key, which is the same key initView reads back. The
         * list is cast to ArrayList for putParcelableArrayList.
         */
        fun newInstance(banners: List<BannerModel>): Fragment {
            val bundle = Bundle()
            bundle.putParcelableArrayList("banner", banners as ArrayList<BannerModel>)
            return HomeFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Assigned once in initView before any other method reads it. It holds the argument banners
     * followed by the fixed banner.
     */
    private lateinit var banners: MutableList<BannerModel>

    override fun initView(savedInstanceState: Bundle?) {
        // Missing arguments fall back to an empty list, so only the fixed banner below appears.
        // A copy, so the fixed banner is not added to the caller's list.
        banners =
            arguments?.getParcelableArrayList<BannerModel>("banner")?.toMutableList()
                ?: ArrayList()
        // Must run after banners is assigned, because setupBanners appends to it and builds the
        // carousel from it.
        setupBanners()
        setupFeatures()

        binding.radioButtonFour.setOnClickListener { onPetClick(it) }
        binding.radioButtonOne.setOnClickListener { showCustomMigratedTip(it) }
        binding.radioButtonThree.setOnClickListener { showOtherMigratedTip(it) }
        binding.radioButtonTwo.setOnClickListener { openDiyActivity(it) }
        binding.imageView.setOnClickListener { openHelpActivity(it) }
    }

    override fun loadData() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    private fun setupBanners() {
        // Added after the argument banners, so it is always the last page. With no arguments it is
        // the only page.
        banners.add(
            BannerModel(
                1,
                "",
                "https://cdn.example/banner/banner.jpg?imageView2/0/format/jpg/q/30",
                "",
                5,
                "com.lorvenor.beautify.app.view.activity.beautify.BeautifyHelpActivity",
                "",
                "",
                "",
                "",
                1,
                "",
            )
        )

        // The listener removes itself on its first call and returns false, which cancels that one
        // draw pass. Later passes draw normally.
        binding.banner.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.banner.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }
        })

        // Makes one item per model in the same order, carrying only the picture, so carousel
        // position n maps to banners[n]. For example, two argument banners plus the fixed one give
        // three pages, and position 2 is the fixed banner.
        binding.banner.setBannerData(banners.map { BannerItem().apply { picture = it.picture } })
        binding.banner.setBindAdapter(object : BannerBinder {
            override fun bind(holder: BannerPagerAdapter.ViewHolder, item: BannerPage, position: Int) {
                val imageView = holder.view as ImageView
                // Loaded on every bind, so a reused holder shows this position's picture.
                ImageLoader.load(imageView, item.picture)
                // Read when the page is bound, not when it is tapped. This relies on banners not
                // changing after setBannerData.
                val banner = banners[position]
                holder.view.setOnClickListener {
                    // The model itself decides what to open. requireContext throws if the fragment
                    // is detached at tap time.
                    banner.entry(requireContext())
                }
            }
        })
    }

    private fun setupFeatures() {
        val adapterFeature = MultiTypeAdapter(requireContext())
        val apps = arrayListOf<AppModel>().apply {
            add(
                AppModel(
                    "组装美化",
                    "组装车美化工具",
                    R.drawable.ic_comp,
                    5,
                ) {
                    // The first two tiles and the pet button all open the same screen, differing
                    // only in title and type.
                    BeautifyActivity.start(
                        title = "组装美化",
                        type = "assemble",
                        context = requireContext()
                    )

                }
            )
            add(
                AppModel(
                    "其他美化",
                    "胎印和飘焰美化工具",
                    R.drawable.ic_other,
                    5,
                ) {
                    BeautifyActivity.start(
                        title = "其他美化",
                        type = "other",
                        context = requireContext()
                    )
                }
            )
            add(
                AppModel(
                    "手游礼包助手",
                    "一键领取全部手游礼包",
                    R.drawable.ic_gift,
                    5,
                ) {
                    // This tile and the next one only show a toast and open nothing.
                    ToastUtils.showToast("礼包领取已经移除..")
                }
            )
            add(
                AppModel(
                    "视频去水印",
                    "一键去除视频水印软件",
                    R.drawable.ic_shuiyin,
                    5,
                ) {
                    ToastUtils.showToast("短视频去水印已经移除..")
                }
            )
        }
        // Each tile gets its own index and the total count. For example, the third tile gets 2 and
        // 4.
        val features = apps.mapIndexed { i, app -> HomeAppItem(app, i, apps.size) }

        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = adapterFeature
        // Clearing first means a repeated call does not duplicate the four tiles.
        adapterFeature.clear()
        adapterFeature.addItems(items = features, notify = true)
    }

    // 宠物美化
    private fun onPetClick(view: View?): Unit {
        // Uses type "pet" with the same start call that the grid tiles use.
        BeautifyActivity.start(
            title = "宠物美化",
            type = "pet",
            context = requireContext()
        )
    }

    // 提示已经迁移到
    private fun showCustomMigratedTip(view: View?): Unit {
        // Buttons One and Three only show a toast naming where the feature now lives.
        ToastUtils.showToast("已经迁移到！赛车->自定义里面")
    }

    // 提示已经迁移到
    private fun showOtherMigratedTip(view: View?): Unit {
        ToastUtils.showToast("已经迁移到！赛车->氮气里面")
    }

    /**
     * Starts the screen through ActivityNavigator with the host activity, and throws if the
     * fragment is not attached.
     */
    private fun openDiyActivity(view: View?): Unit =
        ActivityNavigator
            .startActivity(requireActivity(), DiyActivity::class.java)

    private fun openHelpActivity(view: View?): Unit =
        ActivityNavigator
            .startActivity(requireActivity(), BeautifyHelpActivity::class.java)

    /**
     * An empty subclass that lets setupBanners create BannerPage instances and set their picture.
     */
    class BannerItem : BannerPage()
}
