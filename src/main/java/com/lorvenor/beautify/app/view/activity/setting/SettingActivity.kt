/*
 * Settings screen that shows the app version, image cache size and device count, and lets the user
 * check for updates, clear the cache, list devices and sign out. initView wires each click to a
 * handler and then calls refreshInfo, which fills the labels and shows the device and sign-out
 * rows only while AccountManager reports a token. The update check is guarded by upgradeChecking,
 * which is set before the request and cleared in the callback. Clearing the cache calls
 * refreshInfo again, while signing out publishes false on the user info channel and closes the
 * screen.
 */
package com.lorvenor.beautify.app.view.activity.setting

import android.os.Bundle
import android.view.View
import app.bus.LiveDataBus
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.beautify.app.model.sys.UpgradeModel
import com.lorvenor.beautify.app.view.viewmodel.AppViewModel
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.common.glide.GlideCache
import com.lorvenor.library.utils.AppUtils
import com.lorvenor.library.utils.Md5Utils
import com.lorvenor.library.utils.ToastUtils
import app.databinding.ActivitySettingBinding
import app.dialog.UpgradeDialog

class SettingActivity : BaseActivity<AppViewModel, ActivitySettingBinding>() {
    // Set while an update check is running, so repeated taps are ignored
    private var upgradeChecking = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLightMode()
        setContentView(R.layout.activity_setting)
    }

    override fun initView() {
        binding.checkUpdate.setOnClickListener { onCheckUpdateClick() }
        binding.titleBarView.setOnBackClickListener { onBackClick() }
        binding.clearCache.setOnClickListener { onClearCacheClick() }
        binding.signOut.setOnClickListener { onLogoutClick() }
        binding.devicesCount.setOnClickListener { onDevicesClick() }
        refreshInfo()
    }

    override fun initData() {}
    private fun onCheckUpdateClick() {
        if (upgradeChecking)
            return
        upgradeChecking = true
        viewModel.checkUpgrade(this, this) { model -> onUpgradeChecked(model) }
    }

    private fun onUpgradeChecked(model: UpgradeModel?) {
        // A null model and a model without an upgrade both end in the toast.
        if (model != null && model.hasUpgrade) {
            // The dialog's close callback is empty, so nothing on this screen follows the dialog.
            UpgradeDialog(this, model) { }.show()
        } else {
            ToastUtils.show("已是最新版本！！！")
        }
        // The flag is cleared after either branch, so a later tap can start a new check.
        upgradeChecking = false
    }

    private fun onBackClick() {
        onBackPressed()
    }

    private fun onClearCacheClick() {
        GlideCache.get().clear(this)
        // Refreshing after the clear re-reads the cache size, so the label shows the new figure.
        refreshInfo()
    }

    private fun onLogoutClick() {
        logout()
    }

    private fun onDevicesClick() {
        val sb = StringBuilder("")
        val userModel = AccountManager.getUserModel()
        // A null user or a null device list leaves the builder empty.
        userModel?.userDevice?.let {
            for (deviceModel in it) {
                // Each device adds one line with its name and the first 8 characters of the MD5 of
                // its ID, and every line ends in a newline.
                val line = "设备名称：%s(%s)\n".format(
                    deviceModel.deviceName,
                    Md5Utils.md5(deviceModel.deviceId).substring(0, 8)
                )
                sb.append(line)
            }
        }
        // Any device adds a line longer than 1 character, so this test means at least one record
        // exists; the substring drops the final newline.
        if (sb.length > 1) {
            MessageDialog(this).setup(
                sb.substring(0, sb.length - 1), "设备信息",
                isCancel = true
            ).show()
        } else {
            ToastUtils.show("暂无设备记录")
        }
    }

    private fun logout() {
        AccountManager.logout()
        // Observers of the userinfo channel receive false after the account is cleared, and then
        // the screen closes.
        LiveDataBus.channelOf("livedata_userinfo", Boolean::class.java).setValue(false)
        finish()
    }

    private fun refreshInfo() {
        binding.checkUpdate.text = getString(R.string.setting_check_update_text, AppUtils.getAppVersionName())
        binding.clearCache.text =
            getString(R.string.setting_clear_cache_text, GlideCache.get().size(this))
        val userModel = AccountManager.getUserModel()
        // A missing user or device list counts as 0 devices.
        val size = userModel?.userDevice?.size ?: 0
        binding.devicesCount.text = getString(R.string.setting_devices_count_text, size)
        if (AccountManager.hasToken()) {
            binding.devicesCount.visibility = View.VISIBLE
            binding.signOut.visibility = View.VISIBLE
        } else {
            binding.devicesCount.visibility = View.GONE
            binding.signOut.visibility = View.GONE
        }
    }
}
