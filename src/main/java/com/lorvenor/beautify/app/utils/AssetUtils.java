/*
 * Loads files from the app's asset folder through the application context's AssetManager in one of
 * three forms: raw bytes, text decoded as UTF-8, or a decoded Bitmap. Each method opens the named
 * asset, reads it fully and closes it. On a failed open or read it returns null instead of
 * throwing.
 */
package com.lorvenor.beautify.app.utils;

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
    /**
     * 根据文件名读取asset目录下的文件内容
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @return byte数组
     */
    public static byte[] readAssetBytes(Context context, String fileName) {
        InputStream in = null;
        BufferedReader reader = null;
        ByteArrayOutputStream bos = null;
        try {
            // 1、根据文件名生成输入流
            in = context.getApplicationContext().getAssets().open(fileName);
            // The reader is never read from; the bytes come straight from in, so no UTF-8 decoding
            // touches them, and closing the reader in the finally block also closes the wrapped
            // asset stream.
            reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            // 2、根据输入流读取器实例化BufferedReader对象
            // 3、读取，循环读取文件内容

            // 使用字节输出流
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream; only
            // len bytes of each chunk are written, so a short last read adds no stale bytes.
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                bos.write(buffer, 0, len);
            }

            return bos.toByteArray();
        } catch (Exception e) {
            // 读取失败时返回null
        } finally {
            // 4、关闭输入流
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, since the try block returns on success.
        return null;
    }

    /**
     * 根据文件名读取asset目录下的文件内容
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @return 文件内容
     */
    public static String readAssetText(Context context, String fileName) {
        // 缓冲输入流
        BufferedReader reader = null;
        try {
            // 1、根据文件名生成输入流
            InputStream in = context.getApplicationContext().getAssets().open(fileName);
            reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            // 2、根据输入流读取器实例化BufferedReader对象
            // 3、读取，循环读取文件内容
            String temp = null;
            StringBuilder sb = new StringBuilder();
            // readLine strips each line ending (\n, \r or \r\n) and a "\n" is appended in its
            // place, so Windows line breaks come back as plain "\n".
            while ((temp = reader.readLine()) != null) {
                sb.append(temp);
                sb.append("\n");
            }
            // An empty asset yields no lines and returns an empty string, not null.
            if (sb.length() == 0) {
                return "";
            }
            // Drops the single "\n" added after the last line; for a file "a\nb\n" the builder
            // holds "a\nb\n" and the result is "a\nb", so a final newline in the file is not kept.
            sb.delete(sb.length() - 1, sb.length());

            return sb.toString();
        } catch (Exception e) {
            // 读取失败时返回null
        } finally {
            // 4、关闭输入流
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when opening or reading threw.
        return null;
    }

    public static Bitmap readAssetBitmap(Context context, String path) {
        Bitmap image = null;
        AssetManager am = context.getApplicationContext().getAssets();
        // Try-with-resources closes the stream even when decoding fails;
        // BitmapFactory.decodeStream returns null for data it cannot decode, and an IOException
        // from open also leaves image null.
        try (InputStream is = am.open(path)) {
            image = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }
}
