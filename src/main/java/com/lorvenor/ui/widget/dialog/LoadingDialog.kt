/*
 * Builds a dialog in code: a padded vertical box holding a progress spinner and a message line.
 * The setMessage, showMessage, showWithMessage and show variants all end in setMessage, which
 * updates the text and then shows the dialog.
 */
package com.lorvenor.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.lorvenor.ui.utils.DisplayUtils

/**
 * A spinner with a message, shown over the screen while work runs. The message may be replaced
 * while it shows.
 */
class LoadingDialog(context: Context, theme: Int, message: CharSequence?) : Dialog(context, theme) {

    private val messageText = TextView(context).apply {
        setTextColor(0xFFFFFFFF.toInt())
        setPadding(0, DisplayUtils.dp2px(8f), 0, 0)
    }

    init {
        val padding = DisplayUtils.dp2px(16f)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(0xCC333333.toInt())
            addView(ProgressBar(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(messageText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
        // Back presses and outside touches do not close it; callers must dismiss or release it.
        setCancelable(false)
        updateMessage(message)
    }

    /** Changes the message, whether or not the dialog shows. */
    fun updateMessage(message: CharSequence?) {
        messageText.text = message
        // Null or empty text hides the line, leaving the spinner alone.
        messageText.visibility = if (message.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }

    /** Shows the dialog (if it is not showing) with this message. */
    fun setMessage(message: CharSequence?) {
        updateMessage(message)
        // Calling this while the dialog shows only swaps the text.
        if (!isShowing) show()
    }

    /**
     * Resource ids are resolved through the dialog's context.
     */
    fun setMessage(@StringRes res: Int) = setMessage(context.getString(res))

    fun showMessage(message: CharSequence?) = setMessage(message)

    fun showMessage(@StringRes res: Int) = showMessage(context.getString(res))

    fun showWithMessage(message: CharSequence?) = showMessage(message)

    fun showWithMessage(@StringRes res: Int) = showMessage(res)

    fun show(@StringRes res: Int) = showMessage(res)

    /** Drops the dialog for good: it is dismissed and its content removed. */
    fun release() {
        dismiss()
        // After dismissing, the text is cleared; a later setMessage still sets new text and shows
        // the dialog again.
        messageText.text = null
    }
}
