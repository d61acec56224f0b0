/*
 * A FrameLayout whose second dimension is derived from the first by a ratio read from XML
 * attributes. matchWidth picks whether width or height drives the other. The ratio comes either
 * from a "w:h" pair or from a single decimal number. Every child is forced to fill the layout.
 */
package ui.aspect

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.AppResources

/**
 *   带宽高比的 容器容器
 */
class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * When true, height is width times aspectRatio; when false, width is height times aspectRatio.
     */
    private var matchWidth = true
    /**
     * 1 gives a square, and this value is kept whenever the ratio attribute is missing or invalid.
     */
    private var aspectRatio = 1f


    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, AppResources.Styleable.AspectRatioFrameLayout)
            matchWidth = ta.getBoolean(AppResources.Styleable.AspectRatioFrameLayout_matchWidth, matchWidth)
            val ratioStr = ta.getString(AppResources.Styleable.AspectRatioFrameLayout_ratio)
            if (ratioStr != null) {
                if (ratioStr.contains(":")) {
                    // For example, "16:9" gives 16/9 ≈ 1.78.
                    val values = ratioStr.split(":").toTypedArray()
                    if (values.size == 2) {
                        values[0] = values[0].trim { it <= ' ' }
                        values[1] = values[1].trim { it <= ' ' }
                        // isDigitsOnly rejects signs and decimals, so "1.5:1" leaves the ratio at
                        // 1.
                        if (TextUtils.isDigitsOnly(values[0]) && TextUtils.isDigitsOnly(values[1])) {
                            // An empty or too long part gives 0, which keeps the ratio below.
                            val num1 = values[0].toIntOrNull() ?: 0
                            val num2 = values[1].toIntOrNull() ?: 0
                            if (num1 > 0 && num2 > 0) {
                                aspectRatio = 1f * num1 / num2
                            }
                        }
                    }
                } else {
                    try {
                        // A non-numeric value such as "abc" throws, is ignored, and the default
                        // ratio is kept.
                        aspectRatio = ratioStr.toFloat()
                    } catch (ignored: Exception) {
                    }
                }
            }
            // The typed array must be recycled after reading attributes.
            ta.recycle()
        }
    }

    //  Children always fill this layout
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // A null params object is passed on unchanged.
        params?.width = LayoutParams.MATCH_PARENT
        params?.height = LayoutParams.MATCH_PARENT
        super.addView(child, index, params)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var measureW = MeasureSpec.getSize(widthMeasureSpec)
        var measureH = MeasureSpec.getSize(heightMeasureSpec)

        if (matchWidth) {
            // With width 900 and ratio 16/9, height becomes 1600. The width keeps its incoming
            // size and mode.
            measureH = (measureW * aspectRatio).toInt()
            heightMode = MeasureSpec.EXACTLY
        } else {
            // With height 900 and ratio 0.5, width becomes 450. The height keeps its incoming size
            // and mode.
            measureW = (measureH * aspectRatio).toInt()
            widthMode = MeasureSpec.EXACTLY
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(measureW, widthMode),
            MeasureSpec.makeMeasureSpec(measureH, heightMode)
        )
    }

}
