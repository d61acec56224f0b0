/*
 * Hosts HomeFragment in a bare FragmentActivity and checks what it shows and what its taps do. The
 * banner helper builds BannerModel values whose picture is the server's banner.jpg. One test
 * checks the banner pager, dot indicator and tool cards, and that each button either starts an
 * activity or shows a toast; another swaps the loading and empty views through showLoading and
 * showError. The last reloads banner data and runs BannerPresenter autoplay on the idled main
 * looper.
 */
package com.lorvenor.beautify.app.view.fragment.main

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.ui2.DotIndicator
import com.lorvenor.beautify.app.model.sys.BannerModel
import com.lorvenor.beautify.app.view.activity.beautify.BeautifyActivity
import com.lorvenor.beautify.app.view.activity.beautify.BeautifyHelpActivity
import com.lorvenor.beautify.app.view.activity.beautify.DiyActivity
import com.lorvenor.beautify.app.view.activity.setting.SettingActivity
import com.smalls.chaoren.q.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import smalls.ui.banner.BannerPresenter
import testing.Launch
import testing.Stub
import ui.banner.model.BannerPage
import java.time.Duration

/** The home page of the other app version, hosted as a page would host it (no route leads to it). */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /**
     * Launch.settle runs after every test, whatever its outcome.
     */
    @After
    fun tearDown() = Launch.settle()

    /**
     * Only id, openType and clickLink vary; the other text fields are blank, and the title is "b"
     * followed by the id.
     */
    private fun banner(id: Int, openType: Int, clickLink: String) =
        BannerModel(id, "b$id", "${Stub.server.url()}banner/banner.jpg", "", openType, clickLink, "", "", "", "", 1, "")

    @Test
    fun showsBannersAndToolsAndItsButtonsOpenTheirScreens() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The first banner carries openType 5 and SettingActivity's class name; the end of the
        // test shows that tapping it starts that activity.
        val fragment = HomeFragment.newInstance(arrayListOf(banner(1, 5, SettingActivity::class.java.name), banner(2, 0, "")))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = (fragment as HomeFragment).binding

        val pager = binding.banner.getChildAt(0) as ViewPager
        // Two banner models give the pager three pages, and the indicator's first child holds
        // three dots.
        assertEquals(3, pager.adapter!!.count)
        val dots = binding.banner.getChildAt(1) as DotIndicator
        assertEquals(View.VISIBLE, dots.visibility)
        assertEquals(3, (dots.getChildAt(0) as android.view.ViewGroup).childCount)

        val cards = Launch.rows(binding.recyclerView)
        assertEquals(listOf("组装美化", "其他美化", "手游礼包助手", "视频去水印"),
            cards.map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
        // Cards 0 and 1 share a top and card 2 does not, so the four cards lie two to a row.
        assertEquals(listOf(true, false), listOf(cards[0].top == cards[1].top, cards[1].top == cards[2].top))

        fun next(activity: Activity = host) = shadowOf(activity).nextStartedActivity
        // Taps the view and gives the text of the newest toast.
        fun toast(view: View) = view.performClick().let { ShadowToast.getTextOfLatestToast() }

        binding.radioButtonFour.performClick()
        next().let { assertEquals(BeautifyActivity::class.java.name to "pet", it.component!!.className to it.getStringExtra("key_type")) }
        binding.radioButtonTwo.performClick()
        assertEquals(DiyActivity::class.java.name, next().component!!.className)
        binding.imageView.performClick()
        assertEquals(BeautifyHelpActivity::class.java.name, next().component!!.className)
        cards[0].performClick()
        next().let { assertEquals(BeautifyActivity::class.java.name to "assemble", it.component!!.className to it.getStringExtra("key_type")) }
        // These four views only show a toast and start no activity.
        assertEquals(listOf("礼包领取已经移除..", "短视频去水印已经移除..", "已经迁移到！赛车->自定义里面", "已经迁移到！赛车->氮气里面"),
            listOf(cards[2], cards[3], binding.radioButtonOne, binding.radioButtonThree).map { toast(it) })

        // The pager's first child is the page for the banner that names SettingActivity.
        pager.getChildAt(0).performClick()
        assertEquals(SettingActivity::class.java.name, next(host).component!!.className)
    }

    @Test
    fun showLoadingShowsTheProgressAndShowErrorTheEmptyState() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeFragment.newInstance(arrayListOf()) as HomeFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val container = FrameLayout(host)
        // The loading and empty views are attached to a separate container, so the lookups below
        // search only there.
        fragment.attachLoadingView(container)
        fun shown(id: Int) = container.findViewById<View>(id)?.visibility == View.VISIBLE

        fragment.showLoading()
        assertEquals(listOf(true, false, true), listOf(shown(R.id.content_loading), shown(R.id.empty_view), fragment.isLoadingShowing))
        fragment.showError()
        assertEquals(listOf(false, true, false), listOf(shown(R.id.content_loading), shown(R.id.empty_view), fragment.isLoadingShowing))
    }

    @Test
    fun bannerReloadedWithMoreModelsShowsItsDotsAndAutoplayTurnedOnLaterScrolls() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeFragment.newInstance(arrayListOf(banner(1, 0, ""), banner(2, 0, "")))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val banner = (fragment as HomeFragment).binding.banner
        fun models(n: Int) = List(n) { BannerPage().apply { picture = "${Stub.server.url()}banner/banner.jpg" } }

        banner.setBannerData(models(2))
        // With two models the dot indicator, child 1, is GONE; with three it becomes VISIBLE.
        assertEquals(View.GONE, banner.getChildAt(1).visibility)
        banner.setBannerData(models(3))
        assertEquals(View.VISIBLE, banner.getChildAt(1).visibility)

        val presenter = BannerPresenter(host, banner)
        presenter.loadData(R.layout.banner_item, models(3))
        val pager = banner.getChildAt(0) as ViewPager
        presenter.setAutoPlay(true)
        // Five seconds of main-looper time is enough for autoplay to advance the pager from item 0
        // to item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertEquals(1, pager.currentItem)
        // Autoplay is turned off so nothing keeps scrolling after the assertion.
        presenter.setAutoPlay(false)
    }
}
