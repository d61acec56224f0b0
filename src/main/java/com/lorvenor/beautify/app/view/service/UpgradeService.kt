/*
 * A bound service that downloads a file from a URL to a given path and reports progress, success
 * or failure to a client-set listener. A client builds the intent with createIntent and binds, and
 * onBind reads the URL and target file from its extras. Through LocalBinder.service the client
 * then sets listener and calls downloadApk. The download runs in an androidScope, and on failure
 * the listener is told and the service stops a second later. onDestroy cancels the request and the
 * scope.
 */
package com.lorvenor.beautify.app.view.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import com.lorvenor.library.common.MainThreadUtils
import com.lorvenor.net.coroutine.Get
import com.lorvenor.net.coroutine.scope.AndroidScope
import com.lorvenor.net.coroutine.scope.androidScope
import net.DefaultNetClient
import progress.ProgressInfo as Progress
import progress.ProgressListener
import http.RequestManager
import kotlinx.coroutines.cancel
import java.io.File

class UpgradeService : Service() {

    private var binder: LocalBinder? = null
    private var url: String? = null
    private var filePath: String? = null
    private var file: File? = null
    private var scope: AndroidScope? = null

    interface DownloadListener {
        fun onSuccess(file: File?)
        fun onProgress(progress: Int)
        fun onError(throwable: Throwable?)
    }

    var listener: DownloadListener? = null

    /**
     * Returns without starting anything while listener is null. It needs onBind to have run first,
     * because url and file are unwrapped with !! inside the scope.
     */
    fun downloadApk() {
        Log.d(TAG, "start upgrade download apk")
        if (listener == null) {
            return
        }
        scope = androidScope {
            println(url)
            val res = Get<File>(DefaultNetClient.client, url!!) {
                setBreakpointAvailable(true)
                // The target directory and name come from the file built in onBind.
                setSaveFileDir(file!!.parentFile!!)
                setSaveFileName(file!!.name)
                onDownloadProgress(progressListener)
            }.await()
            // An unsuccessful or empty response is reported as an error, as a thrown one is.
            if (res.isSuccessful && res.data != null) {
                listener?.onSuccess(res.data!!)
            } else {
                error(res.message)
            }
        }.catch { scope, throwable ->
            listener?.onError(throwable)
            MainThreadUtils.postDelayed(1000) {
                stopSelf()
            }
        }
    }

    /**
     * Hands an in-process client the service instance, so it can set listener and call
     * downloadApk.
     */
    inner class LocalBinder : Binder() {
        val service: UpgradeService = this@UpgradeService
    }

    override fun onBind(intent: Intent?): IBinder? {
        Log.d(TAG, "on bind service")
        // The extras createIntent puts in (URL_KEY, FILE_PATH_KEY). A missing
        // filePath throws here.
        url = intent?.getStringExtra(URL_KEY)
        filePath = intent?.getStringExtra(FILE_PATH_KEY)
        file = File(filePath!!)
        // onCreate has already built the binder before any bind, so this is not null.
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        binder = LocalBinder()
    }

    override fun onDestroy() {
        super.onDestroy()
        RequestManager.cancel(this)
        // Cancelling the scope also stops a download still running when the service ends.
        scope?.cancel()
    }

    /**
     * Forwards each update's progress() value to the listener as an Int.
     */
    private val progressListener = object : ProgressListener() {
        override fun onProgress(info: Progress) {
            println(info.progress())
            println(info.currentSize())
            listener?.onProgress(info.progress())
        }
    }

    /**
     * createIntent writes these keys and onBind reads them back.
     */
    companion object IntentFactory {
        private const val TAG = "UpgradeService"
        private const val URL_KEY = "url"
        private const val FILE_PATH_KEY = "filePath"

        fun createIntent(
            context: Context?, url: String?,
            filePath: String?
        ): Intent {
            return Intent(context, UpgradeService::class.java).apply {
                putExtra(URL_KEY, url)
                putExtra(FILE_PATH_KEY, filePath)
            }
        }
    }
}
