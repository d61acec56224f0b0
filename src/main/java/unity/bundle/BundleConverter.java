/*
 * Reads one UnityFS bundle file fully into memory, parses it, and writes it back twice: once as a
 * single uncompressed block and once re-split into LZ4 blocks. The file helpers report failures by
 * printing the stack trace and returning null or false instead of throwing.
 */
package unity.bundle;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BundleConverter {

    public static void main(String[] args) throws Exception {
        byte[] data = readFile(new File("/Users/user/Downloads/demo"));
        // readFile signals a read failure with null, so it is turned into an exception here before
        // parsing.
        if (data == null) throw new IOException("cannot read /Users/user/Downloads/demo");

        UnityFsBundle bundle = new UnityFsBundle(data);
        // Both outputs are built from the same parsed state, so each file holds the same data and
        // directory list.
        byte[] decompress = bundle.serializeUncompressed();
        writeFile(new File("/Users/user/Downloads/decompress"), decompress, false);
        byte[] compress = bundle.serializeCompressed();
        writeFile(new File("/Users/user/Downloads/compress"), compress, false);

    }

    public static byte[] readFile(File file) {
        if (file == null) return null;
        try (FileInputStream fis = new FileInputStream(file)) {
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads 1024-byte chunks until read returns -1; an empty file yields an empty array.
            for (; ; ) {
                int i = fis.read(buffer, 0, 1024);
                if (i == -1) {
                    break;
                }
                out.write(buffer, 0, i);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean writeFile(File file, byte[] bytes, boolean append) {
        if ((file == null) || (bytes == null)) return false;
        // When the delete succeeds the output starts empty, so the append flag then has no effect.
        if (file.exists()) { file.delete(); }
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(file, append));
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing happens in finally so the stream is released even when write fails; a close
            // failure is only printed and does not change the returned value.
            if (out != null) {
                try { out.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
    }

}
