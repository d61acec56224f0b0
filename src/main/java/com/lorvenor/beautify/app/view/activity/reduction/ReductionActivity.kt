/*
 * Runs a restore screen with two actions: resetting the runtime data and a fast repair. The
 * activity builds a storage-access helper, inflates the layout and forwards activity and
 * permission results to that helper so its pending requests can finish. ReductionActions checks
 * each card click against a maintenance flag, then asks for storage access, runs an HD image check
 * and shows a confirmation dialog before starting any work. Fast repair calls
 * ReductionManager.createFixLock in the background. Runtime reset reuses or downloads runtime.zip,
 * compares its MD5 with the configured value and passes it to ReductionManager.reduceArchive; each
 * outcome is posted to the main thread as a toast.
 */
package com.lorvenor.beautify.app.view.activity.reduction

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.databinding.ActivityReductionBinding
import net.DefaultNetClient
import com.lorvenor.library.utils.ToastUtils
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.AppConfigManager
import com.lorvenor.smskin.utils.StorageAccessHelper
import com.lorvenor.beautify.app.utils.ModelHdImageHelper
import com.lorvenor.carbeautify.ReductionManager
import com.lorvenor.carbeautify.utils.FileOps
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.library.common.AppContext
import com.lorvenor.library.common.MainThreadUtils
import com.lorvenor.library.executor.AsyncExecutor
import com.lorvenor.library.utils.ResUtils
import com.lorvenor.ui.widget.dialog.LoadingDialog
import androidx.lifecycle.LifecycleOwner
import com.lorvenor.net.coroutine.scope.NetCoroutineScope
import com.lorvenor.net.reflect.ResponseTypeToken
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive

class ReductionActivity : BaseActivity<SimpleViewModel, ActivityReductionBinding>() {

    /**
     * Set in onCreate. The safe calls below make the result callbacks do nothing if the helper was
     * never built.
     */
    private var permissionHelper: StorageAccessHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLightMode()
        permissionHelper = StorageAccessHelper(
            context = this,
            launcher = StorageAccessHelper.ActivityLauncher(this)
        )
        setContentView(R.layout.activity_reduction)
    }

    override fun initView() {
        binding.titleBarView.setOnBackClickListener {
            onBackPressed()
        }
        // The activity serves as both the Activity and the LifecycleOwner. Each card's follow-up
        // block goes to the helper, which runs it once access is granted.
        ReductionActions(this, this, loadingDialog) { permissionHelper?.requestFromActivity(this, it) }.bind(binding)
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding is needed so an access request started through an activity launch can deliver
        // its outcome to the helper.
        permissionHelper?.onActivityResult(requestCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission grants are passed on the same way, so the helper decides whether the waiting
        // block runs.
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}

/**
 * The two cards of the restore screen, also shown by the Advanced tab's ReductionFragment: the top
 * one resets the runtime data, the bottom one is fast repair. requestAccess runs its block once
 * storage access is granted.
 */
class ReductionActions(
    private val activity: Activity,
    private val owner: LifecycleOwner,
    private val loadingDialog: LoadingDialog,
    private val requestAccess: (() -> Unit) -> Unit,
) {

    fun bind(binding: ActivityReductionBinding) {
        binding.topCardView.setOnClickListener {
            requestRuntimeReset()
        }
        binding.bottomCardView.setOnClickListener {
            requestFastRepair()
        }
    }

    private fun requestFastRepair() {
        // The maintenance check comes before any access request, so during maintenance the user
        // only sees the cancelable message from the config and nothing else runs.
        if (AppConfigManager.INSTANCE.isBeautifyMaintain) {
            MessageDialog(activity)
                .setup(
                    message = AppConfigManager.INSTANCE.beautifyMaintainMessage,
                    cancelable = true,
                )
                .show()
            return
        }
        requestAccess {
            // The predicate always returns true, and the last lambda shows the confirmation once
            // the check finishes.
            ModelHdImageHelper.runHdImageCheck(activity, loadingDialog, { true }) {
                MessageDialog(activity).setup(
                    message = ResUtils.getString(R.string.reduction_confirm_repair1_content),
                    title = ResUtils.getString(R.string.reduction_confirm_title),
                    confirmButtonText = ResUtils.getString(R.string.reduction_confirm),
                    cancelButtonText = ResUtils.getString(R.string.reduction_cancel),
                    clickListener = object : MessageDialog.OnButtonClickListener {
                        override fun onClick(view: View, dialog: MessageDialog) {
                            // The confirmation is dismissed before the repair starts, leaving the
                            // loading dialog as the only one on screen.
                            dialog.dismiss()
                            fastRepair()
                        }

                    }
                ).show()
            }
        }
    }

    private fun requestRuntimeReset() {
        if (AppConfigManager.INSTANCE.isBeautifyMaintain) {
            MessageDialog(activity)
                .setup(
                    message = AppConfigManager.INSTANCE.beautifyMaintainMessage,
                    cancelable = true,
                )
                .show()
            return
        }
        requestAccess {
            ModelHdImageHelper.runHdImageCheck(activity, loadingDialog, { true }) {
                MessageDialog(activity).setup(
                    message = ResUtils.getString(R.string.reduction_confirm_runtime_data_content),
                    title = ResUtils.getString(R.string.reduction_confirm_title),
                    confirmButtonText = ResUtils.getString(R.string.reduction_confirm),
                    cancelButtonText = ResUtils.getString(R.string.reduction_cancel),
                    clickListener = object : MessageDialog.OnButtonClickListener {
                        override fun onClick(view: View, dialog: MessageDialog) {
                            dialog.dismiss()
                            downloadRuntime()
                        }

                    }
                ).show()
            }
        }
    }

    private fun fastRepair() {
        loadingDialog.setMessage(R.string.reduction_loading)
        // createFixLock runs on the background executor. Its Boolean result is posted back to the
        // main thread because the dialog and toasts must be handled there.
        AsyncExecutor.execute {
            val result = ReductionManager.createFixLock()
            MainThreadUtils.post {
                loadingDialog.dismiss()
                if (result) {
                    ToastUtils.success(
                        activity,
                        ResUtils.getString(R.string.reduction_fast_repair_success),
                        duration = Toast.LENGTH_LONG
                    ).show()
                } else {
                    // A failed repair reuses the runtime-data failure text, as there is no
                    // separate string for repair failure.
                    ToastUtils.error(
                        activity,
                        ResUtils.getString(R.string.reduction_runtime_data_failed),
                        duration = Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    private fun downloadRuntime() {
        val url = AppConfigManager.INSTANCE.runtimeUrl
        val targetMd5 = AppConfigManager.INSTANCE.runtimeMd5
        // A blank URL returns before the loading message is set, so nothing is shown or
        // downloaded.
        if (url.isBlank()) {
            return
        }
        loadingDialog.setMessage(R.string.reduction_loading)
        // This app-specific external directory is also the save directory given to the request, so
        // a download is written to the same runtime.zip path that is checked as a cache.
        val directory = activity.getExternalFilesDir("runtime")!!.absoluteFile
        val target = File(directory, "runtime.zip")
        // The cached file's hash is computed before the coroutine starts, on the thread that calls
        // this method.
        val cacheFileMd5 = if (target.exists()) FileOps.getFileMd5(target) else null
        NetCoroutineScope.launch(owner) {
            // Reuse the cached archive when its MD5 matches the expected one, otherwise download it
            val file = if (cacheFileMd5 != null &&
                targetMd5.lowercase(Locale.getDefault()) == cacheFileMd5.lowercase(Locale.getDefault())
            ) {
                // This branch is reached only when a cached file exists and its hash equals the
                // configured MD5 ignoring case. For example, a configured hash in upper case still
                // matches the same hash in lower case.
                target
            } else {
                // The download runs on the IO dispatcher. The isActive check throws a
                // CancellationException if the coroutine is already cancelled before the request
                // is built.
                val downloaded = async(Dispatchers.IO + SupervisorJob()) {
                    if (!isActive) {
                        throw CancellationException()
                    }
                    val request = DefaultNetClient.client.get(url) {
                        // When the coroutine context holds an exception handler, it is handed to
                        // the request.
                        coroutineContext[CoroutineExceptionHandler]?.let { setExceptionHandler(it) }
                        setSaveFileName("runtime.zip")
                        setSaveFileDir(AppContext.get().getExternalFilesDir("runtime")!!.absoluteFile)
                    }
                    val call = request.call()
                    // The call runs synchronously inside the IO coroutine, and its response is
                    // converted to a File. The awaited result's data is that file, or null.
                    request.converter.convert<File>(call.execute(), object : ResponseTypeToken<File>() {}.type)
                }.await().data
                // The downloaded archive must match the expected MD5 as well
                if (downloaded != null && targetMd5.isNotBlank() &&
                    !targetMd5.equals(FileOps.getFileMd5(downloaded), ignoreCase = true)
                ) {
                    // A file whose hash does not match is deleted and treated as a failed
                    // download. When the configured MD5 is blank, no comparison is made and the
                    // file is accepted as is.
                    downloaded.delete()
                    null
                } else {
                    downloaded
                }
            }
            // A null file covers both a download that produced no data and a download rejected for
            // its MD5. Both lead to the API error toast.
            if (file == null) {
                loadingDialog.dismiss()
                ToastUtils.error(
                    activity,
                    ResUtils.getString(R.string.reduction_runtime_api_error),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // Unpacking the archive is moved onto the executor, and the loading dialog stays
                // up until the result is posted back.
                AsyncExecutor.execute {
                    val result = ReductionManager.reduceArchive(file)
                    MainThreadUtils.post {
                        loadingDialog.dismiss()
                        if (result) {
                            ToastUtils.success(
                                activity,
                                ResUtils.getString(R.string.reduction_runtime_data_success),
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            ToastUtils.error(
                                activity,
                                ResUtils.getString(R.string.reduction_runtime_data_failed),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
