/*
 * Shows one saved skin as a card with its name, key name and preview image. Tapping it opens
 * ProducerActivity to edit the skin. A long press opens a two-choice bottom sheet, which this
 * object handles as listener. Both the tap and the sheet choices require model VIP. Deleting and
 * rebuilding run on AsyncExecutor, then post back with MainThreadUtils to update the UI and
 * dismiss the loading dialog.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.carbeautify.utils.FileOps
import com.lorvenor.common.dialog.ChoiceBottomSheet
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.library.common.MainThreadUtils
import com.lorvenor.library.executor.AsyncExecutor
import com.lorvenor.library.utils.BitmapScaler
import com.lorvenor.library.utils.ToastUtils
import com.lorvenor.smskin.dao.SkinStore
import com.lorvenor.smskin.dao.model.SkinModel
import com.lorvenor.smskin.utils.SkinUtils
import com.lorvenor.smskin.view.activity.ProducerActivity
import com.lorvenor.ui.widget.dialog.LoadingDialog
import app.bus.LiveDataBus
import smalls.ui.adapter.BaseBannerAdapter
import smalls.ui.adapter.BaseViewHolder
import java.io.File

class SkinItem(
    private val activity: Activity,
    private val skin: SkinModel
) : BaseBannerAdapter<SkinModel, BaseViewHolder>(skin), ChoiceBottomSheet.OnItemClickListener {

    override fun getItemLayoutRes(): Int {
        return R.layout.item_skin
    }

    override fun bindViewHolder(holder: BaseViewHolder, index: Int) {
        // The !! assertions crash binding if item_skin lacks any of these ids.
        val title = holder.findCachedViewById(R.id.title)!! as TextView
        val preview = holder.findCachedViewById(R.id.preview)!! as ImageView
        val status = holder.findCachedViewById(R.id.status)!! as TextView
        val key = holder.findCachedViewById(R.id.key)!! as TextView
        title.text = skin.skinName
        key.text = "名称：" + skin.keyName
        status.text = "状态：" + "已保存"
        // The preview is decoded from the skin directory on the binding thread each time the card
        // binds.
        preview.setImageBitmap(BitmapScaler.decodeFile(File(skin.dir, "successTexture/paint_preview.png")))

        val container = holder.findCachedViewById(R.id.container)!!
        container.setOnClickListener { onEditClick() }
        // Returning true consumes the long press, so the click listener does not also fire.
        container.setOnLongClickListener { onLongClick() }
    }

    private fun onEditClick() {
        val intent = Intent(activity, ProducerActivity::class.java)
        if (!AccountManager.isModelVip()) {
            ToastUtils.showToast(R.string.beautify_no_model_vip)
            return
        }
        // These extras pass the skin's directory, key, id and model type; "edit" tells the
        // activity to open an existing skin.
        intent.putExtra("path", skin.dir)
        intent.putExtra("key", skin.key)
        intent.putExtra("keyName", skin.keyName)
        intent.putExtra("id", skin.id)
        intent.putExtra("modelType", skin.type)
        intent.putExtra("type", "edit")
        activity.startActivity(intent)
    }

    private fun onLongClick(): Boolean {
        showActionDialog()
        return true
    }

    private fun showActionDialog() {
        // Entry order fixes the positions that onItemSelected acts on: index 0 deletes, index 1
        // rebuilds.
        var list = mutableListOf("删除皮肤", "游戏预览")
        val dialog = ChoiceBottomSheet(activity, list, this, "请选择一项")
        dialog.show()
    }

    override fun onItemSelected(position: Int, view: View, dialog: ChoiceBottomSheet) {
        if (!AccountManager.isModelVip()) {
            ToastUtils.showToast(R.string.beautify_no_model_vip)
            return
        }
        // Any position other than 0 or 1 is ignored.
        if (position == 0) delete()
        if (position == 1) buildSkin()
    }

    private fun delete() {
        val loadingDialog = LoadingDialog(activity, R.style.MiniLoading, null)
        loadingDialog.setMessage("删除中..")
        AsyncExecutor.execute {
            deleteSkin(loadingDialog)
        }
    }

    private fun deleteSkin(loadingDialog: LoadingDialog) {
        // The store record is removed before the directory, both on the background thread.
        SkinStore.delete(skin)
        FileOps.deleteDir(skin.dir)
        // The UI update and dialog dismissal must run on the main thread, so they are posted
        // there.
        MainThreadUtils.post {
            notifySkinListUpdated(loadingDialog)
        }
    }

    private fun notifySkinListUpdated(loadingDialog: LoadingDialog) {
        // Tells listeners on the "updateSkinList" channel to reload, which drops this card from
        // the list.
        LiveDataBus.channelOf("updateSkinList", Boolean::class.java).setValue(true)
        loadingDialog.dismiss()
    }

    private fun buildSkin() {
        val loadingDialog = LoadingDialog(activity, R.style.MiniLoading, null)
        loadingDialog.setMessage("构建中..")
        // Taken on the calling thread before queuing, so the reported time includes waiting in the
        // executor.
        val startTime = System.currentTimeMillis()
        AsyncExecutor.execute {
            buildInBackground(loadingDialog, startTime)
        }
    }

    /**
     * 在后台构建皮肤文件，完成后回到主线程显示结果
     *
     * @param loadingDialog loadingDialog
     * @param startTime     开始时间，用于计算用时
     */
    private fun buildInBackground(loadingDialog: LoadingDialog, startTime: Long) {
        // Reloads the producer model from the skin directory in "edit" mode, then exports the
        // result files back into that same directory.
        val model = SkinUtils.loadProducerModel(File(skin.dir), "edit")
        val success = SkinUtils.exportSuccessFiles(model, File(skin.dir))
        MainThreadUtils.post {
            // The result is shown on the main thread because it dismisses one dialog and opens
            // another.
            showBuildResult(success, loadingDialog, startTime)
        }
    }

    private fun showBuildResult(success: Boolean, loadingDialog: LoadingDialog, startTime: Long) {
        val endTime = System.currentTimeMillis()
        val builder = StringBuilder()
        if (success) {
            builder.append("请重新打开游戏")
        } else {
            builder.append("替换文件出现问题了")
        }
        // Integer division truncates the time, so 2500 ms is shown as 2s.
        builder.append("\n用时：" + (endTime - startTime) / 1000 + "s")
        loadingDialog.dismiss()
        MessageDialog(activity).setup(
            content = builder.toString(),
            title = "修改提示",
            confirm = "启动游戏",
            cancel = "取消",
            confirmListener = object : MessageDialog.OnButtonClickListener {
                override fun onClick(view: View, dialog: MessageDialog) {
                    // The dialog is dismissed before the game is relaunched from the same
                    // activity.
                    dialog.dismiss()
                    SkinUtils.relaunchGame(activity)
                }
            }
        ).show()
    }

}
