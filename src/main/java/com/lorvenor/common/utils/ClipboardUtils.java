/*
 * Copies text to the system clipboard, reads text back from it, and resets it. Each method gets
 * the clipboard service from the app-wide context at call time, so no clipboard state is held
 * between calls.
 */
package com.lorvenor.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.lorvenor.library.common.AppContext;

/**
 * 剪贴板工具类。
 */
public class ClipboardUtils {
    /**
     * 文本复制到剪贴板。
     *
     * @param text 需要复制的文本
     * @return 是否复制成功
     */
    public static boolean copyText(String text) {
        // Null or empty text returns false without touching the clipboard. Any exception during
        // the copy, such as the service lookup giving null, is printed and also gives false.
        if (!TextUtils.isEmpty(text)) {
            try {
                ClipboardManager clipboardManager = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(text.trim());
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 获取剪贴板文本。
     *
     * @return 剪贴板的文本
     */
    public static String getClipboardText() {
        ClipboardManager clipboardManager = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns "" when there is no clip, the clip has no items, or its first item holds no
        // text. A clip whose first item is not text, such as an intent or URI, therefore reads as
        // "".
        if (clipboardManager != null && clipboardManager.getPrimaryClip() != null && clipboardManager.hasPrimaryClip()
                && clipboardManager.getPrimaryClip().getItemCount() > 0) {
            CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
            String result = text == null ? "" : String.valueOf(text);
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }
        return "";
    }

    public static void clearClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                // Any exception during the reset is swallowed without output.
                clipboardManager.setPrimaryClip(clipboardManager.getPrimaryClip());
                clipboardManager.setText(null);
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }

}
