/*
 * Two paths lead to one ending. The QQ and WeChat buttons go through LoginManager's callback and
 * fetchTencentLogin. The QQ-Zone link goes through QzoneLoginActivity, a profile fetch and
 * fetchQzoneLogin. Both paths hand the server's LoginModel to onServerLogin. The platform field
 * carries which button was pressed into the shared SDK callback, and onActivityResult passes
 * activity results on to Tencent so the QQ SDK can report back to qqListener. The companion start
 * gives a calling fragment the signed-in user through a one-shot result launcher.
 */
package com.lorvenor.beautify.app.view.activity.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.databinding.ActivityLoginBinding
import app.login.Config
import app.login.LoginManager
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.beautify.app.manager.SettingsManager
import com.lorvenor.beautify.app.model.login.LoginModel
import com.lorvenor.beautify.app.model.user.UserModel
import com.lorvenor.beautify.app.view.viewmodel.LoginViewModel
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.library.utils.ToastUtils
import com.lorvenor.tencent.login.LoginPlatform
import com.lorvenor.tencent.login.LoginStatus
import com.smalls.chaoren.q.R
import com.tencent.tauth.Tencent

/**
 * Sign-in: QQ, WeChat or the QQ-Zone web login give a platform identity, the app server turns it
 * into a token (/api/v1/login), and the screen closes with RESULT_OK once the user info for that
 * token has loaded.
 */
class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    /**
     * Set just before each SDK login starts and read in the shared callback, so the server request
     * names the platform the identity came from.
     */
    private var platform = LoginPlatform.QQ

    /**
     * Registered as a property initializer, that is, while the activity is being constructed; the
     * result API requires registration before the activity starts.
     */
    private val qzoneLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data
        // A cancelled web login, or one without data, does nothing; no loading dialog was shown
        // for it.
        if (it.resultCode == RESULT_OK && data != null) {
            // The !! reads rely on QzoneLoginActivity, whose checkCookie puts all three extras
            // into every RESULT_OK it sends.
            onQzoneLogin(
                data.getStringExtra(QzoneLoginActivity.EXTRA_COOKIE)!!,
                data.getStringExtra(QzoneLoginActivity.EXTRA_SKEY)!!,
                data.getStringExtra(QzoneLoginActivity.EXTRA_UIN)!!
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLightMode()
        setContentView(R.layout.activity_login)
    }

    override fun initView() {
        // One listener serves both QQ and WeChat. A failure, or success without info, dismisses
        // the loading dialog and shows the SDK's message.
        LoginManager.getInstance().setupLoginCallbackListener { status, message, info ->
            if (status == LoginStatus.LoginSuccess && info != null) {
                viewModel.fetchTencentLogin(platform, info, this).observe(this) { onServerLogin(it) }
            } else {
                loadingDialog.dismiss()
                ToastUtils.show(message)
            }
        }
        binding.backIcon.setOnClickListener { finish() }
        binding.qqLoginIcon.setOnClickListener {
            platform = LoginPlatform.QQ
            loadingDialog.showMessage(R.string.login_loading)
            LoginManager.getInstance().qqLogin(this)
        }
        binding.wxLoginIcon.setOnClickListener {
            // Checked before the dialog goes up, so a device without WeChat only sees a toast.
            if (!Config.WxApi(this).wxApi.isWXAppInstalled) {
                ToastUtils.show(R.string.login_no_install_wechat)
                return@setOnClickListener
            }
            platform = LoginPlatform.WECHAT
            loadingDialog.showMessage(R.string.login_loading)
            LoginManager.getInstance().wxLogin(this)
        }
        binding.qqZoneLoginText.setOnClickListener {
            // No loading dialog here; onQzoneLogin shows one once the web login returns.
            qzoneLauncher.launch(Intent(this, QzoneLoginActivity::class.java))
        }
    }

    override fun initData() {
    }

    private fun onQzoneLogin(cookie: String, skey: String, uin: String) {
        loadingDialog.showMessage(R.string.login_loading)
        viewModel.getQzoneQQProfile(cookie, skey, uin).observe(this) { profile ->
            if (profile == null) {
                loadingDialog.dismiss()
                ToastUtils.show(R.string.login_qzone_failed)
                return@observe
            }
            // Only the uin and the profile fields reach fetchQzoneLogin; the cookie and skey are
            // used for the profile fetch alone.
            viewModel.fetchQzoneLogin(uin, profile.gender, profile.pic, profile.nickname).observe(this) { onServerLogin(it) }
        }
    }

    /** Keeps the token the server gave and loads its user; a user that does not load undoes the login. */
    private fun onServerLogin(model: LoginModel?) {
        // A null model only dismisses the dialog; no toast is shown on this path.
        if (model == null) {
            loadingDialog.dismiss()
            return
        }
        // Stored before observeUserInfo runs; if the user then fails to load, logout undoes the
        // stored login.
        SettingsManager.token = model.successToken
        AccountManager.observeUserInfo(this, false) { user ->
            loadingDialog.dismiss()
            if (user == null) {
                AccountManager.logout()
                ToastUtils.show(R.string.login_user_failed)
                return@observeUserInfo
            }
            // RESULT_OK is sent only after the user has loaded, and that result is what the
            // launcher in start waits for.
            setResult(RESULT_OK)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Tencent.onActivityResultData(requestCode, resultCode, data, LoginManager.getInstance().qqListener)
    }

    companion object {
        /**
         * Opens the login screen; after a login the fragment gets the signed-in user (while it is
         * still alive).
         */
        fun start(activity: FragmentActivity, fragment: Fragment, callback: (UserModel) -> Unit) {
            // Declared before assignment so the result callback can unregister the same launcher
            // that delivered the result.
            var launcher: ActivityResultLauncher<Intent>? = null
            // The nanoTime suffix gives every call a fresh key. The registry form without a
            // lifecycle owner can be called after the activity has started, unlike
            // registerForActivityResult.
            launcher = activity.activityResultRegistry.register(
                "login_" + System.nanoTime(), ActivityResultContracts.StartActivityForResult()
            ) {
                // Unregistered on the first result, whatever it is, so each launcher serves
                // exactly one login.
                launcher?.unregister()
                // A cancelled login gives no callback, and neither does a fragment that was
                // removed while the login screen was open.
                if (it.resultCode == RESULT_OK && fragment.isAdded) {
                    // The user is fetched again, scoped to the fragment; a null user skips the
                    // callback.
                    AccountManager.observeUserInfo(fragment) { user -> user?.let(callback) }
                }
            }
            launcher.launch(Intent(activity, LoginActivity::class.java))
        }
    }
}
