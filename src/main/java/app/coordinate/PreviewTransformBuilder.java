package app.coordinate;

import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.camera.core.j2_2;
import androidx.camera.view.i0_2;
import androidx.camera.view.j0_2;

import d.e0_2;

@i0_2
public final class PreviewTransformBuilder {
    /**
     * Both flags default to false: a full-image source rect and zero rotation.
     */
    private boolean useCrop;
    private boolean useRotation;

    /**
     * With useCrop the rect is P() as is, keeping its offset; otherwise it spans from 0,0 to f()
     * by e().
     */
    private RectF getSourceRect(@e0_2 j2_2 imageInfo) {
        if (useCrop) {
            return new RectF(imageInfo.P());
        } else {
            return new RectF(
                    0, 0,
                    imageInfo.f(),
                    imageInfo.e());
        }
    }

    /**
     * Returns a rect at the origin with the source's size, with width and height swapped when
     * the given rotation calls for it.
     */
    public static RectF rotatedSize(RectF source, int degrees) {
        // Example: a 640x480 source gives 0,0,480,640 when j0_2.e(degrees) is true, else
        // 0,0,640,480; any left or top offset of the source is dropped.
        if (j0_2.e(degrees)) {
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

    private int getRotationDegrees(@e0_2 j2_2 imageInfo) {
        if (useRotation) {
            return imageInfo.Q0().d();
        } else {
            return 0;
        }
    }


    @e0_2
    public TransformResult createTransform(@e0_2 j2_2 imageInfo) {
        int rotationDegrees = getRotationDegrees(imageInfo);
        RectF sourceRect = getSourceRect(imageInfo);
        RectF targetRect = rotatedSize(sourceRect, rotationDegrees);
        Matrix matrix = j0_2.d(
                sourceRect, targetRect, rotationDegrees);
        // preConcat makes the j0_2.b(P()) mapping act on points before the mapping from j0_2.d.
        matrix.preConcat(j0_2.b(imageInfo.P()));
        // The size always comes from P(), whatever useCrop says.
        return new TransformResult(matrix, j0_2.i(imageInfo.P()));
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
