package app.coordinate;

import android.graphics.Matrix;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.camera.view.TransformExperimental;

/**
 * A class that stores the transform related info. It is the result of {@link
 * PreviewTransformBuilder} and {@link ExifTransformReader}.
 *
 * <p> It can also be constructed given a matrix and a size.
 */
@TransformExperimental
public final class TransformResult {

    /**
     * The 2D transformation from a source coordinate system to a target coordinate
     * system.
     */
    @NonNull
    public final Matrix matrix;
    /**
     * The size of the target coordinate system.
     */
    @NonNull
    public final Size size;

    /**
     * Creates a new instance of {@code TransformResult}.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public TransformResult(@NonNull Matrix matrix, @NonNull Size size) {
        // Both references are stored as given; nothing is copied.
        this.matrix = matrix;
        this.size = size;
    }

    /**
     * Returns the matrix.
     */
    @NonNull
    public Matrix getMatrix() {
        // Returns the stored instance, so changing it also changes any CoordinateTransform built
        // from this result afterwards.
        return matrix;
    }

    /**
     * Returns the size.
     */
    @NonNull
    public Size getSize() {
        return size;
    }
}
