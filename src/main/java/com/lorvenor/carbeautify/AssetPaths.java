/*
 * Holds fixed locations under external storage and helpers that join small integer ids into one
 * long by hex concatenation and read the low byte back out. Paths are built once when the class
 * loads. Other helpers set every entry of a directory to the current modification time.
 */
package com.lorvenor.carbeautify;

import android.os.Environment;

import java.io.File;
import java.util.Objects;

public class AssetPaths {

    /**
     * Built from the external storage root at class load.
     */
    public static String assetBundlePath = Environment.getExternalStorageDirectory().getPath()
            + "/Android/data/com.tencent.tmgp.speedmobile/files/IFS/AssetBundles/";

    public static String filesPath = Environment.getExternalStorageDirectory().getPath()
            + "/Android/data/com.tencent.tmgp.speedmobile/files/IFS/";
    /**
     * Fixed at class load from the value of assetBundlePath at that time; reassigning
     * assetBundlePath later does not change it.
     */
    public static final String runtimeBJsonPath = assetBundlePath + "runtime/b.json";

    /**
     * Relative paths in the same form as bJsonPath, which runtimeBJsonPath joins to
     * assetBundlePath.
     */
    public static final String assetPathMapJsonPath = "runtime/OldAssetPath2NewAssetPath.json";
    public static final String fullFileListName = "FullFileList.json";
    public static final String indexJsonPath = "runtime/a2exd_index.json";
    public static final String nameJsonPath = "runtime/a2exd_name.json";
    public static final String infoJsonPath = "runtime/a2exd_info.json";

    public static final String sizeJsonPath = "runtime/size.json";
    public static final String dyFileHashJsonPath = "runtime/dyFileHash.json";
    public static final String dyFileSizeJsonPath = "runtime/dyFileSize.json";

    public static final String bJsonPath = "runtime/b.json";
    public static final String eJsonPath = "runtime/e.json";

    private static String padLeft(String source, int totalWidth) {
        // Source strings at or over totalWidth come back unchanged; "ab" with width 4 becomes
        // "00ab".
        int paddingLen = totalWidth - source.length();
        if (paddingLen > 0) {
            StringBuilder sp = new StringBuilder();
            for (int i = 0; i < paddingLen; i++) {
                sp.append("0");
            }
            sp.append(source);
            source = sp.toString();
        }
        return source;
    }

    /**
     * Appends key2 as at least four hex digits after key1's hex. Example: 18 and 5 give "12" +
     * "0005", so 0x120005 = 1179653. A negative key is left out; both negative gives -1.
     */
    public static Long packHexKeys(int key1, int key2) {
        String hexKey1 = "";
        String hexKey2 = "";
        if (key1 > -1) {
            hexKey1 = Integer.toHexString(key1);
        }
        if (key2 > -1) {
            hexKey2 = Integer.toHexString(key2);
        }
        if (hexKey1.equals("") && hexKey2.equals("")) {
            return -1L;
        } else {
            if (hexKey2.length() > 0) {
                hexKey2 = padLeft(hexKey2, 4);
            }
            return parseHexLong(hexKey1 + hexKey2);
        }
    }

    public static int lowByteFromKey(long key) {
        String hex = Long.toHexString(key);
        // Keeps the last two hex digits, so the result is 0 to 255: 0x1234 gives 0x34 = 52.
        return Integer.parseInt(String.valueOf(parseHexLong(hex.substring(Math.max(0, hex.length() - 2)))));
    }

    /**
     * Pads extKey to at least two hex digits; for extKey 0 to 255 this equals id * 256 + extKey,
     * so 26 and 3 give 0x1a03 = 6659.
     */
    public static Long packKey(int id, int extKey) {
        String sp = Integer.toHexString(extKey);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 2 - sp.length(); i++) {
            sb.append("0");
        }
        sp = sb.append(sp).toString();
        return parseHexLong(Integer.toHexString(id) + sp);
    }

    //将路径下文件最后修改时间更新为当前时间
    public static void touchAssetFiles() {
        File directory = new File(assetBundlePath);
        // A missing path or a plain file is ignored.
        if (!directory.isDirectory()) return;
        File[] files = directory.listFiles();
        // listFiles returns null on an I/O error, which this turns into a NullPointerException.
        Objects.requireNonNull(files);
        // Only direct entries are touched, and each reads the clock on its own, so times can
        // differ slightly.
        for (File file : files) {
            if (file.exists()) file.setLastModified(System.currentTimeMillis());
        }
    }

    /**
     * Same as touchAssetFiles but for any given directory.
     */
    public static void touchDirectoryFiles(String directory) {
        File dir = new File(directory);
        if (!dir.isDirectory()) return;
        File[] files = dir.listFiles();
        Objects.requireNonNull(files);
        for (File file : files) {
            if (file.exists()) file.setLastModified(System.currentTimeMillis());
        }
    }

    public static long parseHexLong(String hex) {
        long result = 0;
        try {
            // Empty text gives 0; bad hex or a value too large for a long also gives 0, since the
            // exception is swallowed.
            if (!"".equals(hex)) {
                result = Long.valueOf(hex, 16);
            }
        } catch (Exception ignored) {

        }
        return result;
    }
}
