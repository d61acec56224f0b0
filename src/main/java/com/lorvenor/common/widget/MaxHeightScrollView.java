/*
 * A scroll view whose height is capped at four sevenths of the screen height. It grows with its
 * content up to that cap and then scrolls.
 */
package com.lorvenor.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.lorvenor.ui.utils.DisplayUtils;

public class MaxHeightScrollView extends NestedScrollView {

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The parent's height spec is discarded. On a 2100 px screen the cap is 2100 * 4 / 7 =
            // 1200 px. If the height lookup throws, the parent's spec is kept unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (DisplayUtils.getScreenHeight(getContext()) * 4 / 7),
                    MeasureSpec.AT_MOST
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
