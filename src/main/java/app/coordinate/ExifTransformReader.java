package app.coordinate;

import android.content.ContentResolver;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.utils.Exif;
import androidx.camera.view.TransformExperimental;
import androidx.camera.view.TransformUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A reader to read transform info from an image EXIF.
 *
 * <p> By default, the returned transform does not account for rotation. To include rotation,
 * use {@link #setApplyRotation(boolean)}.
 *
 */
@TransformExperimental
public final class ExifTransformReader {

    /**
     * Defaults to false, so rotation is left out unless setApplyRotation(true) is called; each
     * read uses the value current at call time.
     */
    private boolean applyRotation;

    /**
     * Reads the transform from the EXIF data of the image at the given URI and returns the
     * calculated transform.
     */
    @NonNull
    public TransformResult readFromUri(@NonNull ContentResolver resolver,
                                       @NonNull Uri uri) throws IOException {
        // try-with-resources closes the stream even when reading throws.
        try (InputStream is = resolver.openInputStream(uri)) {
            return readFromStream(is);
        }
    }

    /**
     * Reads the transform from the EXIF data of the image at the given file and returns the
     * calculated transform.
     */
    @NonNull
    public TransformResult readFromFile(@NonNull File file) throws IOException {
        try (InputStream is = new FileInputStream(file)) {
            return readFromStream(is);
        }
    }

    /**
     * Reads the transform from the EXIF data of the image at the given stream and returns the
     * calculated transform.
     */
    @NonNull
    public TransformResult readFromStream(@NonNull InputStream stream) throws IOException {
        // The stream is not closed here; whoever opened it must close it.
        Exif metadata = Exif.createFromInputStream(stream);
        // The source rect starts at the origin and uses the EXIF width and height.
        Rect sourceRect = new Rect(
                /*left=*/0,
                /*top=*/0,
                /*right=*/metadata.getWidth(),
                /*bottom=*/metadata.getHeight());
        Matrix matrix = TransformUtils.getNormalizedToBuffer(sourceRect);
        if (applyRotation) {
            // Appended after the getNormalizedToBuffer matrix, so the rotation applies to that
            // matrix's output.
            matrix.postConcat(TransformUtils.getExifTransform(
                    metadata.getOrientation(),
                    metadata.getWidth(),
                    metadata.getHeight()));
        }
        // The size comes from the unrotated sourceRect whether or not rotation was applied.
        return new TransformResult(matrix, TransformUtils.rectToSize(sourceRect));
    }

    /**
     * Returns whether the reader applies the rotation info of EXIF.
     */
    public boolean getApplyRotation() {
        return applyRotation;
    }

    /**
     * Sets whether the read result should include rotation.
     */
    public void setApplyRotation(boolean applyRotation) {
        this.applyRotation = applyRotation;
    }
}
