/*
 * Offers an app upgrade in a bottom sheet and drives the download through a bound UpgradeService.
 * With an UpgradeModel, the init block sets the title and buttons and builds a download path from
 * the cache directory plus an MD5 of the version id. If a file already exists at that path, the
 * dialog starts in COMPLETE, and from then on the upgrade button steps through the DownloadState
 * machine. Binding the service registers this dialog as its listener and starts the download;
 * onProgress, onSuccess and onError then move the state and change the button text. Without a
 * model, only the web download button stays visible, and dismiss clears the listener and unbinds.
 */
package app.dialog

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.graphics.Point
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.browser.ActivityNavigator
import app.databinding.DialogUpgradeBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.model.sys.UpgradeModel
import com.lorvenor.beautify.app.view.service.UpgradeService
import com.lorvenor.library.utils.ApkInstaller
import com.lorvenor.library.utils.Md5Utils
import com.lorvenor.library.utils.ResUtils
import com.lorvenor.library.utils.ScreenUtils
import com.lorvenor.library.utils.ToastUtils
import java.io.File

/**
 *
 * @description Upgrade Dialog
 */
class UpgradeDialog(
    context: Context,
    private val upgradeModel: UpgradeModel? = null,
    actionCallback: () -> Unit
) : BottomSheetDialog(context), UpgradeService.DownloadListener {

    companion object {
        const val TAG = "UpgradeDialog"
    }

    /**
     * NONE means nothing has been fetched and DOWNLOAD means a download is running. COMPLETE means
     * a file is ready to install, and FAILED means the last attempt failed and can be retried on
     * the already bound service.
     */
    enum class DownloadState {
        NONE,
        DOWNLOAD,
        COMPLETE,
        FAILED,
    }

    private val binding: DialogUpgradeBinding = DataBindingUtil.inflate(
        layoutInflater, R.layout.dialog_upgrade, null, false
    )


    /**
     * Set when the connection delivers the binder and cleared on disconnect; the FAILED retry
     * calls through it, so a retry while it is null does nothing.
     */
    private var upgradeService: UpgradeService? = null

    /**
     * Non-null only after bindService has run; dismiss uses it to decide whether to unbind.
     */
    private var serviceConnection: ServiceConnection? = null

    /**
     * Filled by onSuccess; while it is null, onProgress keeps rewriting the button text.
     */
    private var apkFile: File? = null

    private var downloadState: DownloadState = DownloadState.NONE

    /**
     * Starts as the external cache directory path; if externalCacheDir is null, toString yields
     * the text null. With a model, a file name is appended.
     */
    private var downloadPath: String

    init {
        downloadPath = context.externalCacheDir?.path.toString()

        setContentView(binding.root)
        if (upgradeModel != null) {
            // The file name is the MD5 of the version id with a fixed suffix, so each version gets
            // its own file, and a later dialog for the same version finds the earlier download.
            downloadPath += "/" + Md5Utils.md5("${upgradeModel.versionId}smalls")
            // A forced upgrade hides the cancel button, and both close actions below show a toast
            // instead of dismissing.
            if (upgradeModel.hasForced) {
                binding.btnCancel.visibility = View.GONE
                binding.tvTitle.text =
                    String.format(context.getString(R.string.dialog_upgrade_forced_title), upgradeModel.versionCode)
            } else {
                binding.tvTitle.text =
                    String.format(context.getString(R.string.dialog_upgrade_normal_title), upgradeModel.versionCode)
            }
            val apk = File(downloadPath)
            // An existing file at this path counts as a finished download, so the state jumps to
            // COMPLETE and the button shows the install label.
            if (apk.exists()) {
                downloadState = DownloadState.COMPLETE
                binding.btnUpgrade.text = context.getString(R.string.dialog_upgrade_install_text)
            }
            binding.ivClose.setOnClickListener {
                if (upgradeModel.hasForced) {
                    ToastUtils.showRes(R.string.dialog_upgrade_forced_tips)
                } else {
                    dismiss()
                    // actionCallback runs only when the user declines a non-forced upgrade, after
                    // dismiss has cleared the listener and unbound.
                    actionCallback.invoke()
                }
            }

            binding.tvContent.text = upgradeModel.content
            binding.btnCancel.setOnClickListener {
                if (upgradeModel.hasForced) {
                    ToastUtils.showRes(R.string.dialog_upgrade_forced_tips)
                } else {
                    dismiss()
                    actionCallback.invoke()
                }
            }
            binding.btnWeb.setOnClickListener {
                ActivityNavigator.instance.openBrowser(upgradeModel.webDownloadUrl)
            }
            // 判断是否开启网站下载,如果开启把第一个按钮修改成网站下载
            if (upgradeModel.type == 2) {
                // For type 2 the separate web button is hidden because the upgrade button itself
                // opens the web download URL.
                binding.btnWeb.visibility = View.GONE
            }
            binding.btnUpgrade.setOnClickListener {
                if (upgradeModel.type == 2) {
                    ActivityNavigator.instance.openBrowser(upgradeModel.webDownloadUrl)
                    return@setOnClickListener
                }
                // Each tap acts by state. NONE binds the service, which starts the download once
                // connected, and DOWNLOAD only shows a toast. COMPLETE installs the file, and
                // FAILED asks the bound service to download again.
                when (downloadState) {
                    DownloadState.NONE -> {
                        downloadState = DownloadState.DOWNLOAD
                        bindService()
                    }
                    DownloadState.DOWNLOAD -> {
                        ToastUtils.showRes(R.string.dialog_upgrade_download_tips)
                    }
                    DownloadState.COMPLETE -> {
                        // apk is the File built from downloadPath during init, not the file passed
                        // to onSuccess.
                        ApkInstaller.installByVersion(context, apk)
                    }
                    DownloadState.FAILED -> {
                        downloadState = DownloadState.DOWNLOAD
                        upgradeService?.downloadApk()
                    }
                }
            }
        } else {
            // Without a model, the close icon only shows a toast, so it never dismisses the
            // dialog.
            binding.ivClose.setOnClickListener {
                ToastUtils.showText("已发布新版本软件，本软件不再维护，用户数据等都会转移到新版本")
            }
            binding.btnWeb.setOnClickListener {
                ActivityNavigator.instance.openBrowser("http://downloads.example")
            }
            binding.btnWeb.setTextColor(ResUtils.getColor(R.color.colorPrimary))
            binding.btnCancel.visibility = View.GONE
            binding.btnUpgrade.visibility = View.GONE
            binding.tvTitle.text = "新版本更新"
            binding.tvContent.text = """
                已发布新版本软件，本软件不再维护，用户数据等都会转移到新版本

                tips:点击下面【官网下载】进行下载！

                本软件不再提供内部升级！
                谢谢配合！
          """.trimIndent()
        }
    }

    private fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        wm.defaultDisplay.getSize(point)
        return point.y
    }

    /**
     * Creates the connection on the first upgrade tap, and BIND_AUTO_CREATE starts the service if
     * needed. The intent carries the download URL and the target path. upgradeModel is non-null
     * here because only the model branch reaches this call.
     */
    private fun bindService() {
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                Log.d(TAG, "onServiceConnected ...")
                val binder = service as UpgradeService.LocalBinder
                upgradeService = binder.service
                // The dialog registers as the listener before downloadApk is called, so progress
                // from the start of the download reaches it.
                upgradeService?.listener = this@UpgradeDialog
                upgradeService?.downloadApk()
            }

            override fun onServiceDisconnected(name: ComponentName) {
                Log.d(TAG, "onServiceDisconnected ...")
                upgradeService = null
            }
        }

        context.bindService(
            UpgradeService.createIntent(context, upgradeModel!!.downloadUrl, downloadPath), serviceConnection!!,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * @param file 下载的文件，可以直接运行
     */
    override fun onSuccess(file: File?) {
        // Marks the download as ready so the next tap installs. Storing apkFile stops onProgress
        // from overwriting the install label.
        downloadState = DownloadState.COMPLETE
        binding.btnUpgrade.text = context.getString(R.string.dialog_upgrade_install_text)
        this.apkFile = file!!
    }

    override fun onProgress(progress: Int) {
        downloadState = DownloadState.DOWNLOAD
        if (apkFile == null) {
            // post runs the text change on the button's UI thread. A progress of 42 shows 42%,
            // while 100 shows the success text instead.
            binding.btnUpgrade.post {
                if (progress == 100) {
                    binding.btnUpgrade.text = context.getString(R.string.dialog_upgrade_download_success_text)
                } else {
                    binding.btnUpgrade.text = progress.toString() + "%"
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the listener stops the service from calling back into a closed dialog;
        // unbinding happens only if bindService ever ran.
        upgradeService?.listener = null
        serviceConnection?.run {
            context.unbindService(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        // Called after setCanceledOnTouchOutside(true), so the back key does not cancel the sheet.
        setCancelable(false)
        val layoutParams = window!!.attributes
        layoutParams.width = ScreenUtils.getScreenWidth()
        window!!.attributes = layoutParams

        var mScreenHeight = getScreenHeight(context)
        if (mScreenHeight != 0) {
            mScreenHeight = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mScreenHeight)
        // The final height is nine tenths of the screen height; for example, 2000 px gives 1800
        // px. The gravity keeps the sheet at the bottom.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 9 * ScreenUtils.getScreenHeight() / 10)
        window!!.setGravity(Gravity.BOTTOM)
    }

    override fun onError(throwable: Throwable?) {
        // Only the state changes, so the button keeps its last progress text until a tap retries
        // through the FAILED branch.
        downloadState = DownloadState.FAILED
    }
}
