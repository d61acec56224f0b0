/*
 * Decodes an image file into a full-size Bitmap using BitmapFactory's default decoding options.
 */
package com.lorvenor.smskin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class ImageUtils {

    /**
     * Null when the file is missing or not an image.
     */
    public static Bitmap getBitmap(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }
}
