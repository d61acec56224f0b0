/*
 * Hosts the home screen, where a four-tab bottom navigator is bound to a ViewPager whose adapter
 * holds one fragment per tab. initView builds the tabs before the pager, because initViewPager
 * binds the finished navigator to the pager and routes tab selections to setCurrentItem. initData
 * then subscribes to user info only when a token exists and shows any configured announcement in a
 * dialog. It also closes the page when no runtime key is configured. Back presses use a two-step
 * exit: the first press arms a 2000 ms window, and a second press inside that window kills the
 * process.
 */
package com.lorvenor.beautify.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.browser.ActivityNavigator
import app.bus.LiveDataBus
import app.databinding.ActivityMainBinding
import listener.OnTabSelectedListener
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.beautify.app.manager.AppConfigManager
import com.lorvenor.beautify.app.model.user.UserModel
import com.lorvenor.beautify.app.view.fragment.main.AdvancedFragment
import com.lorvenor.beautify.app.view.fragment.main.BeautifyTabsFragment
import com.lorvenor.beautify.app.view.fragment.main.CharacterFragment
import com.lorvenor.beautify.app.view.fragment.main.MineFragment
import com.lorvenor.beautify.app.view.widget.TabItemView
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.library.utils.ResUtils
import com.lorvenor.library.utils.ToastUtils
import com.lorvenor.ui.widget.bottomtab.BottomTabNavigator
import java.util.Timer
import java.util.TimerTask
import smalls.sm.RuntimeServer

/**
 * 首页
 */
class MainActivity : BaseActivity<SimpleViewModel, ActivityMainBinding>() {
    companion object {
        /**
         * Launches the home screen from the given activity through ActivityNavigator's shared
         * instance, with no extras.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, MainActivity::class.java)
            ActivityNavigator.instance.startActivity(activity, intent)
        }
    }

    /**
     * Set by initTabs and null before it; initViewPager reaches it only through safe calls.
     */
    private var tabNavigator: BottomTabNavigator? = null

    /**
     * True during the window after a first back press; a second press while it is true ends the
     * process.
     */
    private var exitPending: Boolean = false
    /**
     * Length of the exit window in milliseconds.
     */
    private val exitDelay = 2000L

    override fun initView() {
        initTabs()
        initViewPager()
    }

    override fun initData() {

        // Without a token no user info is observed, so onUserModelChanged is wired only when a
        // token is stored.
        if (AccountManager.hasToken()) {
            AccountManager.observeUserInfo(this, observer = Observer(::onUserModelChanged))
        }

        val announcement = AppConfigManager.INSTANCE.getAnnouncement()
        // A blank announcement shows no dialog.
        if (announcement.isNotBlank()) {
            MessageDialog(this)
                .setup(
                    message = announcement,
                    isCancelable = true
                ).show()
        }
        // 未配置运行密钥时直接关闭页面
        if (AppConfigManager.INSTANCE.getSmRuntimeKey().isNotBlank()) {
            RuntimeServer.check = AppConfigManager.INSTANCE.getSmRuntimeKey()
        } else {
            finish()
        }
    }

    private fun onUserModelChanged(model: UserModel?) {
        // A null model is broadcast as true on the livedata_userinfo channel for whatever listens
        // there; a non-null model changes nothing here.
        if (model == null) {
            LiveDataBus.channelOf(
                "livedata_userinfo",
                Boolean::class.java
            ).value = true
        }
    }

    private fun initTabs() {
        // Tab order from the left is car, advanced, character, mine. It must match the fragment
        // order in MainPagerAdapter, because a selected tab's position is used directly as the
        // pager index.
        val builder = binding.pageNavigationView.builder()
        builder.addTab(createTab(R.drawable.tab_1_nor, R.drawable.tab_1_pre, getString(R.string.main_car_text)))
        builder.addTab(createTab(R.drawable.tab_2_nor, R.drawable.tab_2_pre, getString(R.string.main_advanced_text)))
        builder.addTab(createTab(R.drawable.tab_3_nor, R.drawable.tab_3_pre, getString(R.string.main_character_text)))
        builder.addTab(createTab(R.drawable.tab_4_nor, R.drawable.tab_4_pre, getString(R.string.main_mine_text)))
        tabNavigator = builder.build()
    }

    private fun initViewPager() {
        binding.viewPager.apply {
            setScroll(false)
            // With four pages, a limit of 3 keeps every other page alive beside the current one,
            // so switching tabs does not rebuild fragments.
            offscreenPageLimit = 3
            val adapter = MainPagerAdapter(
                supportFragmentManager
            )
            setAdapter(adapter)
            addOnPageChangeListener(adapter)
        }
        // Binding lets the navigator follow the pager, and the listener added next drives the
        // pager from tab taps with smooth scrolling.
        tabNavigator?.bind(binding.viewPager)
        tabNavigator?.addOnTabSelectedListener(TabSelectedListener())
    }

    private fun createTab(@DrawableRes normalIcon: Int, @DrawableRes selectedIcon: Int, title: String): TabItemView {
        return TabItemView(this)
            .apply {
                // Title text uses colorTabText when unselected and colorPrimary when checked.
                setTextDefaultColor(ResUtils.getColor(R.color.colorTabText))
                setTextCheckedColor(ResUtils.getColor(R.color.colorPrimary))
                setTab(normalIcon, selectedIcon, title)
            }
    }

    inner class TabSelectedListener : OnTabSelectedListener {
        override fun onTabSelected(position: Int, prePosition: Int) {
            binding.viewPager.setCurrentItem(position, true)
        }

        override fun onTabUnselected(position: Int) {
        }
    }

    inner class MainPagerAdapter(
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm), ViewPager.OnPageChangeListener {

        /**
         * Filled once in init with one instance per tab, in tab order; getItem returns these same
         * instances rather than building new ones.
         */
        private val fragments: MutableList<Fragment> = mutableListOf()

        private var currentFragment: BaseFragment<*, *>? = null

        init {
            fragments.add(BeautifyTabsFragment.newInstance())
            fragments.add(AdvancedFragment.newInstance())
            fragments.add(CharacterFragment.newInstance())
            fragments.add(MineFragment.newInstance())
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, any: Any) {
            // Records the page the pager reports as primary; the cast throws ClassCastException
            // for any page object that is not a BaseFragment.
            currentFragment = any as BaseFragment<*, *>
            super.setPrimaryItem(container, position, any)
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}
    }

    override fun onBackPressed() {
        // For example, a second press at 1500 ms finds the flag still set and kills the process. A
        // press at 2500 ms finds it cleared by the TimerTask, shows the tip again and restarts the
        // window.
        if (!exitPending) {
            val timer = Timer()
            exitPending = true
            ToastUtils.showShort(R.string.main_back_press_tips)
            timer.schedule(object : TimerTask() {
                override fun run() {
                    exitPending = false
                }
            }, exitDelay)
        } else {
            // Ends the app's own process outright instead of finishing the activity.
            Process.killProcess(Process.myPid())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
        // Keeps the screen on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_main)
    }
}
