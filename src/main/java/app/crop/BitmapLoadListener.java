package app.crop;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.model.ExifInfo;

/**
 * 加载位图监听器
 *
 */
public interface BitmapLoadListener {

    /**
     * 加载完成
     *
     * @param bitmap     图片
     * @param exifInfo   Exif信息
     * @param imageInput 输入图片文件地址
     * @param imageOuput 输出图片文件地址
     */
    void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ExifInfo exifInfo, @NonNull String imageInput, @Nullable String imageOuput);

    /**
     * 加载失败
     *
     * @param exception 失败原因
     */
    void onLoadFailed(@NonNull Exception exception);
}
