package app.coordinate;

import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;
import androidx.camera.view.TransformExperimental;
import androidx.camera.view.TransformUtils;

@TransformExperimental
public final class PreviewTransformBuilder {
    /**
     * Both flags default to false: a full-image source rect and zero rotation.
     */
    private boolean useCrop;
    private boolean useRotation;

    /**
     * With useCrop the rect is the crop rect as is, keeping its offset; otherwise it spans from 0,0
     * to the image width by height.
     */
    private RectF getSourceRect(@NonNull ImageProxy imageProxy) {
        if (useCrop) {
            return new RectF(imageProxy.getCropRect());
        } else {
            return new RectF(
                    0, 0,
                    imageProxy.getWidth(),
                    imageProxy.getHeight());
        }
    }

    /**
     * Returns a rect at the origin with the source's size, with width and height swapped when
     * the given rotation calls for it.
     */
    public static RectF rotatedSize(RectF source, int degrees) {
        // Example: a 640x480 source gives 0,0,480,640 when degrees is 90 or 270, else
        // 0,0,640,480; any left or top offset of the source is dropped.
        if (TransformUtils.is90or270(degrees)) {
            return new RectF(
                    0, 0,
                    source.height(),
                    source.width());
        } else {
            return new RectF(
                    0, 0,
                    source.width(),
                    source.height());
        }
    }

    private int getRotationDegrees(@NonNull ImageProxy imageProxy) {
        if (useRotation) {
            return imageProxy.getImageInfo().getRotationDegrees();
        } else {
            return 0;
        }
    }


    @NonNull
    public TransformResult createTransform(@NonNull ImageProxy imageProxy) {
        int rotationDegrees = getRotationDegrees(imageProxy);
        RectF sourceRect = getSourceRect(imageProxy);
        RectF targetRect = rotatedSize(sourceRect, rotationDegrees);
        Matrix matrix = TransformUtils.getRectToRect(
                sourceRect, targetRect, rotationDegrees);
        // preConcat makes the getNormalizedToBuffer mapping act on points before the getRectToRect
        // mapping.
        matrix.preConcat(TransformUtils.getNormalizedToBuffer(imageProxy.getCropRect()));
        // The size always comes from the crop rect, whatever useCrop says.
        return new TransformResult(matrix, TransformUtils.rectToSize(imageProxy.getCropRect()));
    }

    public boolean getUseCrop() {
        return useCrop;
    }

    public boolean getUseRotation() {
        return useRotation;
    }

    public void setUseCrop(boolean useCrop) {
        this.useCrop = useCrop;
    }

    public void setUseRotation(boolean useRotation) {
        this.useRotation = useRotation;
    }
}
