/*
 * Tests the start flow from the splash screen to the main screen, including the terms dialog, the
 * maintenance flag, the runtime key, the upgrade prompt, waiting for a network, the VPN prompt,
 * node-list retries, a restored sign-in and the order in which configs load. freshStub resets the
 * server's maintenance flag, runtime key and upgrade before every test. Each test then changes one
 * of these, or the network state, before Launch.splash. The looper is PAUSED, and runUntil drives
 * it. Launch's dialog, texts and tap find and click what the shown dialog offers by its text.
 * Tests that should skip the terms dialog call SettingsManager.setTermsAccepted first.
 */
package com.lorvenor.beautify.app.view.activity.splash

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.net.ApiClient
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.beautify.app.manager.SettingsManager
import com.lorvenor.beautify.app.model.login.LoginModel
import com.lorvenor.beautify.app.view.fragment.main.MineFragment
import com.lorvenor.library.config.ConfigManager
import com.lorvenor.library.config.core.ConfigModel
import com.lorvenor.net.coroutine.Post
import com.smalls.chaoren.q.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import testing.Launch
import testing.Launch.dialog
import testing.Launch.runUntil
import testing.Launch.tap
import testing.Launch.texts
import testing.Stub

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartFlowTest {

    @After
    fun tearDown() = Launch.settle()

    @Before
    fun freshStub() {
        // Maintenance off, a non-blank runtime key and upgrade version 0 are the values under
        // which the flow reaches the main screen; each test overrides at most one of them.
        Stub.server.setConfig("app_maintain", "0")
        Stub.server.setConfig("sm_runtime_key", "stub-runtime-key")
        Stub.server.setUpgrade(0, false)
    }

    /**
     * True once the latest dialog's views show the text; with no dialog yet, dialog() is null and
     * the check stays false.
     */
    private fun dialogShowing(text: String) = runUntil { dialog()?.let { text in texts(it.window!!.decorView) } == true }

    @Test
    fun theFlowReachesTheMainScreenWithItsFourTabs() {
        Launch.splash()
        assertTrue(dialogShowing("使用条款"))
        tap("同意")
        val main = Launch.main()!!.get()
        assertTrue(SettingsManager.isTermsAccepted())
        // The pager holds four pages, one for each of the four tab labels checked next.
        assertEquals(4, main.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        assertTrue(texts(main.window.decorView).containsAll(listOf("赛车", "进阶", "服装", "我的")))
        assertFalse(main.isFinishing)
    }

    @Test
    fun decliningTheTermsClosesTheApp() {
        val splash = Launch.splash().get()
        assertTrue(dialogShowing("使用条款"))
        tap("不同意")
        // Declining finishes the splash screen and leaves the terms not accepted, so the next
        // start asks again.
        assertTrue(splash.isFinishing)
        assertFalse(SettingsManager.isTermsAccepted())
    }

    @Test
    fun maintenanceShowsItsMessageAndTheMainScreenNeverOpens() {
        Stub.server.setConfig("app_maintain", "1")
        SettingsManager.setTermsAccepted()
        Launch.splash()
        assertTrue(dialogShowing("服务器维护中,请稍后再试"))
        // Nothing was started, so the main screen never opened.
        assertNull(shadowOf(Launch.app).nextStartedActivity)
    }

    @Test
    fun aBlankRuntimeKeyClosesTheMainScreen() {
        Stub.server.setConfig("sm_runtime_key", "")
        SettingsManager.setTermsAccepted()
        Launch.splash()
        // With a blank key the main screen does open, but it finishes itself.
        assertTrue(Launch.main()!!.get().isFinishing)
    }

    @Test
    fun aNewerVersionShowsTheUpgradeDialog() {
        Stub.server.setUpgrade(99, false)
        SettingsManager.setTermsAccepted()
        Launch.splash()
        assertTrue(dialogShowing("立即更新"))
    }

    @Test
    fun withoutNetworkTheFlowWaitsForTheConnectivityBroadcast() {
        val cm = shadowOf(Launch.app.getSystemService(ConnectivityManager::class.java))
        val offline = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        cm.setActiveNetworkInfo(offline)
        SettingsManager.setTermsAccepted()
        Launch.splash()
        // The condition is never true, so the looper simply runs until runUntil's limit, showing
        // that nothing starts while the device is offline.
        runUntil(1_000) { false }
        assertNull(shadowOf(Launch.app).nextStartedActivity)

        val online = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        cm.setActiveNetworkInfo(online)
        // The broadcast carries the connected network info, which makes the waiting flow go on;
        // the main screen then opens and stays open.
        Launch.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)
            .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, online))
        assertFalse(Launch.main()!!.get().isFinishing)
    }

    @Test
    fun aStartWithoutNetworkAsksForTheTermsOnceItConnects() {
        val cm = shadowOf(Launch.app.getSystemService(ConnectivityManager::class.java))
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        Launch.splash()
        val online = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        cm.setActiveNetworkInfo(online)
        Launch.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)
            .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, online))
        // Without accepted terms, connecting leads to the terms dialog first, and no activity is
        // started yet.
        assertTrue(dialogShowing("使用条款"))
        assertNull(shadowOf(Launch.app).nextStartedActivity)
    }

    @Test
    fun aVpnStopsTheStart() {
        val cm = Launch.app.getSystemService(ConnectivityManager::class.java)
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        // The active network reports a VPN transport, which makes the splash screen show the proxy
        // dialog instead of going on.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, vpn)
        val splash = Launch.splash().get()
        assertTrue(dialogShowing("代理提示"))
        tap("退出软件")
        assertTrue(splash.isFinishing)
    }

    @Test
    fun emptyNodeListsAreRetriedUntilFourHaveFailed() {
        SettingsManager.setTermsAccepted()
        // The server answers the node-list request with an empty list five times. The first start
        // uses four of these, shows the empty-nodes toast and opens nothing.
        Stub.server.emptyNodeLists(5)
        Launch.splash()
        assertTrue(runUntil { ShadowToast.showedToast(Launch.app.getString(R.string.node_empty_info_tips)) })
        assertNull(shadowOf(Launch.app).nextStartedActivity)
        // the fifth answer is empty, the sixth good
        Launch.splash()
        assertFalse(Launch.main()!!.get().isFinishing)
    }

    @Test
    fun aUserSignedInOnAnEarlierRunSeesTheirAccountOnTheMinePanel() {
        // freshStub does not call Stub.pointApp, so this test does, before the login post; logout
        // first clears any token left from earlier.
        Stub.pointApp()
        AccountManager.logout()
        SettingsManager.token = runBlocking {
            Post<LoginModel>(ApiClient.smNet, "/api/v1/login") { param("openId", "returning-user"); param("loginType", "qq") }.await()
        }.data!!.successToken
        SettingsManager.setTermsAccepted()
        Launch.splash()
        val main = Launch.main()!!.get()
        // Page 3 is "我的", the fourth tab label, which holds the single MineFragment.
        main.findViewById<ViewPager>(R.id.view_pager).currentItem = 3
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        // The login prompt is hidden once the stored token's user has loaded.
        assertTrue(runUntil { mine.binding.tvLogin.visibility == View.GONE })
        assertEquals("您今日剩余3次美化机会", mine.binding.tvId.text.toString())
        // Logging out at the end keeps later tests from starting signed in.
        AccountManager.logout()
    }

    @Test
    fun aConfigPutBeforeTheStoredOneHasLoadedIsKept() {
        ConfigManager.instance.init(Launch.app)
        ConfigManager.instance.put(ConfigModel(mapOf("kefu_qq" to "1"), "stored"))
        Launch.executorCaughtUp()
        // a new start: the stored config loads on the executor while the server's is put
        ConfigManager.instance.init(Launch.app)
        ConfigManager.instance.put(ConfigModel(mapOf("kefu_qq" to "2"), "server"))
        Launch.executorCaughtUp()
        assertEquals("2", ConfigManager.instance.getRaw("kefu_qq"))
    }
}
