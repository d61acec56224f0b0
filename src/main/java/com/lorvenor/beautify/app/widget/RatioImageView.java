/*
 * Keeps the image view at a set width-to-height ratio by deriving one measured side from the
 * other; setByWidth picks which side is given, and without a positive ratio it measures as a plain
 * image view.
 */
package com.lorvenor.beautify.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageView extends AppCompatImageView {

    private boolean byWidth = true;

    private float ratioWidth;
    private float ratioHeight;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratioWidth, float ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unset or non-positive ratio falls back to normal measuring.
        if (!(ratioWidth > 0f && ratioHeight > 0f)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float ratio = ratioWidth / ratioHeight;
        // Sizes are taken from the specs whatever their mode; a zero driving side leaves both spec
        // sizes as they are.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (byWidth) {
            if (width > 0) { //确定宽度
                // With a 16:9 ratio and a width of 1080, the height becomes (int) 607.5 = 607.
                height = (int) (width / ratio);
            }
        } else {
            if (height > 0) { //确定高度
                width = (int) (height * ratio);
            }

        }
        setMeasuredDimension(width, height);
    }

    // 通过宽还是高来设置新的View的大小
    public void setByWidth(boolean byWidth) {
        this.byWidth = byWidth;
    }

}
