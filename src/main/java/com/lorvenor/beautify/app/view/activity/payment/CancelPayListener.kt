/*
 * Closes the dialog whose button was pressed and shows a toast saying the purchase was cancelled.
 */
package com.lorvenor.beautify.app.view.activity.payment

import android.view.View
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.library.utils.ToastUtils

class CancelPayListener : MessageDialog.OnButtonClickListener {
    override fun onClick(view: View, dialog: MessageDialog) {
        dialog.dismiss()
        ToastUtils.showInfo("您已经取消购买！")
    }
}
