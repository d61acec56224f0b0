/*
 * Launch screen that runs the startup sequence before it opens MainActivity. After a proxy check,
 * it waits for a network, registering NetworkReceiver if there is none, and asks for acceptance of
 * the terms. It then fetches a node, points ApiClient at it, syncs the clock offset, checks for an
 * upgrade and loads the merged config with retries. Each step starts the next from its callback,
 * so the order is fixed. Two view models and NodeManager hold the pending requests, and onDestroy
 * cancels all three; a maintenance flag in the loaded config ends the flow at a dialog instead of
 * MainActivity.
 */
package com.lorvenor.beautify.app.view.activity.splash

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.net.ApiClient
import app.browser.ActivityNavigator
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.AppConfigManager
import com.lorvenor.beautify.app.manager.NodeManager
import com.lorvenor.beautify.app.manager.SettingsManager
import com.lorvenor.beautify.app.model.sys.TimestampModel
import com.lorvenor.beautify.app.model.sys.UpgradeModel
import com.lorvenor.beautify.app.utils.ProxyUtils
import com.lorvenor.beautify.app.view.activity.MainActivity
import com.lorvenor.beautify.app.view.viewmodel.AppSysViewModel
import com.lorvenor.beautify.app.view.viewmodel.UpgradeViewModel
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.library.config.ConfigManager
import com.lorvenor.library.utils.AppUtils
import com.lorvenor.library.utils.NetworkUtils
import com.lorvenor.library.utils.ToastUtils
import app.dialog.UpgradeDialog
import parser.ConfigParser
import app.time.ClockOffset

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {
    private var networkReceiver: NetworkReceiver? = null
    private var upgradeViewModel: UpgradeViewModel? = null
    private var startupViewModel: AppSysViewModel? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launcher start on top of a running task only closes this extra instance
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
                return
            }
        }
        // 初始化
        upgradeViewModel = ViewModelProvider(this).get(UpgradeViewModel::class.java)
        startupViewModel = ViewModelProvider(this).get(AppSysViewModel::class.java)
        // 检测代理
        if (ProxyUtils.isProxyEnabled(this)) {
            showProxyWarningDialog()
            return
        }
        // 检测网络
        if (NetworkUtils.isNetworkAvailable()) {
            // The terms step starts only here or when the receiver sees a connection, so on either
            // path the startup chain begins once.
            checkTermsAccepted {
                observeNode()
            }
        } else {
            registerNetworkReceiver()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        startupViewModel?.cancel()
        upgradeViewModel?.cancel()
        NodeManager.cancel()
        // The receiver is set only on the no-network path until it connects, so it is
        // unregistered only when present.
        if (networkReceiver != null) unregisterReceiver(networkReceiver)
    }

    /**
     * Runs the action at once when the terms were accepted before. Otherwise the agree button runs
     * it through AgreeListener, which also stores the acceptance, and the decline button dismisses
     * the dialog and closes the activity.
     */
    private fun checkTermsAccepted(action: () -> Unit) {
        if (SettingsManager.isTermsAccepted()) {
            action()
        } else {
            MessageDialog(this)
                .setup(
                    getString(R.string.tiaokuan),
                    "使用条款",
                    "同意",
                    "不同意",
                    AgreeListener(action),
                    object : MessageDialog.OnButtonClickListener {
                        override fun onClick(view: View, dialog: MessageDialog) {
                            dialog.dismiss()
                            finish()
                        }
                    }
                ).show()
        }

    }

    private fun checkUpgrade() {
        // The result arrives in handleUpgradeResult, where a null model is treated as the service
        // being unreachable.
        upgradeViewModel?.checkUpgrade(this, this) { model -> handleUpgradeResult(model) }
    }

    private fun handleUpgradeResult(model: UpgradeModel?) {
        // On this screen a missing result stops startup with the service dialog rather than
        // continuing.
        if (model == null) {
            showServiceUnavailableDialog()
            return
        }
        if (model.hasUpgrade) {
            // Config loading starts with a count of 3, either from the dialog's callback or at
            // once when there is no upgrade, so an available upgrade holds startup until the
            // dialog calls back.
            UpgradeDialog(this, model) {
                loadConfig(3)
            }.show()
        } else {
            loadConfig(3)
        }
    }

    /**
     * The dialog lists fixes and the current version. Its first button opens the website through
     * OpenWebsiteListener, and no listener is given for the second button.
     */
    private fun showServiceUnavailableDialog() {
        val appVersion = AppUtils.getAppVersionName()
        MessageDialog(this)
            .setup(
                "当前服务暂时不可用，解决方法如下：\n\n" +
                        "1、切换网络(可能是网络连接不上节点)\n" +
                        "2、稍等十分钟后重试(服务器在升级)\n" +
                        "3、到官网下载最新版本(官网:www.app.example)\n" +
                        "4、联系客服处理(QQ:12345678)\n\n" +
                        "如果还是解决不了，可以点击下面'网盘地址'查询最新下载地址(当前版本:v$appVersion)",
                "服务异常",
                "网盘地址",
                "取消",
                OpenWebsiteListener()
            ).show()
    }

    private fun syncTimestamp() {
        startupViewModel?.fetchTimestamp(this) { model: TimestampModel -> onTimestampReceived(model) }
    }

    private fun onTimestampReceived(model: TimestampModel) {
        // The offset is server time minus local time: if t is 1,000 more than the local clock,
        // 1,000 is stored. The upgrade check starts only after the offset is set.
        ClockOffset.setOffset(model.t - System.currentTimeMillis())
        checkUpgrade()
    }

    private fun observeNode() {
        // Each node the LiveData emits while this activity observes it reconfigures ApiClient and
        // restarts the timestamp step.
        NodeManager.fetchNode(this, 3).observe(this) { baseUrl -> onNodeReceived(baseUrl) }
    }

    private fun onNodeReceived(baseUrl: String) {
        ApiClient.configure(baseUrl)
        syncTimestamp()
    }

    private fun loadConfig(count: Int) {
        // ConfigManager is initialised on every attempt, before the merged data is requested.
        ConfigManager.instance.init(this)
        startupViewModel?.getMergeData(this) { data -> onConfigLoaded(count, data) }
    }

    private fun onConfigLoaded(
        count: Int,
        data: Pair<*, *>?
    ) {
        // A null result and a null first take the same path: retry while count is above 0,
        // otherwise show the service dialog.
        if (data == null) {
            // Starting from loadConfig(3), failures call it again with 2, 1 and 0, so up to four
            // requests are made; a failure at count 0 shows the service dialog.
            if (count <= 0) {
                showServiceUnavailableDialog()
            } else {
                ToastUtils.show("配置获取失败,正在重试")
                loadConfig(count - 1)
            }
            return
        }
        if (data.first == null) {
            if (count <= 0) {
                showServiceUnavailableDialog()
            } else {
                ToastUtils.show("配置获取失败,正在重试")
                loadConfig(count - 1)
            }
            return
        }
        // first must hold a List, or this cast throws.
        val model = ConfigParser.parse(data.first!! as List<*>)
        ConfigManager.instance.put(model)

        // In maintenance mode, startup ends at a cancellable dialog and MainActivity is not
        // opened.
        if (AppConfigManager.INSTANCE.isAppMaintain()) {
            MessageDialog(this)
                .setup(AppConfigManager.INSTANCE.getAppMaintainMessage(), isCancel = true)
                .show()
        } else {
            openMain()
        }
    }

    private fun showNetworkErrorDialog() {
        MessageDialog(this)
            .setup(
                "网络连接不可用，是否进行设置？",
                "网络设置提示",
                "去设置",
                "取消",
                object : MessageDialog.OnButtonClickListener {
                    override fun onClick(view: View, dialog: MessageDialog) {
                        dialog.dismiss()
                        // This button opens the Wi-Fi settings without closing this screen, so the
                        // receiver stays registered and picks up a later connection.
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }
                },
                object : MessageDialog.OnButtonClickListener {
                    override fun onClick(view: View, dialog: MessageDialog) {
                        // Finishing here leads to onDestroy, which unregisters the receiver if it
                        // is still present.
                        finish()
                    }
                }
            ).show()
    }

    private fun showProxyWarningDialog() {
        // Only a confirm button and its listener are given, by name; the other setup parameters
        // keep their defaults.
        MessageDialog(this)
            .setup(
                "您当前开启VPN或者WIFI代理，请关闭相关的代理模式后再试！",
                "代理提示",
                "退出软件",
                confirmListener = object : MessageDialog.OnButtonClickListener {
                    override fun onClick(view: View, dialog: MessageDialog) {
                        dialog.dismiss()
                        finish()
                    }
                },
                isCancel = true
            ).show()
    }

    private fun registerNetworkReceiver() {
        networkReceiver = NetworkReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the last stored state
        // to onReceive right away.
        registerReceiver(networkReceiver, intentFilter)
    }

    private fun openMain() {
        MainActivity.start(this)
        // Finishing after the start removes the splash screen from the back stack.
        finish()
    }

    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Intents with another action, and broadcasts without network info, are ignored.
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                val networkInfo =
                    intent.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)
                if (networkInfo != null) {
                    // Every disconnect broadcast before the first connection shows a toast and a new
                    // dialog.
                    if (NetworkInfo.State.CONNECTED == networkInfo.state && networkInfo.isAvailable) {
                        Log.i("Splash", getNetworkTypeName(networkInfo.type) + "连上")
                        // The first connection starts the flow once, as a start with network does.
                        unregisterReceiver(this)
                        networkReceiver = null
                        checkTermsAccepted {
                            observeNode()
                        }
                    } else {
                        Log.i("Splash", getNetworkTypeName(networkInfo.type) + "断开")
                        ToastUtils.show("网络已断开，请检查网络再重试")
                        showNetworkErrorDialog()
                    }
                }
            }
        }

        /**
         * Maps the network type to a label that is used only in the log; any other type logs an
         * empty prefix.
         */
        private fun getNetworkTypeName(type: Int): String {
            return when (type) {
                ConnectivityManager.TYPE_WIFI -> "WIFI网络"
                ConnectivityManager.TYPE_MOBILE -> "手机数据"
                else -> ""
            }
        }
    }

    private class AgreeListener(private val action: () -> Unit) :
        MessageDialog.OnButtonClickListener {
        override fun onClick(
            view: View,
            dialog: MessageDialog
        ) {
            // The dialog is dismissed, then the startup action runs, and then acceptance is
            // recorded so later launches skip the dialog.
            dialog.dismiss()
            action()
            SettingsManager.setTermsAccepted()
        }
    }

    private class OpenWebsiteListener : MessageDialog.OnButtonClickListener {
        override fun onClick(
            view: View,
            dialog: MessageDialog
        ) {
            // Opens the website in a browser; the dialog is not dismissed here.
            ActivityNavigator.instance.openBrowser("http://www.app.example")
        }
    }
}
