// Stand-in for the app's native signing/crypto library: HMAC-SHA256 request signature and
// AES/CBC response encryption. The stub server (stubs/server) speaks the same scheme.
package smalls.security;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Server {
    private static final byte[] SIGN_KEY = "stub-sign-key-v1".getBytes(StandardCharsets.UTF_8);
    private static final SecureRandom RANDOM = new SecureRandom();

    private Server() {}

    /** Hex HMAC-SHA256 of the fields joined with "\n" (null counts as ""). */
    public static String generateKey(String timestamp, String appId, String deviceId, String userAgent,
            String appVersion, String apiVersion, String nonce, String authorization, String params, String url) {
        String[] f = {timestamp, appId, deviceId, userAgent, appVersion, apiVersion, nonce, authorization, params, url};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < f.length; i++) sb.append(i > 0 ? "\n" : "").append(f[i] == null ? "" : f[i]);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_KEY, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * text = Base64(16-byte IV + AES/CBC/PKCS5Padding ciphertext); AES key = first 16 bytes of
     * SHA-256(key). {@code offset} (the app passes its clock offset) is unused by this scheme.
     * Throws IllegalArgumentException on bad input.
     */
    public static byte[] decryptData(String text, String key, int offset) {
        try {
            byte[] all = Base64.getDecoder().decode(text.trim());
            if (all.length < 32) throw new IllegalArgumentException("data too short");
            return cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(all, 16)).doFinal(all, 16, all.length - 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("decrypt failed", e);
        }
    }

    /** Inverse of decryptData with a random IV. */
    public static String encryptData(byte[] plain, String key) {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        try {
            byte[] c = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain);
            byte[] all = Arrays.copyOf(iv, 16 + c.length);
            System.arraycopy(c, 0, all, 16, c.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        byte[] k = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
        return c;
    }
}
