/*
 * Opens the system installer on an APK file through a content URI.
 */
package com.lorvenor.library.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Hands a downloaded APK to the system installer, through the app's FileProvider
 * ("<package>.fileprovider", paths in res/xml/file_paths.xml).
 */
object ApkInstaller {

    fun installByVersion(context: Context, file: File) {
        // getUriForFile throws when the file lies outside the provider's configured paths.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        // NEW_TASK lets a non-activity context start the installer. The read grant lets the
        // installer open the URI.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
