/*
 * Puts the game-resource check behind one entry point, checkAndRun, which the two named variants
 * simply forward to. It also opens a model's HD picture from a bottom sheet. checkAndRun does the
 * file check on a background executor, then posts back through MainThreadUtils before it touches
 * any dialog or calls validate or onReady.
 */
package com.lorvenor.beautify.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.lorvenor.beautify.app.manager.AppConfigManager
import com.lorvenor.beautify.app.model.sm.InfoModel
import com.lorvenor.carbeautify.AndroidDataUtils
import com.lorvenor.carbeautify.AssetPaths
import com.lorvenor.common.dialog.ChoiceBottomSheet
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.library.common.MainThreadUtils
import com.lorvenor.library.executor.AsyncExecutor
import com.lorvenor.ui.widget.dialog.LoadingDialog
import com.smalls.chaoren.q.R

/**
 * The model pictures (HD images) of the catalogue, and the gate in front of every write into the
 * game: the game's resources must be on the device.
 */
object ModelHdImageHelper {

    /**
     * Checks, off the main thread and with the loading dialog up unless showLoading is false, that
     * the game's data folder holds its resources (IFS/AssetBundles); without them a dialog asks to
     * open the game and download them first. Then validate decides: onReady runs only when it
     * returns true.
     */
    fun checkAndRun(
        context: Context,
        loadingDialog: LoadingDialog,
        validate: () -> Boolean,
        onReady: () -> Unit,
        showLoading: Boolean = true
    ) {
        // Shown before the background work starts and dismissed at the start of the posted block,
        // whichever way the check turns out.
        if (showLoading) loadingDialog.showMessage(R.string.beautify_game_data_checking)
        AsyncExecutor.execute {
            // The file-system check runs on the executor thread, away from the caller's thread.
            val present = AndroidDataUtils.exists(AssetPaths.assetBundlePath)
            MainThreadUtils.post {
                if (showLoading) loadingDialog.dismiss()
                // A missing folder ends the flow here: validate is not called and onReady does not
                // run.
                if (!present) {
                    MessageDialog(context).setup(context.getString(R.string.beautify_game_data_missing), isSingle = true).show()
                } else if (validate()) {
                    onReady()
                }
            }
        }
    }

    /**
     * Forwards unchanged to checkAndRun, with the loading dialog shown.
     */
    fun runHdImageCheck(activity: Activity, loadingDialog: LoadingDialog, validate: () -> Boolean, onReady: () -> Unit) =
        checkAndRun(activity, loadingDialog, validate, onReady)

    fun showHdImage(context: Context, loadingDialog: LoadingDialog, validate: () -> Boolean, onReady: () -> Unit) =
        checkAndRun(context, loadingDialog, validate, onReady)

    /** Options of a model in the catalogue: its HD picture opens in the picture screen. */
    fun showImageOptions(activity: Activity, info: InfoModel) {
        // The sheet has a single entry, so the listener never reads position.
        ChoiceBottomSheet(activity, listOf(activity.getString(R.string.beautify_model_hd_image)), object : ChoiceBottomSheet.OnItemClickListener {
            override fun onItemSelected(position: Int, view: View, dialog: ChoiceBottomSheet) {
                // Started by class name, as banners open screens.
                activity.startActivity(
                    Intent().setClassName(activity, "com.lorvenor.beautify.app.view.activity.beautify.ModelPictureActivity")
                        .putExtra("url", AppConfigManager.INSTANCE.imagesOssUrl + info.pictureUrl)
                )
            }
        }, info.name).show()
    }
}
