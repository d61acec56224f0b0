/*
 * Tests the beautify screens: the car tab with its free and VIP models and the reward-video gate,
 * the clothing tab and its search, the model picture notice, the welfare beautify with its wait,
 * the tutorial and the pet page. setUp leaves the app as the start flow would. Stub.pointApp has
 * run, GameData has installed the game files, storage permissions and the persisted data-tree
 * grant are in place, and the server's config has been loaded into ConfigManager. The view helpers
 * flatten the view tree, read the shown texts and find what to tap by its text. openTab shows a
 * main tab in a bare AppCompatActivity and waits for its first category page to list rows.
 * tearDown resets TTAdSdk's flags and logs out, so no test leaks reward or sign-in state into the
 * next.
 */
package com.lorvenor.beautify.app.view.fragment.beautify

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.net.ApiClient
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.beautify.app.manager.SettingsManager
import com.lorvenor.beautify.app.model.login.LoginModel
import com.lorvenor.beautify.app.model.sys.ConfigModel
import com.lorvenor.beautify.app.view.activity.beautify.BeautifyActivity
import com.lorvenor.beautify.app.view.activity.beautify.BeautifyHelpActivity
import com.lorvenor.beautify.app.view.activity.beautify.ModelPictureActivity
import com.lorvenor.beautify.app.view.activity.beautify.SearchActivity
import com.lorvenor.beautify.app.view.activity.welfare.WelfareActivity
import com.lorvenor.beautify.app.view.fragment.main.BeautifyTabsFragment
import com.lorvenor.beautify.app.view.fragment.main.CharacterFragment
import com.lorvenor.library.config.ConfigManager
import com.lorvenor.net.coroutine.Post
import com.lorvenor.smskin.utils.StorageAccessHelper
import com.smalls.chaoren.q.R
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import parser.ConfigParser
import testing.GameData
import testing.Launch
import testing.Stub

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BeautifyScreensTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The stub, the game folder and the config as the start flow leaves them; storage already granted. */
    @Before
    fun setUp() {
        Stub.pointApp()
        GameData.install()
        // The storage permissions are granted up front, so no screen stops to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.KILL_BACKGROUND_PROCESSES)
        // Taking the persistable permission on the Android/data tree URI makes
        // StorageAccessHelper's grant exist, so beautify writes can go ahead.
        app.contentResolver.takePersistableUriPermission(Uri.parse(StorageAccessHelper.ANDROID_DATA_TREE_URI),
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        ConfigManager.instance.init(app)
        // the stored config loads on the executor: let it finish before the server's is put
        Launch.executorCaughtUp()
        // The server's config list is fetched synchronously and passed through ConfigParser.parse
        // into the form ConfigManager.put takes.
        val config = runBlocking { Post<List<ConfigModel>>(ApiClient.smNet, "/api/v2/sys/config").await() }.data!!
        ConfigManager.instance.put(ConfigParser.parse(config))
    }

    @After
    fun tearDown() {
        Launch.settle()
        // These static flags steer the reward video flow; tests set them to true, so they go back
        // to false here.
        TTAdSdk.rewardVerified = false
        TTAdSdk.verifyAfterComplete = false
        AccountManager.logout()
    }

    /**
     * Every round moves the looper clock 20 ms, so delayed UI work also runs.
     */
    private fun waitFor(condition: () -> Boolean) = Launch.waitFor(20, condition)

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Only views shown on screen count, so hidden labels do not appear in the lists the tests
     * compare.
     */
    private fun texts(root: View) = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** The shown view with this text, or the nearest parent of it that takes taps. */
    private fun tap(root: View, text: String): View {
        var v: View = views(root).first { it is TextView && it.isShown && it.text.toString() == text }
        // Climbs from the first matching text towards the root until a view with a click listener
        // is found, as a row's label is often not the view that takes the tap.
        while (!v.hasOnClickListeners()) v = v.parent as View
        return v
    }

    private fun signIn(openId: String, host: AppCompatActivity) {
        SettingsManager.token = runBlocking {
            Post<LoginModel>(ApiClient.smNet, "/api/v1/login") { param("openId", openId); param("loginType", "qq") }.await()
        }.data!!.successToken
        // After a new token, the user info is reloaded, so VIP status and free tries match this
        // user.
        refreshUser(host)
    }

    private fun refreshUser(host: AppCompatActivity) {
        var done = false
        // done turns true on the first user-info callback, and waitFor runs the looper until it
        // does.
        AccountManager.observeUserInfo(host, false) { done = true }
        waitFor { done }
    }

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** A main tab as the main pager shows it; gives the shown category page's list once it has rows. */
    private fun openTab(host: AppCompatActivity, tab: Fragment): View {
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // Set by hand because no pager is here to mark the tab as shown, as the main pager would.
        tab.userVisibleHint = true
        return shownList(tab)
    }

    private fun shownList(parent: Fragment): View {
        var list: View? = null
        waitFor {
            // Takes the first CategoryFragment under the tab and, inside it, the first
            // BeautifyFragment's view. The wait lasts until that view shows text, so a list that
            // is created but still empty is not returned.
            list = parent.childFragmentManager.fragments.filterIsInstance<CategoryFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<BeautifyFragment>()?.firstOrNull()?.view
            list.let { it != null && texts(it).isNotEmpty() }
        }
        return list!!
    }

    /** Whether the test has shown this toast (a later one may already cover it). */
    private fun toasted(text: String) = ShadowToast.showedToast(text)

    @Test
    fun carTabBeautifiesAFreeModelAndKeepsTheVipGate() {
        val host = host()
        val list = openTab(host, BeautifyTabsFragment.newInstance())
        // The car list shows three models in this order.
        assertEquals(listOf("雷诺", "烈焰", "天行者"), texts(list))

        // a VIP model for a user who is no model VIP and has used up the free tries
        signIn("no-tries-user", host)
        // Three beautify posts for this user use up the free tries that the comment above speaks
        // of.
        repeat(3) {
            runBlocking {
                Post<Any>(ApiClient.smNet, "/api/v1/model/beautify") { param("firstId", "1"); param("secondId", "2"); param("type", "car") }.await()
            }
        }
        // The user info is loaded again, so the app sees the used-up tries before the tap.
        refreshUser(host)
        tap(list, "雷诺").performClick()
        waitFor { toasted(app.getString(R.string.beautify_no_model_vip)) }
        val picker = { ShadowDialog.getShownDialogs().any { it.isShowing && "选择要替换成的赛车" in texts(it.window!!.decorView) } }
        // The VIP model must be refused with a toast only: no picker dialog, and the game table
        // still equal to GameData.TABLE as installed.
        assertFalse(picker())
        assertEquals(GameData.TABLE, GameData.table.readText())

        // a free model for a signed-in user: 烈焰 (car_2) shown as 雷诺 (car_1), picked in the dialog's first category
        signIn("car-user", host)
        tap(list, "烈焰").performClick()
        val latest = { ShadowDialog.getLatestDialog().window!!.decorView }
        // The picker must be showing and offer "雷诺" before it is tapped.
        waitFor { picker() && "雷诺" in texts(latest()) }
        tap(latest(), "雷诺").performClick()
        waitFor { toasted("美化成功") }
        // The written table must be exactly this JSON.
        assertEquals("{\"models\":[\"car_1\",\"car_4\"]}", GameData.table.readText())
    }

    @Test
    fun aVipModelOpensThePickerOnlyAfterAVerifiedRewardVideo() {
        val host = host()
        val list = openTab(host, BeautifyTabsFragment.newInstance())
        signIn("video-user", host)
        val picker = { ShadowDialog.getShownDialogs().any { it.isShowing && "选择要替换成的赛车" in texts(it.window!!.decorView) } }
        // Null when no dialog is showing yet.
        val watch = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.info_text) }
        fun watchVideo() {
            tap(list, "雷诺").performClick()
            // The latest dialog's info_text must be shown and read "观看视频" before it is tapped, so
            // the tap reaches the video button and not another dialog.
            waitFor { watch()?.isShown == true && watch()!!.text.toString() == "观看视频" }
            watch()!!.performClick()
        }
        watchVideo()
        // With rewardVerified still false, every pending task runs and the picker must still not
        // appear.
        Launch.settle()
        assertFalse(picker())

        TTAdSdk.rewardVerified = true
        watchVideo()
        waitFor { picker() }

        // the SDK may verify the reward only after the video has completed
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        TTAdSdk.verifyAfterComplete = true
        watchVideo()
        waitFor { picker() }
    }

    @Test
    fun clothingTabListsFemaleModelsAndItsSearchShowsTheMatchingOnes() {
        val host = host()
        val tab = CharacterFragment.newInstance()
        assertEquals(listOf("礼服", "校服"), texts(openTab(host, tab)))

        tab.requireView().findViewById<View>(R.id.iv_search).performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The search action sends the text through onEditorAction, and the results page is placed
        // in R.id.content.
        search.binding.searchEditText.setText("礼服")
        search.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        var page: Fragment? = null
        waitFor {
            page = search.supportFragmentManager.findFragmentById(R.id.content)
            page?.childFragmentManager?.fragments?.firstOrNull()?.view?.let { texts(it).isNotEmpty() } == true
        }
        // Only the model that matches the text is listed.
        assertEquals(listOf("礼服"), texts(page!!.childFragmentManager.fragments[0].requireView()))

        // swiped to the second tab, the search takes its category
        (tab as CharacterFragment).binding.viewPager.currentItem = 1
        tab.requireView().findViewById<View>(R.id.iv_search).performClick()
        // The search screen's intent carries the shown page's category, "characterMale" on the
        // second page.
        assertEquals("characterMale", shadowOf(host).nextStartedActivity.getStringExtra("key_type"))
    }

    @Test
    fun modelPictureShowsItsNoticeOnFirstUseOnly() {
        val host = host()
        val list = openTab(host, BeautifyTabsFragment.newInstance())
        // A long press shows a sheet whose actions load after it appears, so the wait for "查看高清图"
        // follows.
        tap(list, "烈焰").performLongClick()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor { "查看高清图" in texts(sheet) }
        tap(sheet, "查看高清图").performClick()
        var intent: Intent? = null
        waitFor { intent = shadowOf(host).nextStartedActivity; intent != null }
        assertEquals(ModelPictureActivity::class.java.name, intent!!.component!!.className)
        // The picture URL is built from the server address plus the model's image path,
        // images/car_2.png for 烈焰.
        assertEquals(Stub.server.url() + "images/car_2.png", intent.getStringExtra("url"))

        Robolectric.buildActivity(ModelPictureActivity::class.java, intent).setup()
        // The first opening shows the first-use notice; the second must add no dialog, so the
        // count of shown dialogs stays the same.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.summary_text).text.startsWith("首次使用功能须知"))
        val dialogs = ShadowDialog.getShownDialogs().size
        Robolectric.buildActivity(ModelPictureActivity::class.java, intent).setup()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun welfareBeautifyWaitsTwoMinutesBeforeTheNext() {
        // Four extra bytes go at the table's end before the screen opens; the welfare write must
        // change exactly these.
        GameData.table.appendBytes(byteArrayOf(0xa1.toByte(), 0xb2.toByte(), 0xc3.toByte(), 0xd4.toByte()))
        val host = host()
        val list = openTab(host, BeautifyTabsFragment.newInstance())
        // The first clickable image in the car list opens WelfareActivity, whose recorded intent
        // is built below.
        views(list).first { it is ImageView && it.hasOnClickListeners() }.performClick()
        val welfare = Robolectric.buildActivity(WelfareActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val grid = welfare.binding.recyclerView
        waitFor { "限定尾焰" in texts(grid) }

        fun pick() {
            tap(grid, "限定尾焰").performClick()
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            waitFor { "金色尾焰" in texts(sheet) }
            tap(sheet, "金色尾焰").performClick()
        }
        // no free count yet: a verified reward video gives one
        TTAdSdk.rewardVerified = true
        pick()
        val watch = { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.info_text) }
        waitFor { watch()?.text?.toString() == "观看视频" }
        watch().performClick()
        waitFor { toasted("美化成功") }
        val written = GameData.table.readBytes()
        // ISO_8859_1 maps each byte to one char, so endsWith compares the last four written bytes
        // exactly.
        assertTrue(String(written, Charsets.ISO_8859_1).endsWith("\u00e5\u00f6\u00a7\u00b8"))

        pick()
        // A second pick right after the first shows the "您刚刚已经美化过了" notice instead of writing.
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.summary_text)?.text?.startsWith("您刚刚已经美化过了") == true }
        // The free count earned by the video was used up, and the table bytes are the same as
        // after the first write.
        assertFalse(SettingsManager.hasCount())
        assertTrue(written.contentEquals(GameData.table.readBytes()))
    }

    @Test
    fun tutorialShowsBothTabs() {
        val help = Robolectric.buildActivity(BeautifyHelpActivity::class.java).setup().get()
        val tabs = texts(help.binding.magicIndicator)
        assertEquals(listOf("赛车美化教程", "服装美化教程"), tabs)
        waitFor { help.supportFragmentManager.fragments.isNotEmpty() }
        val car = help.supportFragmentManager.fragments[0]
        // The car tutorial page must list exactly these two entries, in this order.
        waitFor { car.childFragmentManager.fragments.firstOrNull()?.view?.let { texts(it) } == listOf("小橘子", "黑影") }

        tap(help.binding.magicIndicator, "服装美化教程").performClick()
        // The clothing page is created only once its tab is tapped, so the count goes from one to
        // two.
        waitFor { help.supportFragmentManager.fragments.size == 2 }
        val clothing = help.supportFragmentManager.fragments[1]
        assertEquals("开通VIP", clothing.requireView().findViewById<TextView>(R.id.open_vip).text.toString())
        waitFor { clothing.childFragmentManager.fragments.firstOrNull()?.view?.let { texts(it) } == listOf("礼服", "校服") }
    }

    @Test
    fun petPageShowsThePetAnnouncement() {
        // key_type "pet" selects the pet page, which shows its announcement dialog as soon as
        // setup is done.
        val intent = Intent(app, BeautifyActivity::class.java).putExtra("key_title", "宠物美化").putExtra("key_type", "pet")
        Robolectric.buildActivity(BeautifyActivity::class.java, intent).setup()
        assertEquals("宠物美化已开放", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.summary_text).text.toString())
    }
}
