package app.coordinate;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.camera.core.Logger;
import androidx.camera.view.TransformExperimental;
import androidx.camera.view.TransformUtils;
import androidx.core.util.Preconditions;

/**
 * A utility class to map coordinates from one viewport to another.
 *
 * <p>Given a source and a target {@link TransformResult}, this class will map coordinates
 * from the coordinate system of the source to the coordinate system of the target.
 */
@TransformExperimental
public final class CoordinateTransform {

    private static final String TAG = "CoordinateTransform";

    private static final String MESSAGE_FORMAT =
            "The source viewport (%s) does not match the target viewport (%s). Please make sure"
                    + " they are associated with the same Viewport.";

    /**
     * Built once in the constructor and never changed afterwards; copyTo hands out its values,
     * never this instance.
     */
    private final Matrix matrix;


    /**
     * @param sourceResult the source surface to map from.
     * @param targetResult the target surface to map to.
     */
    public CoordinateTransform(@NonNull TransformResult sourceResult,
                               @NonNull TransformResult targetResult) {
        // On a size mismatch the code only logs the formatted message with Logger.w, then goes on
        // to build the matrix anyway.
        if (!TransformUtils.isAspectRatioMatchingWithRoundingError(
                sourceResult.getSize(), false,
                targetResult.getSize(), false)) {
            Logger.w(TAG, String.format(
                    MESSAGE_FORMAT,
                    sourceResult.getSize(), targetResult.getSize()));
        }
        matrix = new Matrix();
        // Matrix.invert returns false for a singular source matrix and leaves matrix as the
        // identity it was created as.
        Preconditions.checkState(sourceResult.getMatrix().invert(matrix),
                "The source transform cannot be inverted");
        // postConcat runs the target transform after the inverted source one, so a point leaves
        // source coordinates first and then enters target coordinates.
        matrix.postConcat(targetResult.getMatrix());
    }

    /**
     * Maps a point from the coordinate system of the source surface to the coordinate system of the
     * target surface.
     */
    public void mapPoint(@NonNull PointF point) {
        // Matrix.mapPoints works on a float array, so the point is copied in and the mapped values
        // are written back into the same PointF.
        float[] data = new float[]{point.x, point.y};
        matrix.mapPoints(data);
        point.x = data[0];
        point.y = data[1];
    }

    /**
     * Maps a float array of coordinates from the coordinate system of the source surface to the
     * coordinate system of the target surface.
     */
    public void mapPoints(@NonNull float[] data) {
        // Maps in place, reading the array as consecutive x, y pairs.
        matrix.mapPoints(data);
    }

    /**
     * Maps a rectangle from the coordinate system of the source surface to the coordinate system of
     * the target surface.
     */
    public void mapRect(@NonNull RectF rect) {
        // Replaces rect with the bounding box of its mapped corners, so a rotation that is not a
        // multiple of 90 degrees gives a larger rect; the boolean result is dropped.
        matrix.mapRect(rect);
    }

    /**
     * Copies the matrix to the specified destination.
     */
    public void copyTo(@NonNull Matrix dst) {
        dst.set(matrix);
    }
}
