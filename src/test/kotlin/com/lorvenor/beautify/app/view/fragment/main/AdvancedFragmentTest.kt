/*
 * Exercises the Advanced tab's pages in Robolectric against Stub.server: setUp signs out, reloads
 * the config and grants storage, each test opens the tab on one page through openAdvanced, signs
 * in through signIn when a purchase is needed, then taps views and uses waitFor until the expected
 * dialog, toast or file appears. Shared helpers find views by predicate, read a dialog's
 * R.id.summary_text, tap rows of the latest choice sheet, and confirm through R.id.info_text.
 * assertTexturesPatched checks game bundles byte by byte, comparing a UnityFsBundle before and
 * after a patch with the texture slots that a JSON info file lists.
 */
package com.lorvenor.beautify.app.view.fragment.main

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.colorpicker.ColorAdapter
import app.net.ApiClient
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.beautify.app.manager.SettingsManager
import com.lorvenor.beautify.app.model.commodity.OrderModel
import com.lorvenor.beautify.app.model.login.LoginModel
import com.lorvenor.beautify.app.model.sys.ConfigModel
import com.lorvenor.beautify.app.view.dialog.beautify.BeautifyDialog
import com.lorvenor.carbeautify.AndroidDataUtils
import com.lorvenor.library.config.ConfigManager
import com.lorvenor.net.coroutine.Post
import com.lorvenor.smskin.dao.SkinStore
import com.lorvenor.smskin.dao.model.SkinModel
import com.lorvenor.smskin.utils.StorageAccessHelper
import com.lorvenor.smskin.view.activity.ProducerActivity
import com.lorvenor.smskin.view.model.ColorModel
import com.smalls.chaoren.q.R
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import parser.ConfigParser
import testing.GameData
import testing.Launch
import testing.Stub
import ui.widgets.ItemTextAdapter
import unity.bundle.UnityFsBundle
import java.io.File
import java.time.Duration
import java.util.zip.ZipInputStream

/** The Advanced tab (main screen tab 1) and the screens its pages open, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AdvancedFragmentTest {

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() = Launch.settle()

    @Before
    fun setUp() {
        Stub.pointApp()
        // Every test starts signed out: the first taps in the skin and nitrogen tests expect the
        // no-model-VIP toast, and the repair test expects the log-in prompt.
        AccountManager.logout()
        ConfigManager.instance.init(app)
        // the stored config loads on the executor: let it finish before the server's is put
        Launch.executorCaughtUp()
        // The server's values go in last, so they replace what the stored config loaded.
        loadConfig()
        GameData.install()
        // storage permissions and the Android/data tree grant, as the user gives them once
        shadowOf(app).grantPermissions(*STORAGE)
        app.contentResolver.takePersistableUriPermission(Uri.parse(StorageAccessHelper.ANDROID_DATA_TREE_URI), READ_WRITE)
    }

    /**
     * These are granted in setUp and denied again by the DIY test, which then has the app ask for
     * them.
     */
    private val STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.KILL_BACKGROUND_PROCESSES)
    /**
     * The same flags both take and release the tree grant, and they are added to the folder
     * picker's result.
     */
    private val READ_WRITE = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION

    /** The server's config as the start flow stores it, with the values given replaced. */
    private fun loadConfig(vararg replace: Pair<String, String>) {
        // data!! fails the test outright if the server returns no config list.
        val list = runBlocking { Post<List<ConfigModel>>(ApiClient.smNet, "/api/v2/sys/config").await() }.data!!
        // Only entries whose key appears in replace get a new value; keys missing from the list
        // are ignored. For example, ("runtime_md5" to x) swaps that one entry and keeps the rest.
        ConfigManager.instance.put(ConfigParser.parse(list.map { c -> replace.toMap()[c.key]?.let { c.copy(value = it) } ?: c }))
    }

    private fun waitFor(stepMillis: Long = 0, condition: () -> Boolean) = Launch.waitFor(stepMillis, condition)

    /** A user who signed in and bought the goods (commodity code). */
    private fun signIn(openId: String, goods: String?, host: FragmentActivity) {
        // The login's successToken becomes SettingsManager.token before the order request is made.
        SettingsManager.token = runBlocking {
            Post<LoginModel>(ApiClient.smNet, "/api/v1/login") { param("openId", openId); param("loginType", "qq") }.await()
        }.data!!.successToken
        if (goods != null) {
            val order = runBlocking {
                // The order is created and then marked paid on Stub.server; markPaid must return
                // true, which shows the server knew the order number.
                Post<OrderModel>(ApiClient.smNet, "/api/v1/shop/payment/unifiedOrder") { param("payType", "wechat"); param("goodsId", goods) }.await()
            }.data!!
            assertTrue(Stub.server.markPaid(order.orderNo))
        }
        var loaded = false
        // host is the lifecycle owner. The flag turns true only when non-null user info arrives,
        // so the purchase is loaded before the test taps anything.
        AccountManager.observeUserInfo(host, false) { loaded = it != null }
        waitFor { loaded }
    }

    /** The main screen's Advanced tab, shown as its pager shows it, on the given page. */
    private fun openAdvanced(page: Int): Pair<FragmentActivity, Fragment> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val advanced = AdvancedFragment.newInstance()
        // commitNow runs the transaction at once, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, advanced).commitNow()
        @Suppress("DEPRECATION")
        advanced.userVisibleHint = true
        advanced.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = page
        shadowOf(Looper.getMainLooper()).idle()
        // Picks the child page that is added and visible, which is the one the pager now shows.
        // first throws if there is none.
        return host to advanced.childFragmentManager.fragments.first { it.isAdded && it.userVisibleHint }
    }

    private fun View.find(predicate: (View) -> Boolean): View? {
        // Depth-first and pre-order: the view itself is tested before its children, and the first
        // match wins. It returns null when nothing matches.
        if (predicate(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(predicate)?.let { return it }
        return null
    }

    private fun View.withText(text: String) = find { it is TextView && it.text.toString() == text }

    /**
     * Gives null when the dialog has no R.id.summary_text view.
     */
    private fun Dialog.text(): String? = findViewById<TextView?>(R.id.summary_text)?.text?.toString()

    /** Lays out the list of a screen or dialog and gives its rows. */
    private fun rows(root: View): List<View> = Launch.rows(root.find { it is RecyclerView && (it.adapter?.itemCount ?: 0) > 0 } as RecyclerView)

    /**
     * Each row's text is its first TextView in that depth-first order. The cast fails for a row
     * that has none.
     */
    private fun rowTexts(root: View) = rows(root).map { (it.find { v -> v is TextView } as TextView).text.toString() }

    /** Taps a row of the latest choice sheet (its callback comes 100 ms later). */
    private fun choose(row: Int) {
        rows(ShadowDialog.getLatestDialog().window!!.decorView)[row].performClick()
        // Idles twice the sheet's delay, so the item callback has already run when choose returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    private fun confirm() {
        // R.id.info_text is the positive button of MessageDialog (DialogsTest shows "yes" placed
        // there).
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.info_text).performClick()
    }

    /** Whether the test has shown this toast (a later one may already cover it). */
    private fun toastIs(res: Int) = ShadowToast.showedToast(app.getString(res))

    @Test
    fun customSkinNeedsModelVipThenListsTemplatesAndTheEditorPreviewsInTheGameRestoresAndSavesADraft() {
        val (host, customize) = openAdvanced(0)
        // The button is searched from the window's root view, not only the page's own view.
        val add = customize.requireView().rootView.findViewById<View>(R.id.addSkin)
        add.performClick()
        waitFor { toastIs(R.string.beautify_no_model_vip) }

        // commodity_type_1 is the same purchase that lets the nitrogen test past its model-VIP
        // check.
        signIn("skin-maker", "commodity_type_1", host)
        add.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().text()?.startsWith("删除软件后") == true }
        confirm()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("创建赛车", "创建机甲", "自定义皮肤视频教程"), rowTexts(ShadowDialog.getLatestDialog().window!!.decorView))
        // The sheet is kept so the wait below can tell the template list, the next dialog, apart
        // from it.
        val typeSheet = ShadowDialog.getLatestDialog()
        choose(0)
        // The new dialog counts as ready only once it shows a RecyclerView, meaning its template
        // list has loaded.
        waitFor { ShadowDialog.getLatestDialog().let { it !== typeSheet && it?.isShowing == true && it.window!!.decorView.find { v -> v is RecyclerView } != null } }
        assertEquals(listOf("烈焰赛车", "天行者"), rowTexts(ShadowDialog.getLatestDialog().window!!.decorView))

        // the template opens in the editor, which keeps it as a draft
        choose(0)
        var started: Intent? = null
        // nextStartedActivity consumes the intent it returns, so the loop polls until one arrives.
        waitFor { started = shadowOf(host).nextStartedActivity; started != null }
        assertEquals(ProducerActivity::class.java.name, started!!.component!!.className)
        val editor = Robolectric.buildActivity(ProducerActivity::class.java, started).setup().get()
        // The loading dialog closing marks the template as loaded into the editor.
        waitFor { !editor.loadingDialog.isShowing }
        // 游戏预览 packs the template's bundle with the skin's textures into the game; 模型还原 puts the original back
        val dir = File(started!!.getStringExtra("path")!!)
        val info = File(dir, "info.json").readText()
        val f = JSONArray(info).getJSONObject(0).getString("f")
        val original = File(dir, f).readBytes()
        editor.findViewById<View>(R.id.gamePreview).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.text()?.startsWith("修改成功,请重新打开游戏") == true }
        assertEquals("启动游戏", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.info_text).text)
        // The patched bytes are kept to check the blank-slot preview later.
        val previewed = assertTexturesPatched(original, f, info)
        editor.findViewById<View>(R.id.modelReduction).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.text() == "还原成功,请重新打开游戏" }
        // 模型还原 must leave the game's copy byte-identical to the template's bundle.
        assertTrue(File(GameData.bundles, f).readBytes().contentEquals(original))
        // a template whose texture slots are still blank has those slots alone patched
        File(dir, f).writeBytes(blankResS(original))
        editor.findViewById<View>(R.id.gamePreview).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.text()?.startsWith("修改成功") == true }
        // Passing previewed requires the blanked slots to end up with exactly the bytes of the
        // first preview.
        assertTexturesPatched(File(dir, f).readBytes(), f, info, previewed)
        // The draft's bundle is put back, so the save and the later long-press preview work from
        // the original template.
        File(dir, f).writeBytes(original)
        editor.binding.skinName.setText("我的涂装")
        editor.binding.titleBarView.withText("存稿")!!.performClick()
        waitFor { editor.isFinishing }
        lateinit var saved: SkinModel
        // The store is read on its own thread, which is joined before saved is used. single fails
        // unless exactly one draft exists.
        Thread { saved = SkinStore.getAll()!!.single() }.apply { start(); join() }
        // The key, keyName and type come from the chosen template, and skinName comes from the
        // text typed in.
        assertEquals(listOf("我的涂装", "c1001", "烈焰赛车", "car"), listOf(saved.skinName, saved.key, saved.keyName, saved.type))
        assertTrue(File(saved.dir, "successTexture/paint_preview.png").isFile)
        // the list shows it once the editor has closed
        waitFor { customize.requireView().rootView.withText("我的涂装") != null }

        // tapped, it opens in the editor, which saves it again under its own name, keeping its files
        fun files() = File(saved.dir).walk().filter { it.isFile }.map { it.relativeTo(File(saved.dir)).path }.toSet()
        // Paths are relative to the draft directory, so the set can be compared after the draft is
        // saved again.
        val kept = files()
        // The walk starts at the text view itself and climbs parents until it reaches a view with
        // a click listener.
        generateSequence(customize.requireView().rootView.withText("我的涂装")) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        started = shadowOf(host).nextStartedActivity
        assertEquals("edit", started!!.getStringExtra("type"))
        val again = Robolectric.buildActivity(ProducerActivity::class.java, started).setup().get()
        waitFor { !again.loadingDialog.isShowing }
        assertEquals("我的涂装", again.binding.skinName.text.toString())
        again.binding.titleBarView.withText("存稿")!!.performClick()
        waitFor { again.isFinishing }
        // single again requires that saving again made no second draft.
        Thread { saved = SkinStore.getAll()!!.single() }.apply { start(); join() }
        assertEquals(kept, files())
        // its long-press 游戏预览 packs it again
        customize.requireView().rootView.find { it.hasOnLongClickListeners() && it.withText("我的涂装") != null }!!.performLongClick()
        // Row 1 of the long-press sheet is 游戏预览.
        choose(1)
        waitFor { ShadowDialog.getLatestDialog()?.text()?.startsWith("请重新打开游戏") == true }
        // Without like, this checks only that the texture slots changed from the template's
        // original bytes.
        assertTexturesPatched(original, f, info)
    }

    /**
     * Asserts that the game's bundle [name] parses with the entries of [original] and that only the
     * bytes of each texture of [textures] (the zip's JSON list) changed, to those of [like] (an
     * earlier patch's data) when given; gives its data.
     */
    private fun assertTexturesPatched(original: ByteArray, name: String, textures: String, like: ByteArray? = null): ByteArray {
        // old is the unpatched bundle, and new is the game's copy in GameData.bundles after the
        // patch.
        val old = UnityFsBundle(original)
        val new = UnityFsBundle(File(GameData.bundles, name).readBytes())
        // Paths and offsets must match, so a patch never moves or renames an entry.
        assertEquals(old.directories.map { it.path to it.offset }, new.directories.map { it.path to it.offset })
        // Each texture's start_position is relative to the .resS entry. With resS at 4096,
        // start_position 100 and complete_image_size 50, the slot is 4196 until 4246.
        val resS = old.directories.single { it.path.endsWith(".resS") }.offset.toInt()
        val list = JSONArray(textures)
        val textures = (0 until list.length()).map { list.getJSONObject(it) }
            .map { t -> (resS + t.getInt("start_position")).let { it until it + t.getInt("complete_image_size") } }
        // Indices are positions in the whole bundle data, the same space the slot ranges use.
        val changed = old.data.indices.filter { old.data[it] != new.data[it] }
        // The assertion requires four things: equal sizes, at least one changed byte in every
        // slot, no changed byte outside any slot, and, when like is given, each slot byte equal to
        // like's.
        assertTrue(old.data.size == new.data.size && textures.all { it.any(changed::contains) }
            && changed.all { i -> textures.any { i in it } } && (like == null || textures.all { it.all { i -> like[i] == new.data[i] } }))
        // Returned so a later call can pass it as like.
        return new.data
    }

    /** The bundle with its .resS entry zero-filled, as one whose texture slots are still blank. */
    private fun blankResS(bundle: ByteArray) = UnityFsBundle(bundle).apply {
        val resS = directories.single { it.path.endsWith(".resS") }
        // The data is copied before zero-filling the range from offset to offset+size;
        // serializeUncompressed then writes the bundle from this array.
        data = data.copyOf().also { it.fill(0, resS.offset.toInt(), (resS.offset + resS.size).toInt()) }
    }.serializeUncompressed()

    @Test
    fun nitrogenBuildNeedsModelVipThenPatchesTheGameBundleWithTheRainbowAndAPickedColour() {
        val (host, customize) = openAdvanced(0)
        // The customize page has its own pager, and its item 1 holds the nitrogen build.
        customize.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val page = customize.requireView().rootView
        page.findViewById<View>(R.id.build).performClick()
        waitFor { toastIs(R.string.beautify_no_model_vip) }
        // The refusal must happen before anything is written under filesDir.
        assertFalse(File(app.filesDir, "nitrogen").exists())

        signIn("nitrogen-maker", "commodity_type_1", host)
        val dir = File(app.filesDir, "nitrogen")
        // Each build confirms the 氮气美化 prompt, waits for the success dialog, and checks the game
        // bundle against the file "f" that nitrogen.json names in dir.
        fun build(): ByteArray {
            page.findViewById<View>(R.id.build).performClick()
            waitFor { ShadowDialog.getLatestDialog()?.text()?.startsWith("氮气美化") == true }
            confirm()
            waitFor { ShadowDialog.getLatestDialog()?.text()?.startsWith("请重新打开游戏") == true }
            assertEquals("启动游戏", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.info_text).text)
            val info = File(dir, "nitrogen.json").readText()
            val f = JSONArray(info).getJSONObject(0).getString("f")
            return assertTexturesPatched(File(dir, f).readBytes(), f, info)
        }
        val rainbow = build()
        // Taps the clickable part of the colour list's second row, so the build uses a colour
        // other than the first row's.
        rows(page.findViewById(R.id.color_recycler_view))[1].find { it.hasOnClickListeners() }!!.performClick()
        // Lets the executor work started by the tap finish before the next build.
        Launch.executorCaughtUp()
        // A different colour must give different patched bytes.
        assertFalse(build().contentEquals(rainbow))
        // a bundle whose texture slot is still blank has that slot alone patched
        val f = JSONArray(File(dir, "nitrogen.json").readText()).getJSONObject(0).getString("f")
        // The app's own copy is blanked, so build() checks that only the blank slot changes.
        File(dir, f).writeBytes(blankResS(File(dir, f).readBytes()))
        build()
    }

    @Test
    fun findFilePathGivesTheFoundFilesPath() {
        // GameData.table is expected to be the b.json found under the bundles directory.
        assertEquals(GameData.table.path, AndroidDataUtils.findFilePath(GameData.bundles.path, "b.json", false))
    }

    @Test
    fun diyWithTwoCarsAndANitrogenWritesTheGameTableForADiyVip() {
        // The table starts out naming car_2's nitrogen; after submitting, it must name car_1
        // instead.
        GameData.table.writeText("{\"models\":[\"car_2/nitrogen\"]}")
        // a user who has granted nothing yet
        shadowOf(app).denyPermissions(*STORAGE)
        app.contentResolver.releasePersistableUriPermission(Uri.parse(StorageAccessHelper.ANDROID_DATA_TREE_URI), READ_WRITE)
        val (host, diy) = openAdvanced(1)
        // commodity_type_3 is the purchase this test uses for the DIY page.
        signIn("diy-maker", "commodity_type_3", host)
        // The intro dialog is dismissed so the next latest dialog comes from the taps below.
        waitFor { ShadowDialog.getLatestDialog()?.text() == "选择两辆车和部件后提交" }
        ShadowDialog.getLatestDialog().dismiss()

        fun pickCar(slot: Int, name: String) {
            diy.requireView().findViewById<View>(slot).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The car picker is looked up by the tag the DIY page adds it under.
            val picker = diy.childFragmentManager.findFragmentByTag("listBeautifyDialog") as BeautifyDialog
            // each category page loads its list apart, so the row is looked up by its name
            var row: View? = null
            waitFor {
                val lists = mutableListOf<RecyclerView>()
                // The predicate always returns false, so find visits every view and collects each
                // non-empty list.
                picker.dialog?.window?.decorView?.find { if (it is RecyclerView && (it.adapter?.itemCount ?: 0) > 0) lists += it; false }
                row = lists.flatMap { Launch.rows(it) }.firstOrNull { it.withText(name) != null }
                row != null
            }
            row!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        pickCar(R.id.iv_list, "烈焰") // car_2
        pickCar(R.id.iv_beauty, "雷诺") // car_1
        diy.requireView().findViewById<View>(R.id.tv_dq).performClick()
        choose(0) // 蓝色氮气
        diy.requireView().findViewById<View>(R.id.do_beautify).performClick()
        // both grants, asked from this button: the storage permissions, then the folder
        val permissionDialog = ShadowDialog.getLatestDialog()
        confirm()
        val asked = shadowOf(host).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // IntArray gives zeros, the value of PackageManager.PERMISSION_GRANTED, so every asked
        // permission is reported as granted.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        waitFor { ShadowDialog.getLatestDialog().let { it !== permissionDialog && it.isShowing } }
        confirm()
        // Confirming the folder prompt starts the system tree picker for a result.
        val picker = shadowOf(host).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        // Answers as the user would, by picking the Android/data tree with read and write access.
        shadowOf(host).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
            Intent().setData(Uri.parse(StorageAccessHelper.ANDROID_DATA_TREE_URI)).addFlags(READ_WRITE))
        waitFor { toastIs(R.string.beautify_success) }
        assertEquals("{\"models\":[\"car_1/nitrogen/1\"]}", GameData.table.readText())
    }

    @Test
    fun repairAsksALoggedOutUserToLogIn() {
        // Page 2 is the repair list, and setUp has left the user signed out.
        val (_, repair) = openAdvanced(2)
        // The list loads apart, so the test waits for a known row first.
        waitFor { repair.requireView().withText("机甲修复") != null }
        rows(repair.requireView())[0].performClick()
        assertEquals("请先登录账号后再试！", ShadowDialog.getLatestDialog().text())
    }

    @Test
    fun colourAndRepairListsRefreshedWithTheListTheyWereGivenKeepItsItems() {
        val colors = mutableListOf(ColorModel("ff0000", false))
        val colorAdapter = ColorAdapter(app, colors)
        colors += ColorModel("00ff00", false)
        colorAdapter.updateColors(colors)
        assertEquals(2, colorAdapter.itemCount)

        val names = mutableListOf("机甲修复")
        val textAdapter = ItemTextAdapter(app, names)
        names += "赛车修复"
        textAdapter.updateItems(names)
        assertEquals(2, textAdapter.itemCount)
    }

    @Test
    fun reductionWritesTheFixLockAndRestoresTheRuntimeDataOnlyWhenItsMd5Matches() {
        val (_, reduction) = openAdvanced(3)
        val view = reduction.requireView()
        // fix.lock sits beside the bundles directory, not inside it.
        val fixLock = File(GameData.bundles.parentFile, "fix.lock")
        view.findViewById<View>(R.id.card_view_data).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.text() == app.getString(R.string.reduction_confirm_repair1_content) }
        confirm()
        waitFor { fixLock.isFile }

        val zip = Stub.server.url() + "files/runtime.zip"
        // Maps each archive entry name to its bytes, read from the same URL the app downloads.
        val entries = ZipInputStream(java.net.URL(zip).openStream()).use { z ->
            generateSequence { z.nextEntry }.associate { it.name to z.readBytes() }
        }
        // each beautified file is longer than its original
        val beautified = entries.mapValues { (_, bytes) -> bytes + "beautified".toByteArray() }
        // The game's files now differ from the archive, so a successful reset shows up as changed
        // bytes.
        beautified.forEach { (name, bytes) -> File(GameData.bundles, name).writeBytes(bytes) }
        fun reset() {
            view.findViewById<View>(R.id.card_view_fast).performClick()
            waitFor { ShadowDialog.getLatestDialog()?.text() == app.getString(R.string.reduction_confirm_runtime_data_content) }
            confirm()
        }
        // a download that is not the published archive is refused
        loadConfig("runtime_md5" to "0".repeat(32))
        reset()
        waitFor { toastIs(R.string.reduction_runtime_api_error) }
        // The refused reset must leave every file exactly as written above.
        assertTrue(beautified.all { (name, bytes) -> File(GameData.bundles, name).readBytes().contentEquals(bytes) })

        // Reloading without replacements puts back the server's runtime_md5.
        loadConfig()
        reset()
        waitFor { toastIs(R.string.reduction_runtime_data_success) }
        // The archive is kept under the app's external "runtime" files directory.
        assertTrue(File(app.getExternalFilesDir("runtime"), "runtime.zip").isFile)
        // The entry name is the assertion message, so a failure names the file that was not
        // restored.
        entries.forEach { (name, bytes) -> assertTrue(name, File(GameData.bundles, name).readBytes().contentEquals(bytes)) }
    }
}
