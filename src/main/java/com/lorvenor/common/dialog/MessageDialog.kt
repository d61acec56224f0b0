/*
 * Shows a centered confirm dialog with a title, a message, an optional icon and one or two
 * buttons. A caller creates it, calls setup (and optionally setMessage) to fill the bound views
 * and wire the buttons, then shows it; both methods return the dialog so calls can chain. setup
 * accepts several alternative argument names for the same value and resolves each to the first one
 * given. onCreate fixes the window at four fifths of the screen width and stops a touch outside
 * from closing it. Button taps go through the private click handlers to OnButtonClickListener,
 * whose shared default simply dismisses.
 */
package com.lorvenor.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.lorvenor.common.R
import com.lorvenor.common.utils.SpanBuilder
import com.lorvenor.ui.utils.DisplayUtils
import app.binding.ScrollDetailBinding

class MessageDialog : Dialog {
    constructor(context: Context) : this(context, R.style.CommonDialog)
    constructor(context: Context, theme: Int) : super(context, theme)

    private var binding: ScrollDetailBinding =
        DataBindingUtil.inflate(layoutInflater, R.layout.scroll_detail, null, false)

    init {
        setContentView(binding.root)
    }


    fun setup(
        msg: String = "",
        title: String = "温馨提示",
        positiveName: String = "确定",
        negativeName: String = "取消",
        positiveListener: OnButtonClickListener? = OnButtonClickListener.getDefaultListener(),
        negativeListener: OnButtonClickListener? = OnButtonClickListener.getDefaultListener(),
        isHideNegativeButton: Boolean = false,
        imageRes: Int = 0,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER,
        // The names other callers use for the same arguments; a given one wins over the default.
        message: String? = null, content: String? = null,
        confirm: String? = null, confirmText: String? = null, confirmButtonText: String? = null,
        positiveText: String? = null, button1: String? = null,
        cancel: String? = null, cancelText: String? = null, cancelButtonText: String? = null,
        confirmListener: OnButtonClickListener? = null, clickListener: OnButtonClickListener? = null,
        iconRes: Int = imageRes,
        isCancel: Boolean = false, isCancelable: Boolean = false, cancelable: Boolean = false,
        isSingle: Boolean = false, show: Boolean = false
    ): MessageDialog {
        // Each alias is tried in argument order and the first non-null one wins, so message="a"
        // with content="b" shows "a"; with neither given, msg is used.
        val msg = message ?: content ?: msg
        // For example, with confirm null and confirmText "OK" the button reads "OK" even if
        // positiveName was also passed.
        val positiveName = confirm ?: confirmText ?: confirmButtonText ?: positiveText ?: button1 ?: positiveName
        val negativeName = cancel ?: cancelText ?: cancelButtonText ?: negativeName
        // The negative listener has no aliases; if the positive listener resolves to null, the
        // positive button does nothing when tapped.
        val positiveListener = confirmListener ?: clickListener ?: positiveListener
        // iconRes defaults to imageRes, so an explicit iconRes overrides imageRes.
        val imageRes = iconRes
        // If any one of these flags is true, the negative button and its divider are hidden; all
        // of them default to false.
        val isHideNegativeButton = isHideNegativeButton || isCancel || isCancelable || cancelable || isSingle || show
        binding.actionText.text = title
        binding.summaryText.text = msg
        // The icon view is only made visible here; with 0 it keeps whatever visibility the layout
        // gives it.
        if (imageRes != 0) {
            binding.iconImage.visibility = View.VISIBLE
            binding.iconImage.setImageResource(imageRes)
            binding.iconImage.scaleType = scaleType
        }
        // Once hidden, the button stays hidden on a later setup call with the flags off, because
        // that branch sets the text but not the visibility.
        if (isHideNegativeButton) {
            binding.nameText.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else {
            binding.nameText.text = negativeName
            binding.nameText.setOnClickListener {
                onNegativeClick(negativeListener, it)
            }
        }
        binding.infoText.text = positiveName
        binding.infoText.setOnClickListener {
            onPositiveClick(positiveListener, it)
        }
        return this
    }

    fun setMessage(msg: SpanBuilder) : MessageDialog {
        // LinkMovementMethod lets clickable spans in the message respond to taps; the text set
        // here replaces any message from setup.
        binding.summaryText.movementMethod = LinkMovementMethod.getInstance()
        binding.summaryText.text = msg
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        window!!.setGravity(Gravity.CENTER)
        val lp = window!!.attributes
        // For example, a screen 1080 px wide gives a dialog 864 px wide.
        lp.width = DisplayUtils.getScreenWidth(context) * 4 / 5
        window!!.attributes = lp
    }

    /**
     * The dialog is dismissed after the listener runs, whatever the listener does, so the cancel
     * button always closes it.
     */
    private fun onNegativeClick(listener: OnButtonClickListener?, view: View) {
        listener?.onClick(view, this)
        dismiss()
    }


    /**
     * Unlike cancel, the positive button closes the dialog only if its listener dismisses it, as
     * the default listener does.
     */
    private fun onPositiveClick(listener: OnButtonClickListener?, view: View) {
        listener?.onClick(view, this)
    }

    interface OnButtonClickListener {
        fun onClick(view: View, dialog: MessageDialog)

        companion object {
            // One shared instance serves every dialog; it holds no state and dismisses whichever
            // dialog it is given.
            private val defaultListener: OnButtonClickListener = object : OnButtonClickListener {
                override fun onClick(view: View, dialog: MessageDialog) {
                    dialog.dismiss()
                }
            }

            fun getDefaultListener(): OnButtonClickListener = defaultListener
        }
    }
}
