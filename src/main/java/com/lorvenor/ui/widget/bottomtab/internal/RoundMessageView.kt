/*
 * Badge view that shows either a plain dot (oval) or a bold count, inside a frame inflated from a
 * layout. Both setters share hasMessage and messageNumber. A positive count hides the dot and
 * shows the text, while the dot appears only when hasMessage is true and no positive count is set.
 * tintBackground gives the dot and the count the same tinted background.
 */
package com.lorvenor.ui.widget.bottomtab.internal

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import res.R
import java.util.Locale

class RoundMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val oval: View
    private val messageText: TextView

    /**
     * Remembered so that setMessageNumber can bring the dot back when the count drops to zero or
     * below.
     */
    private var hasMessage = false
    private var messageNumber = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.roundMessageView, this, true)
        oval = findViewById(R.id.messageOval)
        messageText = findViewById(R.id.messageText)
        messageText.typeface = Typeface.DEFAULT_BOLD
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
    }

    fun setMessageNumberColor(@ColorInt color: Int) {
        messageText.setTextColor(color)
    }

    fun getHasMessage(): Boolean {
        return hasMessage
    }

    fun setHasMessage(hasMessage: Boolean) {
        this.hasMessage = hasMessage
        if (hasMessage) {
            oval.visibility = if (messageNumber > 0) INVISIBLE else VISIBLE
        } else {
            oval.visibility = INVISIBLE
        }
    }

    fun getMessageNumber(): Int {
        return messageNumber
    }

    fun setMessageNumber(number: Int) {
        messageNumber = number
        if (messageNumber > 0) {
            oval.visibility = INVISIBLE
            messageText.visibility = VISIBLE
            // Single digits get 12dip and larger counts get 10dip; for example, 7 shows at 12dip
            // and 42 at 10dip.
            if (messageNumber < 10) messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            else messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            // Counts above 99 are capped in the text, so 150 displays as 99+.
            if (messageNumber <= 99) messageText.text = String.format(Locale.ENGLISH, "%d", messageNumber)
            else messageText.text = String.format(Locale.ENGLISH, "%d+", 99)
        } else {
            messageText.visibility = INVISIBLE
            if (hasMessage) oval.visibility = VISIBLE
        }
    }

    /**
     * The same tinted drawable instance is set as the background of both views.
     */
    fun tintBackground(@ColorInt color: Int) {
        val tintDrawable = DrawableTinter.tint(
            ContextCompat.getDrawable(context, R.drawable.messageBackground)!!, color
        )
        ViewCompat.setBackground(oval, tintDrawable)
        ViewCompat.setBackground(messageText, tintDrawable)
    }
}
