/*
 * Loads files bundled in the app's assets through the application context's AssetManager,
 * returning them as raw bytes, as newline-joined text, or as a decoded Bitmap. Read failures are
 * swallowed. The byte and text readers return null, and the bitmap loader prints the stack trace
 * and returns null. Each method closes its streams in finally.
 */
package com.lorvenor.smskin.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class AssetUtils {

    //读取asset文件
    public static byte[] readAssetBytes(Context context, String path) {
        InputStream is = null;
        BufferedReader bufReader = null;
        ByteArrayOutputStream bos = null;
        try {
            is = context.getApplicationContext().getAssets().open(path);
            bufReader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            byte[] buffer = new byte[1024];
            int count = 0;

            bos = new ByteArrayOutputStream();
            // Copies in chunks of at most 1024 bytes until read returns -1 at end of stream; for
            // example, a 2500-byte asset can arrive as 1024, 1024 and 452 bytes.
            while ((count = is.read(buffer, 0, buffer.length)) != -1) {
                bos.write(buffer, 0, count);
            }
            return bos.toByteArray();
        } catch (Exception e) {
        } finally {
            try {
                if (bufReader != null) {
                    // Closing the reader also closes the asset stream it wraps.
                    bufReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when opening or reading the asset threw.
        return null;
    }

    //读取asset文件
    public static String readAssetText(Context context, String path) {
        String result = null;
        BufferedReader bufReader = null;
        try {
            InputStream is = context.getApplicationContext().getAssets().open(path);
            bufReader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line = null;
            // readLine drops line terminators, so each line gets a newline appended and the last
            // one is trimmed below; "a", newline, "b", newline comes back as "a", newline, "b",
            // and CRLF endings become plain newlines.
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            if (sb.length() != 0) {
                sb.delete(sb.length() - 1, sb.length());
                result = sb.toString();
            } else {
                // An empty asset gives an empty string, unlike a failed read, which leaves null.
                result = "";
            }
        } catch (Exception e) {
        } finally {
            try {
                if (bufReader != null) {
                    bufReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    //读取asset文件
    public static Bitmap loadAssetBitmap(Context context, String name) {
        InputStream is = null;
        Bitmap bitmap = null;
        final AssetManager assetManager =
                context.getApplicationContext().getAssets();
        try {
            is = assetManager.open(name);
            // decodeStream returns null rather than throwing when the data is not a decodable
            // image, so callers must check for null in both failure cases.
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
