package com.lorvenor.beautify.app.view.activity.splash

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.viewpager.widget.ViewPager
import com.lorvenor.beautify.app.manager.SettingsManager
import com.smalls.chaoren.q.R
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
        Stub.server.setConfig("app_maintain", "0")
        Stub.server.setConfig("sm_runtime_key", "stub-runtime-key")
        Stub.server.setUpgrade(0, false)
    }

    private fun dialogShowing(text: String) = runUntil { dialog()?.let { text in texts(it.window!!.decorView) } == true }

    @Test
    fun theFlowReachesTheMainScreenWithItsFourTabs() {
        Launch.splash()
        assertTrue(dialogShowing("使用条款"))
        tap("同意")
        val main = Launch.main()!!.get()
        assertTrue(SettingsManager.isTermsAccepted())
        assertEquals(4, main.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        assertTrue(texts(main.window.decorView).containsAll(listOf("赛车", "进阶", "服装", "我的")))
        assertFalse(main.isFinishing)
    }

    @Test
    fun decliningTheTermsClosesTheApp() {
        val splash = Launch.splash().get()
        assertTrue(dialogShowing("使用条款"))
        tap("不同意")
        assertTrue(splash.isFinishing)
        assertFalse(SettingsManager.isTermsAccepted())
    }

    @Test
    fun maintenanceShowsItsMessageAndTheMainScreenNeverOpens() {
        Stub.server.setConfig("app_maintain", "1")
        SettingsManager.setTermsAccepted()
        Launch.splash()
        assertTrue(dialogShowing("服务器维护中,请稍后再试"))
        assertNull(shadowOf(Launch.app).nextStartedActivity)
    }

    @Test
    fun aBlankRuntimeKeyClosesTheMainScreen() {
        Stub.server.setConfig("sm_runtime_key", "")
        SettingsManager.setTermsAccepted()
        Launch.splash()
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
        runUntil(1_000) { false }
        assertNull(shadowOf(Launch.app).nextStartedActivity)

        val online = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        cm.setActiveNetworkInfo(online)
        Launch.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)
            .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, online))
        assertFalse(Launch.main()!!.get().isFinishing)
    }

    @Test
    fun aVpnStopsTheStart() {
        val cm = Launch.app.getSystemService(ConnectivityManager::class.java)
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, vpn)
        val splash = Launch.splash().get()
        assertTrue(dialogShowing("代理提示"))
        tap("退出软件")
        assertTrue(splash.isFinishing)
    }
}
