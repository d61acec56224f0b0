/*
 * Builds the bar in code as a FrameLayout with three children placed by gravity: the back text at
 * the start, the title centred, and a row of actions at the end. The title comes from the raw
 * android:text attribute at inflation, or from setTitleText later. Each addAction appends one more
 * tappable text to the right-hand row.
 */
package com.lorvenor.ui.widget.actionbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvenor.ui.utils.DisplayUtils

/**
 * A page's title bar: a back button on the left, the title (android:text in the layout) in the
 * middle and text actions on the right.
 */
class TitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val backText = TextView(context).apply {
        text = "‹"
        textSize = 28f
        gravity = Gravity.CENTER
        setPadding(DisplayUtils.dp2px(16f), 0, DisplayUtils.dp2px(16f), 0)
    }
    val centerText = TextView(context).apply {
        textSize = 18f
        // The raw value is either literal text or, for a resource reference, "@" followed by the
        // decimal id, which is parsed and resolved with getString. Without the attribute the title
        // stays empty.
        text = attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "text")?.let {
            if (it.startsWith("@")) context.getString(it.substring(1).toInt()) else it
        }
    }
    private val actions = LinearLayout(context)

    init {
        minimumHeight = DisplayUtils.dp2px(48f)
        addView(backText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        // Gravity CENTER centres the title on the whole bar, independent of the back button and
        // action widths.
        addView(centerText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(actions, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
    }

    fun setTitleText(title: CharSequence?) {
        centerText.text = title
    }

    fun setOnBackClickListener(listener: OnClickListener?) {
        backText.setOnClickListener(listener)
    }

    /**
     * Actions appear left to right in call order, each padded 12dp on both sides.
     */
    fun addAction(action: ActionItem) {
        actions.addView(TextView(context).apply {
            text = action.text
            gravity = Gravity.CENTER
            setPadding(DisplayUtils.dp2px(12f), 0, DisplayUtils.dp2px(12f), 0)
            setOnClickListener(action)
        }, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun addRightAction(action: ActionItem) = addAction(action)

    /** A text button of the bar; onClick runs when it is tapped. */
    abstract class ActionItem(val text: String) : OnClickListener

    abstract class TextAction(text: String) : ActionItem(text)
}
