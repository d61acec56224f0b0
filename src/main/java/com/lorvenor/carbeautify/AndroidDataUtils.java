/*
 * Reads, writes, deletes, tests and copies files by path. On Android 11 and later, any path
 * containing "Android/data" goes through Storage Access Framework documents; every other path, and
 * every path on older versions, goes to FileOps. requestAndroidDataAccess asks the user to pick
 * the Android/data tree, and the document branches depend on that grant. resolveDocumentFile turns
 * a path into a DocumentFile by splitting off what follows "Android/data" and walking down from
 * getAndroidDataRoot, creating missing parts when asked. Every document branch below resolves its
 * path this way.
 */
package com.lorvenor.carbeautify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;

import com.lorvenor.carbeautify.utils.AppHolder;
import com.lorvenor.carbeautify.utils.CloseUtils;
import com.lorvenor.carbeautify.utils.FileOps;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class AndroidDataUtils {

    /**
     * Tree Uri for the Android/data folder on the primary external storage volume, with its path
     * percent-encoded. getAndroidDataRoot and getAndroidDataUri both build on it.
     */
    public static final String ANDROID_DATA_TREE_URI
            = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";

    private AndroidDataUtils() {
    }

    /**
     * Does nothing below Android 8.0, because DocumentsContract.EXTRA_INITIAL_URI needs that
     * level. The picker's result comes back to the activity's onActivityResult with request code
     * 11. The flags ask for persistable read and write access that also covers documents under the
     * chosen tree.
     */
    public static void requestAndroidDataAccess(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.setFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION |
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, getAndroidDataUri(activity));
            activity.startActivityForResult(intent, 11);
        }
    }

    /**
     * Gives the tree Uri wrapped by DocumentFile.fromTreeUri, which requestAndroidDataAccess uses
     * as the picker's starting location.
     */
    public static Uri getAndroidDataUri(Activity activity) {
        return DocumentFile.fromTreeUri(activity, Uri.parse(ANDROID_DATA_TREE_URI))
                .getUri();
    }

    /**
     * Returns false when the document is missing or is a directory, so directories are never
     * removed on the document branch.
     */
    public static boolean deleteFile(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (path.contains("Android/data")) {
                // No auto-create here, so deleting a missing path creates nothing and gives false.
                DocumentFile file = resolveDocumentFile(path, false, true);
                if (file == null) return false;
                if (!file.isFile()) return false;
                return file.delete();
            } else {
                return FileOps.deleteFile(path);
            }
        } else {
            return FileOps.deleteFile(path);
        }
    }

    /**
     * Deletes only the direct children of the directory. Because auto-create is on, a missing
     * directory path is created as folders first and then found empty.
     */
    public static boolean clearDirectory(String dirPath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (dirPath.contains("Android/data")) {
                DocumentFile dir = resolveDocumentFile(dirPath, true, false);
                if (dir == null) return false;
                // Each child's delete result is ignored, so true means the directory was resolved,
                // not that every child went away.
                for (DocumentFile f : dir.listFiles()) {
                    f.delete();
                }
                return true;
            } else {
                return FileOps.deleteAllInDir(dirPath);
            }
        } else {
            return FileOps.deleteAllInDir(dirPath);
        }
    }


    /**
     * A directory counts too, since any resolved document, file or folder, gives true.
     */
    public static boolean exists(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (path.contains("Android/data")) {
                return resolveDocumentFile(path, false, true) != null;
            } else {
                return FileOps.isFileExists(path);
            }
        } else {
            return FileOps.isFileExists(path);
        }
    }

    /**
     * Appending the document part turns the tree Uri into one naming the Android/data folder
     * itself. The result may be null, and resolveDocumentFile stops on null.
     */
    @Nullable
    public static DocumentFile getAndroidDataRoot() {
        return DocumentFile.fromTreeUri(AppHolder.getContext(), Uri.parse(ANDROID_DATA_TREE_URI + "/document/primary%3AAndroid%2Fdata"));
    }

    /**
     * On the document branch it searches two levels: each subdirectory of path, then that
     * subdirectory's children. On the other branches it scans one listing from FileOps.listFiles.
     * In both it deletes while it scans. With isClean true, every child named fileName is deleted
     * and none is ever recorded, so the result is always null. With isClean false, the first match
     * is recorded and every child visited after it is deleted. For example, children [a, target,
     * b] keep a and target, delete b, and return the path of target.
     */
    @Nullable
    public static String findFilePath(String path, String fileName, boolean isClean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (path.contains("Android/data")) {
                // Auto-create is off, so a missing folder gives null and the method returns null
                // without creating anything.
                DocumentFile fileParent = resolveDocumentFile(path, false, false);
                String absolutePath = null;
                if (fileParent != null && fileParent.exists()) {
                    if (fileParent.isDirectory()) {
                        DocumentFile[] files = fileParent.listFiles();
                        for (DocumentFile item : files) {
                            if (item == null) continue;
                            if (item.exists() && item.isDirectory()) {
                                DocumentFile[] children = item.listFiles();
                                for (DocumentFile child : children) {
                                    if (isClean && child.getName().equals(fileName)) {
                                        child.delete();
                                    } else if (absolutePath != null && absolutePath.length() > 0) {
                                        // 删除后面的
                                        child.delete();
                                    } else {
                                        if (child.getName().equals(fileName)) {
                                            // The returned path is built from the given path plus
                                            // the two names, not read from the document, so it
                                            // keeps the caller's file-path form.
                                            absolutePath = new File(new File(path, item.getName()), child.getName()).getPath();
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
                return absolutePath;
            } else {
                // Same scan as the document branch, but over the one listing FileOps returns, so
                // the recorded path is the listed file's own path.
                File[] files = FileOps.listFiles(path, true);
                String absolutePath = null;
                for (File item : files) {
                    if (isClean && item.getName().equals(fileName)) {
                        item.delete();
                    } else if (absolutePath != null && absolutePath.length() > 0) {
                        item.delete();
                    } else {
                        if (item.getName().equals(fileName)) {
                            absolutePath = item.getPath();
                        }
                    }
                }
                return absolutePath;
            }
        } else {
            // Identical to the branch above, used below Android 11.
            File[] files = FileOps.listFiles(path, true);
            String absolutePath = null;
            for (File item : files) {
                if (isClean && item.getName().equals(fileName)) {
                    item.delete();
                } else if (absolutePath != null && absolutePath.length() > 0) {
                    item.delete();
                } else {
                    if (item.getName().equals(fileName)) {
                        absolutePath = item.getPath();
                    }
                }
            }
            return absolutePath;

        }
    }

    /**
     * Expects fullPath to contain "Android/data". For
     * "/storage/emulated/0/Android/data/com.xxx/files" the match starts at 20, and adding its 12
     * characters gives 32, so "com.xxx/files" (its leading "/" dropped) is split into
     * ["com.xxx", "files"]. The data folder itself, with or without a trailing "/", gives no
     * segments.
     */
    public static String[] splitAndroidDataPath(String fullPath) {
        // "/storage/emulated/0/Android/data/com.xxx/files"
        String relativePath = fullPath.substring(fullPath.indexOf("Android/data") + "Android/data".length()).replaceFirst("^/", "");
        return relativePath.isEmpty() ? new String[0] : relativePath.split("/");
    }

    /**
     * When isAutoCreate is true, a missing middle segment is created as a directory. A missing
     * last segment is created as a file if isCreateFile is true and as a directory otherwise.
     * isCreateFile matters only when isAutoCreate is true.
     */
    @Nullable
    private static DocumentFile resolveDocumentFile(String fullPath, boolean isAutoCreate, boolean isCreateFile) {
        String[] paths = splitAndroidDataPath(fullPath);
        DocumentFile current = getAndroidDataRoot();
        if (current == null) return null;
        for (int j = 0; j < paths.length; j++) {
            String path = paths[j];
            // Looks the segment up by display name among current's children.
            DocumentFile child = current.findFile(path);
            if (child == null) {
                if (isAutoCreate) {
                    if (j == paths.length - 1) {
                        if (isCreateFile) {
                            child = current.createFile("", path);
                        } else {
                            child = current.createDirectory(path);
                        }
                    } else {
                        child = current.createDirectory(path);
                        // A failed create in the middle stops the walk. A failed create of the
                        // last segment leaves child null, which the return below passes on.
                        if (child == null) {
                            return null;
                        }
                    }
                } else {
                    return null;
                }
            }
            current = child;
            if (j == paths.length - 1) {
                return child;
            }
        }
        // No segments: the path is the data folder itself.
        return current;
    }

    /**
     * True for null, for the empty string (the loop never runs) and for text made only of
     * whitespace. readString uses it to decide whether to apply charsetName.
     */
    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int stringLength = str.length();
        for (int i = 0; i < stringLength; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Loads the whole document into memory in 1024-byte reads. Returns null when the document is
     * missing, is a directory, is not a file, or the read throws IOException.
     */
    public static byte[] readBytes(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (path.contains("Android/data")) {
                DocumentFile file = resolveDocumentFile(path, false, true);
                if (file == null) return null;
                if (file.isDirectory()) {
                    return null;
                }
                if (!file.isFile()) return null;
                Uri uri = file.getUri();
                try {
                    InputStream fileInputStream = AppHolder.getContext().getContentResolver().openInputStream(uri);
                    byte[] buffer = new byte[1024];
                    int readSize;
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    while ((readSize = fileInputStream.read(buffer, 0, 1024)) != -1) {
                        byteArrayOutputStream.write(buffer, 0, readSize);
                    }
                    fileInputStream.close();
                    return byteArrayOutputStream.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                return FileOps.readFileToBytes(new File(path));
            }
        } else {
            return FileOps.readFileToBytes(new File(path));
        }
    }

    /**
     * Reads line by line and joins the lines with "\n", so "\r\n" endings come back as "\n". The
     * last line break is then dropped. For example, "a\nb\n" gives lines a and b, builds "a\nb\n"
     * and returns "a\nb"; "a" and "a\n" both return "a". A blank charsetName uses the platform
     * default charset.
     */
    public static String readString(String path, String charsetName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (path.contains("Android/data")) {
                DocumentFile file = resolveDocumentFile(path, false, true);
                if (file == null) return null;
                if (file.isDirectory()) {
                    return null;
                }
                if (!file.isFile()) return null;
                Uri uri = file.getUri();
                InputStream fileInputStream;
                BufferedReader reader = null;
                try {
                    fileInputStream = AppHolder.getContext().getContentResolver().openInputStream(uri);
                    StringBuilder sb = new StringBuilder();
                    if (isBlank(charsetName)) {
                        reader = new BufferedReader(new InputStreamReader(fileInputStream));
                    } else {
                        reader = new BufferedReader(new InputStreamReader(fileInputStream, charsetName));
                    }
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line).append("\n");
                    }
                    // drop the trailing line break, if any
                    if (sb.length() > 0) {
                        sb.delete(sb.length() - 1, sb.length());
                    }
                    return sb.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    CloseUtils.closeQuietly(reader);
                }
                // Reached only when an IOException was caught; the finally block has already
                // closed the reader.
                return null;
            } else {
                return FileOps.readFileToString(path, charsetName);
            }
        } else {
            return FileOps.readFileToString(path, charsetName);
        }
    }

    /**
     * Replaces the file's content, since isAppend is false.
     */
    public static boolean writeString(String path, String fileContent) {
        return writeStringTo(path, fileContent, false);
    }

    /**
     * On the document branch the existing document is deleted and then re-created, with any
     * missing parent folders, so fileContent always replaces the old content. isAppend is passed
     * on only to FileOps.
     */
    public static boolean writeStringTo(String path, String fileContent, boolean isAppend) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (path.contains("Android/data")) {
                deleteFile(path);
                DocumentFile file = resolveDocumentFile(path, true, true);
                if (file == null) return false;
                if (file.isDirectory()) {
                    return false;
                }
                Uri uri = file.getUri();
                BufferedWriter bufferedWriter = null;
                OutputStream fileOutputStream = null;
                try {
                    fileOutputStream = AppHolder.getContext().getContentResolver().openOutputStream(uri);
                    // The writer has no charset argument, so the text is encoded with the platform
                    // default charset.
                    bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream));
                    bufferedWriter.write(fileContent);
                    bufferedWriter.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    // The buffered text was flushed into the document above, so a failed flush
                    // returns false. The writer is closed before the stream under it.
                    CloseUtils.closeQuietly(bufferedWriter, fileOutputStream);
                }
                return true;
            } else {
                return FileOps.writeFileFromString(path, fileContent, isAppend);
            }
        } else {
            return FileOps.writeFileFromString(path, fileContent, isAppend);
        }
    }

    /**
     * Replaces the file's content, since isAppend is false.
     */
    public static boolean writeBytes(String path, byte[] fileContent) {
        return writeBytesTo(path, fileContent, false);
    }

    /**
     * Same delete-then-create flow as writeStringTo: on the document branch the bytes replace the
     * old content, and isAppend reaches only FileOps.
     */
    public static boolean writeBytesTo(String path, byte[] fileContent, boolean isAppend) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (path.contains("Android/data")) {
                deleteFile(path);
                DocumentFile file = resolveDocumentFile(path, true, true);
                if (file == null) return false;
                if (file.isDirectory()) {
                    return false;
                }
                Uri uri = file.getUri();
                DataOutputStream dataOutputStream = null;
                OutputStream fileOutputStream = null;
                try {
                    fileOutputStream = AppHolder.getContext().getContentResolver().openOutputStream(uri);
                    dataOutputStream = new DataOutputStream(fileOutputStream);
                    dataOutputStream.write(fileContent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    // The data stream is closed before the raw stream it wraps.
                    CloseUtils.closeQuietly(dataOutputStream, fileOutputStream);
                }
                return true;
            } else {
                return FileOps.writeFileFromBytes(new File(path), fileContent, isAppend);
            }
        } else {
            return FileOps.writeFileFromBytes(new File(path), fileContent, isAppend);
        }
    }

    /**
     * Requires that the source is a regular file and that target is a file. Copies in 1024-byte
     * chunks and returns false if opening or copying throws.
     */
    public static boolean copyToDocument(File sourceFile, DocumentFile target, boolean isClean) {
        if (sourceFile == null) return false;
        if (target == null) return false;
        if (!sourceFile.isFile()) return false;
        if (!target.isFile()) return false;
        FileInputStream fileInputStream;
        try {
            fileInputStream = new FileInputStream(sourceFile);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        BufferedOutputStream bufferedOutputStream = null;
        byte[] buffer = null;
        try {
            // Mode "wt" opens the target for writing and truncates it, so a shorter source leaves
            // none of the old bytes behind.
            bufferedOutputStream = new BufferedOutputStream(AppHolder.getContext().getContentResolver().openOutputStream(target.getUri(), "wt"));
            buffer = new byte[1024];
            int read;
            while ((read = fileInputStream.read(buffer, 0, 1024)) != -1) {
                bufferedOutputStream.write(buffer, 0, read);
            }
            // The source is deleted only after the copy and its flush end without an exception.
            bufferedOutputStream.flush();
            if (isClean) {
                sourceFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            CloseUtils.closeQuietly(bufferedOutputStream, fileInputStream);
        }
        return true;
    }


    /**
     * On the document branch it passes isClean true, so the source is deleted once the copy
     * succeeds. All other paths go to FileOps.moveFile with the destination as a File.
     */
    public static boolean copyFile(File sourceFile, String destPath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (destPath.contains("Android/data")) {
                return copyFileToPath(sourceFile, destPath, true);
            } else {
                return FileOps.moveFile(sourceFile, new File(destPath));
            }
        } else {
            return FileOps.moveFile(sourceFile, new File(destPath));
        }
    }

    /**
     * Creates any missing folders and the target file before copying. If that fails, target is
     * null and copyToDocument returns false.
     */
    public static boolean copyFileToPath(File sourceFile, String destPath, boolean isClean) {
        DocumentFile target = AndroidDataUtils.resolveDocumentFile(destPath, true, true);
        return copyToDocument(sourceFile, target, isClean);
    }
}
