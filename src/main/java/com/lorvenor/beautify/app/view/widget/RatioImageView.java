/*
 * Image view that, once given a width-to-height ratio, sizes itself from the measured width or, if
 * byWidth is false, from the measured height. Without a positive ratio it measures like a plain
 * image view.
 */
package com.lorvenor.beautify.app.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageView extends AppCompatImageView {

    /**
     * Both parts must be above zero for the ratio to apply; zero defaults keep normal measuring.
     */
    private float ratioWidth;
    private float ratioHeight;
    private boolean byWidth = true;


    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect at the next measure pass; this method does not request one itself.
     */
    public void setRatio(float ratioW, float ratioH) {
        ratioWidth = ratioW;
        ratioHeight = ratioH;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioWidth > 0 && ratioHeight > 0) {
            float imageRatio = ratioWidth / ratioHeight; // 需要承接图的宽高比
            // Sizes are taken from the specs whatever their mode, so an unspecified spec with size
            // 0 leaves that side at 0.
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            if (byWidth) {// 根据固定宽度计算所需高度
                if (widthSize > 0) {
                    // Truncates; ratio 16 by 9 with width 320 gives height (int)(320 / 1.777...) =
                    // 180.
                    heightSize = (int) (widthSize / imageRatio);
                }
            } else { // 根据固定高度计算所需宽度
                if (heightSize > 0) {
                    widthSize = (int) (heightSize * imageRatio);
                }
            }
            setMeasuredDimension(widthSize, heightSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public boolean isByWidth() {
        return byWidth;
    }

    public void setByWidth(boolean byWidth) {
        this.byWidth = byWidth;
    }
}
