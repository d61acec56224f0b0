/*
 * An image view that crops its picture through RoundedImageView's oval mode.
 */
package com.lorvenor.ui.widget.imageview

import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

/**
 * An image view that shows its picture cut to a circle, such as the user's avatar.
 */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RoundedImageView(context, attrs) {
    init {
        // The oval is a circle only when the view is square.
        isOval = true
    }
}
