/*
 * Tests the settings screen: checking for updates, downloading an upgrade through UpgradeService
 * with progress and a restart after a broken download, forced upgrades that cannot be dismissed,
 * and logout. The looper is PAUSED, so nothing on the main thread runs until the test drives it.
 * The local waitFor steps one task at a time and passes each step to a callback, which lets a test
 * watch every label the upgrade button shows. The service binding is wired by hand: each upgrade
 * test builds UpgradeService from the same intent the dialog binds with and registers its binder
 * with the shadow application, so the dialog's bindService receives that binder.
 */
package com.lorvenor.beautify.app.view.activity.setting

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.bus.LiveDataBus
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.beautify.app.manager.SettingsManager
import com.lorvenor.beautify.app.view.service.UpgradeService
import com.lorvenor.library.utils.Md5Utils
import com.smalls.chaoren.q.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.Launch
import testing.Stub
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingActivityTest {

    @After
    fun tearDown() = Launch.settle()

    @Before
    fun pointAtStub() {
        Stub.pointApp()
    }

    /**
     * setup takes the activity through create, start and resume, so its views and click listeners
     * are ready.
     */
    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    /** Runs the main looper one task at a time until the condition holds; each step is shown to [step]. */
    private fun waitFor(step: () -> Unit = {}, condition: () -> Boolean) {
        // The limit is 30 seconds of wall-clock time. When it runs out, the loop ends and the
        // final assertion fails with "timed out" instead of hanging.
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            val looper = shadowOf(Looper.getMainLooper())
            // An idle looper means the pending work is on other threads, such as the download, so
            // the loop sleeps 10 ms instead of spinning; otherwise exactly one task runs.
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
            // step runs after every round, idle or not, so no state that lasts at least one task
            // is missed.
            step()
        }
        assertTrue("timed out", condition())
    }

    private fun checkUpdate(activity: SettingActivity): View {
        // The dialog shown before the click is remembered, so an older dialog still held by
        // ShadowDialog is not taken for the update dialog.
        val before = ShadowDialog.getLatestDialog()
        activity.findViewById<View>(R.id.check_update).performClick()
        waitFor { ShadowDialog.getLatestDialog().let { it != null && it != before && it.isShowing } }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    @Test
    fun upgradeDownloadsTheApkWithProgressThenStartsTheInstaller() {
        // Version 83, not forced; the last argument is true in the forced-upgrade tests.
        Stub.server.setUpgrade(83, false)
        val activity = open()
        val root = checkUpdate(activity)
        // the system's part of binding: the service, given the intent the dialog binds with
        val apk = File(activity.externalCacheDir, Md5Utils.md5("83smalls"))
        val intent = UpgradeService.createIntent(activity, Stub.server.url() + "files/app.apk", apk.path)
        val binder = Robolectric.buildService(UpgradeService::class.java, intent).create().get().onBind(intent)
        // From here on, any bindService call for UpgradeService is answered with this binder.
        shadowOf(activity.application).setComponentNameAndServiceForBindService(ComponentName(activity, UpgradeService::class.java), binder)

        val button = root.findViewById<TextView>(R.id.btn_upgrade)
        // A LinkedHashSet keeps each distinct label once, in the order first seen, for the failure
        // message.
        val texts = LinkedHashSet<String>()
        button.performClick()
        // The label is recorded after every looper task until the button reads "安装", the state in
        // which a tap starts the installer.
        waitFor({ texts += button.text.toString() }) { button.text == "安装" }
        // At least one percentage or the "下载完成" label must have been seen along the way; a jump
        // straight to "安装" fails.
        assertTrue("progress shown: $texts", texts.any { it.endsWith("%") || it == "下载完成" })
        assertArrayEquals(URL(Stub.server.url() + "files/app.apk").readBytes(), apk.readBytes())

        // Tapping "安装" starts an ACTION_VIEW intent for the APK type, whose data is served through
        // the app's file provider authority.
        button.performClick()
        val install = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.smalls.chaoren.q.fileprovider", install.data!!.authority)
    }

    @Test
    fun aDownloadThatBreaksOffEndsTheServiceAndATapStartsItAgain() {
        Stub.server.setUpgrade(85, true)
        val activity = open()
        val root = checkUpdate(activity)
        // 4096 bytes counting 0 to 255 over and over, so a wrong byte or a wrong offset shows in
        // the comparison.
        val body = ByteArray(4096) { it.toByte() }
        val head = "HTTP/1.1 200 OK\r\nContent-Length: ${body.size}\r\n\r\n".toByteArray()
        val apk = File(activity.externalCacheDir, Md5Utils.md5("85smalls"))
        // The first reply promises 4096 bytes but sends only 1024 before the connection ends; the
        // second reply is complete.
        val intent = UpgradeService.createIntent(activity, Stub.replying(head + body.copyOf(1024), head + body), apk.path)
        val service = Robolectric.buildService(UpgradeService::class.java, intent).create().get()
        shadowOf(activity.application).setComponentNameAndServiceForBindService(ComponentName(activity, UpgradeService::class.java), service.onBind(intent))

        val button = root.findViewById<TextView>(R.id.btn_upgrade)
        button.performClick()
        // Each round moves the clock 200 ms; the broken download must end with the service
        // stopping itself.
        Launch.waitFor(200) { shadowOf(service).isStoppedBySelf }
        // A second tap starts the download again, and the second, complete reply serves it.
        button.performClick()
        waitFor { button.text == "安装" }
        // The file must hold exactly the full body: neither the 1024 bytes of the broken attempt
        // nor those bytes with the full body after them.
        assertArrayEquals(body, apk.readBytes())
    }

    @Test
    fun aForcedUpgradeCannotBeClosed() {
        Stub.server.setUpgrade(84, true)
        val root = checkUpdate(open())
        // A forced upgrade hides the cancel button, and tapping close leaves the dialog showing
        // and only shows the toast.
        assertEquals(View.GONE, root.findViewById<View>(R.id.btn_cancel).visibility)
        root.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("此版本为强制更新，请更新后使用", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun checkUpdateWithoutANewerVersionSaysSo() {
        // Version 0, which the check does not treat as newer, so it only shows a toast.
        Stub.server.setUpgrade(0, false)
        val activity = open()
        activity.findViewById<View>(R.id.check_update).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("已是最新版本") == true }
    }

    @Test
    fun logoutClearsTheTokenAndCloses() {
        SettingsManager.token = "token-1"
        val activity = open()
        activity.findViewById<View>(R.id.sign_out).performClick()
        // Checked straight after the click with no looper run: the token is cleared, false is
        // posted on livedata_userinfo and the screen is finishing, all synchronously.
        assertFalse(AccountManager.hasToken())
        assertEquals(false, LiveDataBus.channelOf("livedata_userinfo", Boolean::class.java).value)
        assertTrue(activity.isFinishing)
    }
}
