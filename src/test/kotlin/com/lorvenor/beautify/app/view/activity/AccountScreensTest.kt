/*
 * Exercises the account, payment, customer-service and help screens under Robolectric by building
 * real activities, clicking their views and checking what they start, toast or return. Before
 * every test Stub.pointApp runs, and after every test Launch.settle runs. Results that arrive
 * after a network call are awaited with waitFor, which runs the main looper until a condition
 * holds. SettingsManager.token, ApiClient's address and the package manager's installed apps are
 * global, so the order of steps inside a test matters. orderWithWechat builds a signed-in buyer
 * with a pending order, which the two payment tests then drive to success or to failure.
 */
package com.lorvenor.beautify.app.view.activity

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.browser.ActivityNavigator
import app.dialog.BugVipDialog
import app.login.LoginManager
import app.net.ApiClient
import com.lorvenor.beautify.app.manager.SettingsManager
import com.lorvenor.beautify.app.model.commodity.CommodityInfoModel
import com.lorvenor.beautify.app.model.login.LoginModel
import com.lorvenor.beautify.app.model.user.UserModel
import com.lorvenor.beautify.app.view.activity.help.HelpActivity
import com.lorvenor.beautify.app.view.activity.kefu.KefuActivity
import com.lorvenor.beautify.app.view.activity.login.LoginActivity
import com.lorvenor.beautify.app.view.activity.payment.PaymentActivity
import com.lorvenor.beautify.app.view.activity.payment.PaymentFailActivity
import com.lorvenor.beautify.app.view.activity.payment.PaymentSuccessActivity
import com.lorvenor.common.utils.QqUtils
import com.lorvenor.common.utils.QzoneCookieUtils
import com.lorvenor.net.coroutine.Post
import com.lorvenor.tencent.login.LoginStatus
import com.smalls.chaoren.q.R
import com.tencent.tauth.Tencent
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import testing.Launch
import testing.Launch.rows
import testing.Stub

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    @After
    fun tearDown() = Launch.settle()

    @Before
    fun pointAtStub() {
        // Runs before every test, so each one starts from Stub.pointApp's setup whatever an
        // earlier test configured, such as the unreachable address set in
        // kefuListsTheServersAnswers.
        Stub.pointApp()
    }

    /** Runs the main looper (its clock moving on stepMillis a round) until the condition holds. */
    private fun waitFor(stepMillis: Long = 0, condition: () -> Boolean) = Launch.waitFor(stepMillis, condition)

    @Test
    fun qqLoginStoresTheTokenAndGivesTheCallerTheUser() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment synchronously, so it already belongs to host when
        // LoginActivity.start is given it.
        host.supportFragmentManager.beginTransaction().add(fragment, "mine").commitNow()
        var user: UserModel? = null
        LoginActivity.start(host, fragment) { user = it }
        // Robolectric records started activities instead of launching them, so the intent is read
        // back here and used to build LoginActivity by hand.
        val started = shadowOf(host).nextStartedActivityForResult
        val login = Robolectric.buildActivity(LoginActivity::class.java, started.intent).setup().get()

        // No WeChat package is installed at this point, so this click only shows the not-installed
        // toast. orderWithWechat installs it where a test needs it.
        login.binding.wxLoginIcon.performClick()
        assertEquals(login.getString(R.string.login_no_install_wechat), ShadowToast.getTextOfLatestToast())

        // Sets the openid and user-info JSON that the next QQ login hands back; "ret" 0 is the
        // success value the login path expects.
        Tencent.setNextLogin("qq-openid-1", JSONObject().put("ret", 0).put("nickname", "小明")
            .put("gender", "男").put("figureurl_qq_1", "a.png").put("figureurl_qq_2", "b.png"))
        login.binding.qqLoginIcon.performClick()
        // The login finishes only after its server call returns, so the looper is run until the
        // activity finishes; step 0 leaves the clock where it is.
        waitFor { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(SettingsManager.token.isNotBlank())

        // Robolectric does not deliver results by itself. receiveResult passes RESULT_OK back for
        // the recorded intent, and only then does the callback given to LoginActivity.start run
        // and, later, receive the user.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitFor { user != null }
        assertEquals("小明", user!!.nickname)
    }

    @Test
    fun aWechatUserWithoutAUnionIdSignsIn() {
        var status: LoginStatus? = null
        // The callback is built directly with an openid and a token, and the user info given to
        // onSuccess has no unionid field. status is read straight after onSuccess with no looper
        // run, so the status must be reported synchronously.
        LoginManager.WxLoginHandler.WxAccessTokenCallback.WxUserInfoCallback({ s, _, _ -> status = s }, "wx-openid", "token")
            .onSuccess(JSONObject().put("nickname", "小红").put("sex", 2).put("headimgurl", "a.png"))
        assertEquals(LoginStatus.LoginSuccess, status)
    }

    @Test
    fun aQqPayLinkReachesQqWhole() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The '~' characters and the 60-character tail make the URL long and unusual; the decoded
        // url_prefix must equal it exactly, so no part may be cut or changed.
        val url = "https://qpay.qq.com/?id=~~~&n=" + "x".repeat(60)
        QqUtils.shareUrlViaQq(host, url)
        val prefix = shadowOf(host).nextStartedActivity.data!!.getQueryParameter("url_prefix")
        assertEquals(url, String(Base64.decode(prefix, Base64.DEFAULT)))
    }

    @Test
    fun qzoneCookieValuesStayOutOfTheLog() {
        // The "k=v; k=v" pairs must come back as a map with the value intact, while ShadowLog,
        // which collects every Log call, must not contain that value.
        assertEquals("@secret", QzoneCookieUtils.parseCookie("uin=o123; skey=@secret")["skey"])
        assertFalse(ShadowLog.getLogs().any { "@secret" in it.msg })
    }

    @Test
    fun aResultLaunchFromAStartedFragmentOpensTheScreenAndGivesTheResult() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "page").commitNow()
        var result: ActivityResult? = null
        ActivityNavigator.instance.launchForResult(fragment, HelpActivity::class.java) { result = it }
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(HelpActivity::class.java.name, started.intent.component!!.className)
        // result is asserted right after receiveResult with no looper run, so launchForResult must
        // hand the result over synchronously.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_OK, result!!.resultCode)
    }

    /** Signs a buyer in, shows WeChat installed, and orders model VIP with WeChat from the buy dialog. */
    private fun orderWithWechat(): Pair<ActivityController<PaymentActivity>, String> {
        // runBlocking waits for the login call, so the token is stored before the buy dialog and
        // the payment screen read it.
        SettingsManager.token = runBlocking {
            Post<LoginModel>(ApiClient.smNet, "/api/v1/login") {
                param("openId", "buyer")
                param("loginType", "qq")
            }.await()
        }.data!!.successToken
        // Registering com.tencent.mm in the shadow package manager makes WeChat count as
        // installed, unlike in qqLoginStoresTheTokenAndGivesTheCallerTheUser.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager)
            .installPackage(PackageInfo().apply {
                packageName = "com.tencent.mm"
                applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm"; enabled = true }
            })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = BugVipDialog(host, BugVipDialog.ProductKind.Model, CommodityInfoModel("commodity_type_1", "模型VIP", "9.90"))
        dialog.show()
        // rl_buy starts PaymentActivity, whose recorded intent is used to build it below.
        dialog.window!!.decorView.findViewById<View>(R.id.rl_buy).performClick()

        val pay = Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        pay.get().binding.layoutWxPay.performClick()
        // Choosing WeChat shows a dialog; its info_text is clicked to go on, which leads the web
        // view to load the order URL.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.info_text).performClick()
        val web = shadowOf(pay.get().binding.webView)
        waitFor { web.lastLoadedUrl != null }
        // The order number is the last path segment of the loaded URL: a URL ending in "/pay/A1"
        // gives "A1". The controller is returned too, so callers can pause and resume the screen.
        return pay to web.lastLoadedUrl.substringAfterLast('/')
    }

    /**
     * Null when the activity has started nothing since the last read.
     */
    private fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun aPaidOrderEndsOnTheSuccessScreen() {
        val (pay, orderNo) = orderWithWechat()
        // markPaid must return true, which shows that the order number taken from the URL is one
        // the server holds.
        assertTrue(Stub.server.markPaid(orderNo))
        // Pausing and resuming imitates coming back to the payment screen, which is what sets off
        // the order check here.
        pay.pause().resume()
        var next: String? = null
        waitFor { next = nextStarted(pay.get()); next != null }
        assertEquals(PaymentSuccessActivity::class.java.name, next)
    }

    @Test
    fun anUnpaidOrderEndsOnTheFailScreenAfterThePolls() {
        val (pay, _) = orderWithWechat()
        pay.pause().resume()
        var next: String? = null
        // A 1000 ms step moves the looper clock one second per round, so the delayed status polls
        // all run without real waiting until they give up and the fail screen is started.
        waitFor(1000) { next = nextStarted(pay.get()); next != null }
        assertEquals(PaymentFailActivity::class.java.name, next)
    }

    @Test
    fun kefuListsTheServersAnswers() {
        val kefu = Robolectric.buildActivity(KefuActivity::class.java).setup().get()
        // The adapter may still be null before the answers arrive, and that counts as zero rows.
        waitFor { (kefu.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        val first = rows(kefu.binding.recyclerView)[0]
        assertEquals("美化后没有效果?", first.findViewById<TextView>(R.id.title).text.toString())

        // opened again with the server unreachable, it keeps the answers cached from the first time
        Launch.executorCaughtUp()
        // Nothing listens on port 1 of the local host, so every request from the second screen
        // fails.
        ApiClient.configure("http://127.0.0.1:1/")
        val offline = Robolectric.buildActivity(KefuActivity::class.java).setup().get()
        waitFor { (offline.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        Launch.settle()
        assertEquals(kefu.binding.recyclerView.adapter!!.itemCount, offline.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun helpListRowsShowAndADialogRowOpensItsAnswer() {
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        // The adapter is set only once the help rows have loaded, so its presence marks the list
        // as ready.
        waitFor { help.binding.recyclerView.adapter != null }
        val rows = rows(help.binding.recyclerView)
        assertEquals(listOf("如何授权数据目录", "视频教程"), rows.map { (it.findViewById<TextView>(R.id.title)).text.toString() })
        // The first row is a dialog row: tapping it shows a dialog whose summary_text holds the
        // answer.
        rows[0].performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("按提示选择Android/data下的游戏目录", dialog.findViewById<TextView>(R.id.summary_text).text.toString())
    }
}
