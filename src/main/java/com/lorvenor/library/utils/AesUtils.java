/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, using the JCA provider registered
 * as "BC". encrypt puts a fresh random 16-byte IV in front of the ciphertext, and decrypt reads it
 * back from the first 16 bytes, so each accepts only the other's output. The string methods UTF-8
 * encode the text and key, and carry the combined bytes through Base64Utils.
 */
package com.lorvenor.library.utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
  public static final String ENCODING_UTF8 = "UTF-8";
  public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

  /**
   * The key's UTF-8 bytes must number exactly 16. A 5-byte text gives 16 IV bytes plus one padded
   * 16-byte block, 32 bytes in all, which encode to 44 Base64 characters.
   */
  public static String encryptString(String src, String key) {
    try {
      byte[] encrypt = encrypt(src.getBytes(ENCODING_UTF8), key.getBytes(ENCODING_UTF8));
      return Base64Utils.encode(encrypt);
    } catch (UnsupportedEncodingException e) {
      throw new SecurityException("encrypt fail!", e);
    }
  }

  /**
   * Malformed Base64 makes decode return null, which checkArgs in decrypt then rejects with a
   * SecurityException.
   */
  public static String decryptString(String dataString, String key) {
    try {
      byte[] data = Base64Utils.decode(dataString);
      return new String(decrypt(data, key.getBytes(ENCODING_UTF8)), ENCODING_UTF8);
    } catch (UnsupportedEncodingException e) {
      throw new SecurityException("decrypt fail!", e);
    }
  }

  public static byte[] encrypt(byte[] src, byte[] key) {
    checkArgs(src, key);
    try {
      SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
      Cipher cipher = Cipher.getInstance(TRANSFORMATION, "BC");
      // 每次加密用新的随机 IV，放在密文之前
      byte[] iv = new byte[16];
      new SecureRandom().nextBytes(iv);
      IvParameterSpec ips = new IvParameterSpec(iv);
      cipher.init(Cipher.ENCRYPT_MODE, keySpec, ips);
      byte[] body = cipher.doFinal(src);
      byte[] out = new byte[iv.length + body.length];
      System.arraycopy(iv, 0, out, 0, iv.length);
      System.arraycopy(body, 0, out, iv.length, body.length);
      return out;
    } catch (Exception e) {
      // Errors from checkArgs are thrown before the try and pass through unwrapped, so only cipher
      // failures reach here.
      e.printStackTrace();
      throw new SecurityException("encrypt fail!", e);
    }
  }

  public static byte[] decrypt(byte[] src, byte[] key) {
    checkArgs(src, key);
    try {
      SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
      Cipher cipher = Cipher.getInstance(TRANSFORMATION, "BC");
      // 前 16 字节是加密时的 IV
      IvParameterSpec ips = new IvParameterSpec(src, 0, 16);
      cipher.init(Cipher.DECRYPT_MODE, keySpec, ips);
      // A wrong key or altered data typically fails here on padding, and is rethrown below as
      // RuntimeException, not SecurityException.
      return cipher.doFinal(src, 16, src.length - 16);
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException("decrypt fail!", e);
    }
  }

  private static void checkArgs(byte[] data, byte[] key) {
    checkNotEmpty(data, "data");
    checkNotEmpty(key, "key");
    if (key.length != 16) {
      throw new SecurityException("Invalid AES key length (must be 16 bytes)");
    }
  }

  /**
   * Null, a blank String, and an empty array, Collection or Map all raise the same
   * SecurityException.
   */
  private static void checkNotEmpty(Object value, String name) {
    if (value == null) {
      throw new SecurityException(name + " must be specified");
    }
    if ((value instanceof String) && value.toString().trim().length() == 0) {
      throw new SecurityException(name + " must be specified");
    }
    if (value.getClass().isArray() && Array.getLength(value) == 0) {
      throw new SecurityException(name + " must be specified");
    }
    if ((value instanceof Collection) && ((Collection) value).isEmpty()) {
      throw new SecurityException(name + " must be specified");
    }
    if ((value instanceof Map) && ((Map) value).isEmpty()) {
      throw new SecurityException(name + " must be specified");
    }
  }

}
