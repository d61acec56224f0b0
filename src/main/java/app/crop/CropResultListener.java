package app.crop;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * 裁切结果监听器
 *
 */
public interface CropResultListener {

    /**
     * 裁切完成
     *
     * @param absolutePath 图片路径
     * @param left         左边的X坐标
     * @param top          顶部的Y坐标
     * @param cropWidth    裁剪的宽度
     * @param cropHeight   裁剪的高度
     */
    void onCropComplete(@NonNull Uri absolutePath, int left, int top, int cropWidth, int cropHeight);

    /**
     * 裁切失败
     *
     * @param throwable 错误信息
     */
    void onCropFailed(@NonNull Throwable throwable);
}
