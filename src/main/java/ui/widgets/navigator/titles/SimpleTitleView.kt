/*
 * Shows a centred single-line text tab that switches colour only on selection.
 */
package ui.widgets.navigator.titles

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import ui.widgets.navigator.base.PagerTitleView

/**
 * A text tab title: [selectedColor] while its page is selected, [normalColor] otherwise.
 */
open class SimpleTitleView(context: Context) : AppCompatTextView(context), PagerTitleView {
    /**
     * Both colours start at 0, which is fully transparent, so set them before the title is shown.
     */
    var normalColor = 0
    var selectedColor = 0

    init {
        gravity = Gravity.CENTER
        setSingleLine()
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
    }

    /**
     * Empty: the colour doesn't change mid-scroll, only in onSelected and onDeselected.
     */
    override fun onEnter(index: Int, totalCount: Int, fraction: Float, leftToRight: Boolean) {
    }

    override fun onLeave(index: Int, totalCount: Int, fraction: Float, leftToRight: Boolean) {
    }
}
