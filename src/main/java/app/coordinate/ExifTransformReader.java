package app.coordinate;

import android.content.ContentResolver;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import androidx.camera.core.impl.utils.g_2;
import androidx.camera.view.i0_2;
import androidx.camera.view.j0_2;

import d.e0_2;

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
@i0_2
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
    @e0_2
    public TransformResult readFromUri(@e0_2 ContentResolver resolver,
                                       @e0_2 Uri uri) throws IOException {
        // try-with-resources closes the stream even when reading throws.
        try (InputStream is = resolver.openInputStream(uri)) {
            return readFromStream(is);
        }
    }

    /**
     * Reads the transform from the EXIF data of the image at the given file and returns the
     * calculated transform.
     */
    @e0_2
    public TransformResult readFromFile(@e0_2 File file) throws IOException {
        try (InputStream is = new FileInputStream(file)) {
            return readFromStream(is);
        }
    }

    /**
     * Reads the transform from the EXIF data of the image at the given stream and returns the
     * calculated transform.
     */
    @e0_2
    public TransformResult readFromStream(@e0_2 InputStream stream) throws IOException {
        // The stream is not closed here; whoever opened it must close it.
        g_2 metadata = g_2.l(stream);
        // The source rect starts at the origin and uses w() as width and q() as height.
        Rect sourceRect = new Rect(
                /*left=*/0,
                /*top=*/0,
                /*right=*/metadata.w(),
                /*bottom=*/metadata.q());
        Matrix matrix = j0_2.b(sourceRect);
        if (applyRotation) {
            // Appended after the j0_2.b matrix, so the rotation applies to that matrix's output.
            matrix.postConcat(j0_2.a(
                    metadata.t(),
                    metadata.w(),
                    metadata.q()));
        }
        // The size comes from the unrotated sourceRect whether or not rotation was applied.
        return new TransformResult(matrix, j0_2.i(sourceRect));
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
