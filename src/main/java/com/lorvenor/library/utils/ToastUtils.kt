/*
 * Toast helpers built around one enabled flag. Every no-context name, such as showError or
 * showSuccess, goes through show and shows the same plain short toast.
 */
package com.lorvenor.library.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import com.lorvenor.library.common.AppContext

/**
 * The app's one toast class. The no-context calls show a toast on the application context at once
 * (nothing while disabled); the context calls build a toast for the caller to show.
 */
object ToastUtils {

    /**
     * Starts false, so no no-context toast appears until setEnabled(true) is called.
     */
    private var enabled = false

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        // The context is null before AppContext.init runs, and then nothing is shown.
        val context = AppContext.getContext() ?: return
        // Null or empty text is skipped as well.
        if (enabled && !text.isNullOrEmpty()) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * The string is looked up before the enabled check. An unknown id therefore throws
     * Resources.NotFoundException even while toasts are off.
     */
    @JvmStatic
    fun show(@StringRes res: Int) = show(AppContext.getContext()?.getString(res))

    /**
     * These aliases all call show, so they obey the enabled flag.
     */
    @JvmStatic fun showToast(text: CharSequence?) = show(text)
    @JvmStatic fun showToast(@StringRes res: Int) = show(res)
    @JvmStatic fun showShort(text: CharSequence?) = show(text)
    @JvmStatic fun showShort(@StringRes res: Int) = show(res)
    @JvmStatic fun showText(text: CharSequence?) = show(text)
    @JvmStatic fun showInfo(text: CharSequence?) = show(text)
    @JvmStatic fun showRes(@StringRes res: Int) = show(res)
    @JvmStatic fun showTextRes(@StringRes res: Int) = show(res)
    @JvmStatic fun showToastRes(@StringRes res: Int) = show(res)
    @JvmStatic fun showError(@StringRes res: Int) = show(res)
    @JvmStatic fun showSuccess(@StringRes res: Int) = show(res)
    @JvmStatic fun showWarning(@StringRes res: Int) = show(res)

    @JvmStatic
    fun logInfo(text: String) {
        // Only writes to logcat under the tag ToastUtils; it shows no toast.
        Log.i("ToastUtils", text)
    }

    /**
     * Ignores the enabled flag and does not show the toast; the caller calls show on the result.
     */
    @JvmStatic
    fun makeText(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast =
        Toast.makeText(context, text, duration)

    @JvmStatic
    fun makeText(context: Context, @StringRes res: Int, duration: Int = Toast.LENGTH_SHORT): Toast =
        Toast.makeText(context, res, duration)

    /**
     * The error, success and info names differ only in name. Each returns the same plain toast as
     * makeText.
     */
    @JvmStatic fun error(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT) = makeText(context, text, duration)
    @JvmStatic fun error(context: Context, @StringRes res: Int, duration: Int = Toast.LENGTH_SHORT) = makeText(context, res, duration)
    @JvmStatic fun success(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT) = makeText(context, text, duration)
    @JvmStatic fun success(context: Context, @StringRes res: Int, duration: Int = Toast.LENGTH_SHORT) = makeText(context, res, duration)
    @JvmStatic fun info(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT) = makeText(context, text, duration)
    @JvmStatic fun makeSuccess(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT) = makeText(context, text, duration)
    @JvmStatic fun showError(context: Context, @StringRes res: Int, duration: Int = Toast.LENGTH_SHORT) = makeText(context, res, duration)
    @JvmStatic fun showInfo(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT) = makeText(context, text, duration)
    @JvmStatic fun showSuccess(context: Context, @StringRes res: Int, duration: Int = Toast.LENGTH_SHORT) = makeText(context, res, duration)
}
