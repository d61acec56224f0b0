/*
 * Builds its icon and title in code and redraws both through update, which setTab and setSelected
 * both call. Colours set by the two setters do not repaint anything themselves; they show at the
 * next setTab or selection change.
 */
package com.lorvenor.beautify.app.view.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.lorvenor.ui.utils.DisplayUtils

/**
 * One tab of the bottom bar: an icon over a title. Selected, it shows the selected icon and the
 * checked text colour.
 */
class TabItemView(context: Context) : LinearLayout(context) {
    private val icon = ImageView(context)
    private val title = TextView(context).apply { textSize = 12f }
    private var defaultColor = Color.GRAY
    private var checkedColor = Color.BLACK
    private var normalIcon = 0
    /**
     * Zero until setTab is called; an update before then sets image resource 0, which leaves the
     * icon empty.
     */
    private var selectedIcon = 0

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The icon is fixed at 24dp square, converted to pixels.
        addView(icon, LayoutParams(DisplayUtils.dp2px(24f), DisplayUtils.dp2px(24f)))
        addView(title)
    }

    fun setTextDefaultColor(color: Int) {
        defaultColor = color
    }

    fun setTextCheckedColor(color: Int) {
        checkedColor = color
    }

    fun setTab(@DrawableRes normalIcon: Int, @DrawableRes selectedIcon: Int, title: String) {
        this.normalIcon = normalIcon
        this.selectedIcon = selectedIcon
        this.title.text = title
        update()
    }

    override fun setSelected(selected: Boolean) {
        // super runs first, so isSelected already holds the new value when update reads it.
        super.setSelected(selected)
        update()
    }

    private fun update() {
        icon.setImageResource(if (isSelected) selectedIcon else normalIcon)
        title.setTextColor(if (isSelected) checkedColor else defaultColor)
    }
}
