/*
 * Looks up colors, color state lists, drawables and strings by resource id, each call resolving
 * them against the application context from AppContext through ContextCompat or Context.
 */
package com.lorvenor.library.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.lorvenor.library.common.AppContext

object ResUtils {

    /**
     * Re-read on every access; throws if the application is not yet set.
     */
    private val context: Context get() = AppContext.getApplication()

    fun getColor(@ColorRes colorId: Int): Int = ContextCompat.getColor(context, colorId)

    fun getColorStateList(@ColorRes colorId: Int): ColorStateList? = ContextCompat.getColorStateList(context, colorId)

    fun getDrawable(@DrawableRes drawableId: Int): Drawable? = ContextCompat.getDrawable(context, drawableId)

    fun getString(@StringRes stringId: Int): String = context.getString(stringId)

    /**
     * The spread formatArgs fill the resource's format specifiers, so a resource "%1$d items" with
     * argument 3 gives "3 items".
     */
    fun getFormattedString(@StringRes stringId: Int, vararg formatArgs: Any): String =
        context.getString(stringId, *formatArgs)
}
