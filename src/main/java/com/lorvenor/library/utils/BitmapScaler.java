/*
 * Static helpers that read a bitmap from a file and write one to a file. Every read overload leads
 * to BitmapFactory.decodeFile.
 */
package com.lorvenor.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap file reads and writes.
 */
public class BitmapScaler {

    /**
     * Null when the file is missing or not an image.
     */
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeFile(File file) {
        return decodeFile(file.getPath());
    }

    public static Bitmap loadBitmap(File file) {
        return decodeFile(file);
    }

    /**
     * Creates missing parent folders; false when the file cannot be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        // The target file is overwritten, not appended to.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest for lossy formats, and PNG ignores it. A false from
            // compress is passed on.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
