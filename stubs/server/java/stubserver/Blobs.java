// Stand-in for the file host's binary content: tiny images, zips in the formats the app reads
// and a few-KB APK, generated deterministically (stable MD5s across restarts).
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.*;
import java.util.zip.*;
import javax.imageio.ImageIO;

final class Blobs {
  static String md5(byte[] b) {
    try {
      return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(b));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  static byte[] utf8(String s) { return s.getBytes(java.nio.charset.StandardCharsets.UTF_8); }

  /** 8x8 solid image, colour from the name; JPEG for *.jpg / *.jpeg, else PNG. */
  static byte[] image(String name) {
    BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
    int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
    for (int i = 0; i < 64; i++) img.setRGB(i % 8, i / 8, rgb);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(img, name.matches(".*\\.jpe?g") ? "jpg" : "png", out);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return out.toByteArray();
  }

  static byte[] zip(Map<String, byte[]> entries) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (ZipOutputStream z = new ZipOutputStream(out)) {
      for (Map.Entry<String, byte[]> e : entries.entrySet()) {
        ZipEntry ze = new ZipEntry(e.getKey());
        ze.setTimeLocal(LocalDateTime.of(2020, 1, 1, 0, 0)); // fixed and time-zone independent
        z.putNextEntry(ze);
        z.write(e.getValue());
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return out.toByteArray();
  }

  /** The game's asset bundle format is not reproduced: a tiny placeholder. */
  static byte[] bundle(String name) { return utf8("UnityFS\0placeholder bundle " + name + "\n"); }

  static String tex(String file, String name, int start) {
    return "{\"complete_image_size\":32,\"f\":\"" + file + "\",\"height\":8,\"mip_count\":1,\"name\":\"" + name
        + "\",\"start_position\":" + start + ",\"texture_format\":34,\"width\":8}";
  }

  /** Skin template as the skin producer reads it: info.json (texture list), beautify/*.png, one bundle. */
  static byte[] skinZip(String index) {
    String f = md5(utf8(index));
    Map<String, byte[]> m = new LinkedHashMap<>();
    m.put("info.json", utf8("[" + tex(f, index + "_paint", 0) + "," + tex(f, index + "_mask2", 32) + "," + tex(f, "wheel_001", 64) + "]"));
    m.put(f, bundle(f));
    for (String p : "paint_1 paint_2 paint_3 wheel paint_r1 paint_r2 paint_g1 mask_1".split(" ")) m.put("beautify/" + p + ".png", image(index + p));
    return zip(m);
  }

  /** nitrogen.zip: nitrogen.json (texture list) and the bundle it names. */
  static byte[] nitrogenZip() {
    String f = md5(utf8("nitrogen"));
    return zip(new TreeMap<>(Map.of("nitrogen.json", utf8("[" + tex(f, "nitrogen_tex", 0) + "]"), f, bundle(f))));
  }

  /** Game-file zip (model, repair, runtime data): placeholder bundles with 32-char hash names. */
  static byte[] gameZip(String name, int count) {
    Map<String, byte[]> m = new TreeMap<>();
    for (int i = 0; i < count; i++) m.put(md5(utf8(name + i)), bundle(name + i));
    return zip(m);
  }

  /** APK-shaped zip of a few KB (not installable). */
  static byte[] apk(int versionCode) {
    byte[] dex = new byte[3000];
    new Random(versionCode).nextBytes(dex);
    return zip(new TreeMap<>(Map.of("AndroidManifest.xml", utf8("placeholder versionCode=" + versionCode), "classes.dex", dex)));
  }

  /** Placeholder video: only an MP4 'ftyp' box, not playable. */
  static byte[] video() { return new byte[] {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0}; }
}
