/*
 * Hosts a WebView built in code. All cookies are cleared first so that an old session cannot pass
 * the check, and the cookies for each URL are read after its page finishes loading. The first page
 * whose cookies hold a usable uin and a skey ends the screen with the full cookie string, the skey
 * and the trimmed uin as extras. LoginActivity reads these back under the same constant keys.
 */
package com.lorvenor.beautify.app.view.activity.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.ActivityQzoneBinding
import app.net.HostSettings
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.common.utils.QzoneCookieUtils
import com.smalls.chaoren.q.R

/**
 * QQ-Zone web login: the user signs in on the mobile Qzone page; once its cookies hold the uin and
 * a skey, the screen closes with them (RESULT_OK) for the profile call.
 */
class QzoneLoginActivity : BaseActivity<SimpleViewModel, ActivityQzoneBinding>() {

    /**
     * Kept only so that onDestroy can destroy the WebView.
     */
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLightMode()
        setContentView(R.layout.activity_qzone)
    }

    override fun initView() {
        binding.titleBarView.setOnBackClickListener { finish() }
        // removeAllCookies clears every cookie in the app's WebView store, not just this site's.
        CookieManager.getInstance().removeAllCookies(null)
        val web = WebView(this)
        webView = web
        binding.frameLayout.addView(web, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressIndicator.progress = newProgress
                // Hidden when loading reaches 100 and shown again when the next page reports less.
                binding.progressIndicator.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Checked after every finished page, so sign-in pages without the cookies are
                // simply passed over.
                checkCookie(url)
            }
        }
        web.loadUrl(HostSettings.get(LOGIN_URL))
    }

    override fun initData() {
    }

    private fun checkCookie(url: String) {
        val cookie = CookieManager.getInstance().getCookie(url) ?: return
        val map = QzoneCookieUtils.parseCookie(cookie)
        // uin reads like "o0123456"
        val uin = map["uin"]?.trimStart('o', '0') ?: return
        // p_skey is preferred and plain skey is the fallback; with neither, the screen waits for a
        // later page.
        val skey = map["p_skey"] ?: map["skey"] ?: return
        // An empty uin also leaves the screen open for a later page.
        if (uin.isEmpty()) return
        setResult(
            RESULT_OK,
            Intent().putExtra(EXTRA_COOKIE, cookie).putExtra(EXTRA_SKEY, skey).putExtra(EXTRA_UIN, uin)
        )
        finish()
    }

    override fun onDestroy() {
        // webView is still null if initView never ran, and then the call is skipped.
        webView?.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_COOKIE = "cookie"
        const val EXTRA_SKEY = "skey"
        const val EXTRA_UIN = "uin"
        private const val LOGIN_URL = "https://h5.qzone.qq.com/mqzone/index"
    }
}
