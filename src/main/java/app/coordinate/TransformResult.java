package app.coordinate;

import android.graphics.Matrix;
import android.util.Size;

import androidx.annotation.RestrictTo;
import androidx.camera.view.i0_2;

import d.e0_2;

/**
 * A class that stores the transform related info. It is the result of {@link
 * PreviewTransformBuilder} and {@link ExifTransformReader}.
 *
 * <p> It can also be constructed given a matrix and a size.
 */
@i0_2
public final class TransformResult {

    /**
     * The 2D transformation from a source coordinate system to a target coordinate
     * system.
     */
    @e0_2
    public final Matrix matrix;
    /**
     * The size of the target coordinate system.
     */
    @e0_2
    public final Size size;

    /**
     * Creates a new instance of {@code TransformResult}.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public TransformResult(@e0_2 Matrix matrix, @e0_2 Size size) {
        // Both references are stored as given; nothing is copied.
        this.matrix = matrix;
        this.size = size;
    }

    /**
     * Returns the matrix.
     */
    @e0_2
    public Matrix getMatrix() {
        // Returns the stored instance, so changing it also changes any CoordinateTransform built
        // from this result afterwards.
        return matrix;
    }

    /**
     * Returns the size.
     */
    @e0_2
    public Size getSize() {
        return size;
    }
}
