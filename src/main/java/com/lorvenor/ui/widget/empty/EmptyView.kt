/*
 * Stacks an icon, a title, a description and a button, all built in code and centred vertically.
 * Callers fill them through the setters, and the button appears only once a listener is given.
 */
package com.lorvenor.ui.widget.empty

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.ui.UiToolkit
import com.lorvenor.ui.utils.DisplayUtils

/**
 * The empty or error state of a page: an icon-font glyph, a title, a description and an optional
 * button.
 */
class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val iconText = TextView(context).apply {
        // The icon is a glyph of the font from UiToolkit.loadIconFont, so setIcon takes a string
        // resource whose text is that glyph.
        typeface = UiToolkit.loadIconFont()
        textSize = 48f
        gravity = Gravity.CENTER
    }
    private val titleText = TextView(context).apply { gravity = Gravity.CENTER; textSize = 16f }
    private val descText = TextView(context).apply { gravity = Gravity.CENTER }
    /**
     * Hidden from the start, so an empty state without a call to setButton shows no button.
     */
    private val button = Button(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = DisplayUtils.dp2px(16f)
        setPadding(padding, padding, padding, padding)
        addView(iconText)
        addView(titleText)
        addView(descText)
        addView(button)
    }

    fun setIcon(@StringRes icon: Int) {
        iconText.setText(icon)
    }

    fun setTitle(title: CharSequence?) {
        titleText.text = title
    }

    fun setDesc(desc: CharSequence?) {
        descText.text = desc
    }

    /** A null listener leaves the button hidden. */
    fun setButton(text: CharSequence?, listener: OnClickListener?) {
        button.text = text
        button.setOnClickListener(listener)
        // The text and listener are set either way; a null listener also hides a button that was
        // shown earlier.
        button.visibility = if (listener == null) View.GONE else View.VISIBLE
    }
}
