package app.crop;

import android.graphics.RectF;

/**
 * 裁切状态监听器
 *
 */
public interface CropStateListener {

    /**
     * 裁切框状态监听器
     */
    public void onScaleChanged(float centerX, float currentScale);

    /**
     * 组件相对裁剪框位置
     */
    public void onRectChanged(RectF cropRect);
}
