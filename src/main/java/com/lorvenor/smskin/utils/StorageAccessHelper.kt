/*
 * Runs a caller's action only once runtime storage permissions are held and, on Android R and
 * later, once a persisted read grant covers the Android/data tree, which is obtained through the
 * system folder picker. requestFromActivity and requestFromFragment hand a callback to
 * requestAccess, which stores it in pendingCallback and then runs it at once, shows a rationale
 * dialog that starts an EasyPermissions request, or passes to ensureFolderAccess. The host must
 * forward permission results to onRequestPermissionsResult and picker results to onActivityResult,
 * which re-enter the flow until the stored callback runs or the user cancels. The
 * DocumentTreeLauncher decides whether an Activity or a Fragment starts the picker, using request
 * code 1001, which onActivityResult matches.
 */
package com.lorvenor.smskin.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.view.View
import android.widget.ImageView
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.common.utils.SpanBuilder
import com.lorvenor.library.utils.ResUtils
import com.lorvenor.library.utils.ToastUtils
import com.lorvenor.smskin.R
import pub.devrel.easypermissions.EasyPermissions

class StorageAccessHelper(
    private val context: Context,
    private val launcher: DocumentTreeLauncher
) : EasyPermissions.PermissionCallbacks {

    /**
     * Lets the helper start the folder picker from either an Activity or a Fragment; whichever
     * starts it must route its result back to onActivityResult.
     */
    interface DocumentTreeLauncher {
        fun launch()
    }

    companion object {
        /**
         * Percent-encoded tree URI of the primary volume's Android/data folder, used as the
         * picker's starting location.
         */
        const val ANDROID_DATA_TREE_URI =
            "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"
    }

    class ActivityLauncher(private val activity: Activity) : DocumentTreeLauncher {
        /**
         * Wrapping the tree URI in a DocumentFile and reading back its uri turns it into the
         * document URI of the tree's root, which is the form passed as the initial location.
         */
        private fun buildInitialUri(): Uri {
            var initialUri = Uri.parse(ANDROID_DATA_TREE_URI)
            val documentFile = DocumentFile.fromTreeUri(activity, initialUri)!!
            initialUri = documentFile.uri
            return initialUri
        }

        override fun launch() {
            // EXTRA_INITIAL_URI exists only from API 26, so below that no picker opens and
            // onActivityResult is never reached through this path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, buildInitialUri())
                // The request code 1001 must stay equal to the one onActivityResult checks, or the
                // returned grant is never persisted.
                activity.startActivityForResult(
                    intent,
                    1001
                )
            }
        }
    }

    class FragmentLauncher(private val fragment: Fragment) : DocumentTreeLauncher {

        /**
         * Unlike the Activity version, this needs the fragment to be attached, because
         * requireContext throws otherwise.
         */
        private fun buildInitialUri(): Uri {
            var initialUri = Uri.parse(ANDROID_DATA_TREE_URI)
            val documentFile =
                DocumentFile.fromTreeUri(fragment.requireContext(), initialUri)!!
            initialUri = documentFile.uri
            return initialUri
        }

        override fun launch() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, buildInitialUri())
                fragment.startActivityForResult(
                    intent,
                    1001
                )
            }
        }
    }

    /**
     * hasPermissions checks these together, so lacking any one of them sends the user to the
     * rationale dialog.
     */
    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.KILL_BACKGROUND_PROCESSES
    )

    /**
     * A newer request overwrites this, and nothing clears it, so each later successful check can
     * run the same callback again.
     */
    private var pendingCallback: (() -> Unit)? = null

    /**
     * showHint is true only when called from onActivityResult, so a user who returns from the
     * picker without a usable grant sees a toast before the dialog reappears.
     */
    private fun ensureFolderAccess(showHint: Boolean = false) {
            // Look for an already persisted read grant on the Android/data tree
            var valid = false
            for (permission in context.contentResolver.persistedUriPermissions) {
                // uri.path is decoded, so a grant on the constant tree has the path
                // /tree/primary:Android/data and matches; because only a substring is tested, a
                // grant on a subfolder such as Android/data/x matches as well.
                if (permission.isReadPermission && permission.uri.path!!.contains("Android/data")) {
                    valid = true
                    break
                }
            }
            if (!valid) {
                if (showHint) {
                    ToastUtils.showToast(R.string.folder_access_denied)
                }
                // Confirming opens the picker, and its result returns through onActivityResult to
                // this check again, so the dialog repeats until a grant exists or the user
                // cancels.
                MessageDialog(context)
                    .setup(
                        "",
                        ResUtils.getString(R.string.permission_dialog_title),
                        ResUtils.getString(R.string.permission_dialog_confirm),
                        ResUtils.getString(R.string.permission_dialog_cancel),
                        object : MessageDialog.OnButtonClickListener {
                            override fun onClick(view: View, dialog: MessageDialog) {
                                dialog.dismiss()
                                launcher.launch()
                            }
                        },
                        object : MessageDialog.OnButtonClickListener {
                            override fun onClick(view: View, dialog: MessageDialog) {
                                dialog.dismiss()
                                ToastUtils.showError(R.string.permission_request_cancelled)
                            }
                        },
                        iconRes = R.drawable.ic_folder_access,
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    )
                    .setMessage(
                        SpanBuilder(
                            context,
                            ResUtils.getString(R.string.folder_access_message)
                        )
                            .highlightAll("“使用此文件夹”")
                            .color(R.color.highlight_text)
                            .bold()
                            .highlightAll("跳转后不要选择文件夹，点击“使用此文件夹”即可")
                            .color(R.color.highlight_text)
                            .bold()
                    )
                    .show()
            } else {
                // When no request has stored a callback yet, for example a forwarded result that
                // arrives first, nothing runs here.
                pendingCallback?.invoke()
            }
    }

    /**
     * The flags are masked at runtime rather than written as literal constants, which lint's flag
     * check would otherwise report.
     */
    @SuppressLint("WrongConstant")
    fun onActivityResult(
        requestCode: Int,
        intent: Intent?
    ) {
        // A different request code or a null intent skips persisting, but the check below still
        // runs.
        if (requestCode == 1001 && intent != null) {
            val treeUri = intent.data
            if (treeUri != null) {
                // Keeps only the read and write bits the picker granted, since these are the only
                // flags takePersistableUriPermission accepts.
                val takeFlags =
                    intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                context.contentResolver.takePersistableUriPermission(treeUri, takeFlags)
            }
        }
        // Runs the stored callback if the grant now exists; otherwise it shows the hint and the
        // dialog again.
        ensureFolderAccess(true)
    }


    /**
     * Request code 123 is echoed back to the EasyPermissions callbacks, which do not look at it.
     */
    fun requestFromActivity(activity: Activity, callback: () -> Unit) {
        requestAccess({
            EasyPermissions.requestPermissions(
                activity,
                "用于修改美化模型，还原数据等。如果不给予该权限则无法使用软件",
                123,
                *permissions
            )
        }, callback)
    }

    fun requestFromFragment(fragment: Fragment, callback: () -> Unit) {
        requestAccess({
            EasyPermissions.requestPermissions(
                fragment,
                "用于修改美化模型，还原数据等。如果不给予该权限则无法使用软件",
                123,
                *permissions
            )
        }, callback)
    }

    /**
     * Stores the callback first so that every later path, whether the permission callbacks or the
     * picker result, can reach it.
     */
    private fun requestAccess(
        requestAction: () -> Unit,
        callback: () -> Unit
    ) {
        pendingCallback = callback
        if (EasyPermissions.hasPermissions(
                context,
                * permissions
            )
        ) {
            // From R the persisted Android/data grant is also required; below R the permissions
            // alone are enough.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                var valid = false
                for (permission in context.contentResolver.persistedUriPermissions) {
                    if (permission.isReadPermission && permission.uri.path!!.contains("Android/data")) {
                        valid = true
                        break
                    }
                }
                if (valid) {
                    callback.invoke()
                    return
                }
                // ensureFolderAccess scans the grants again, finds none and shows the
                // folder-access dialog.
                ensureFolderAccess()
            } else {
                callback.invoke()
            }
        } else {
            // A rationale dialog comes before the system prompt; confirming runs requestAction,
            // and cancelling only shows an error.
            MessageDialog(context)
                .setup(
                    "",
                    ResUtils.getString(R.string.permission_dialog_title),
                    ResUtils.getString(R.string.permission_dialog_confirm),
                    ResUtils.getString(R.string.permission_dialog_cancel),
                    object : MessageDialog.OnButtonClickListener {
                        override fun onClick(view: View, dialog: MessageDialog) {
                            dialog.dismiss()
                            requestAction.invoke()
                        }
                    },
                    object : MessageDialog.OnButtonClickListener {
                        override fun onClick(view: View, dialog: MessageDialog) {
                            dialog.dismiss()
                            ToastUtils.showError(R.string.permission_request_cancelled)
                        }
                    }
                )
                .setMessage(
                    SpanBuilder(
                        context,
                        ResUtils.getString(R.string.storage_permission_message)
                    )
                        .highlightAll("(拒绝则无法使用)")
                        .color(R.color.warning_text)
                        .highlightAll("如果不同意则无法使用美化哦！")
                        .color(R.color.highlight_text)
                        .bold()
                )
                .show()
        }
    }

    override fun onPermissionsDenied(
        requestCode: Int,
        perms: List<String>
    ) {
        // The stored callback is kept, so a later grant can still run it.
        ToastUtils.showError(R.string.storage_permission_denied)
    }

    /**
     * Mirrors the branch in requestAccess, now that permissions were granted. A partial grant is
     * reported here too, with only the granted ones, so below R the callback runs only once all
     * are held.
     */
    override fun onPermissionsGranted(
        requestCode: Int,
        perms: List<String>
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ensureFolderAccess()
        } else if (EasyPermissions.hasPermissions(context, *permissions)) {
            pendingCallback?.invoke()
        }
    }

    /**
     * The host must call this from its own onRequestPermissionsResult so that EasyPermissions can
     * dispatch to onPermissionsGranted or onPermissionsDenied on this object.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
