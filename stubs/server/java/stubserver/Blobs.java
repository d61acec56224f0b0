// Stand-in for the file host's binary content: tiny images, zips and asset bundles in the formats
// the app reads and a few-KB APK, generated deterministically (stable MD5s across restarts).
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.*;
import java.util.zip.*;
import javax.imageio.ImageIO;

/**
 * Every blob depends only on its arguments. Colours come from a name's hash, filler bytes from a
 * Random seeded by a name or version code, and zip entries carry one fixed local time. skinZip,
 * nitrogenZip and gameZip nest bundle and image output inside zip. skinZip and nitrogenZip list
 * their textures in a JSON file whose "f" field is the bundle's entry name.
 */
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

  /**
   * A bundle as the app's reader (unity.bundle.UnityFsBundle) takes it, laid out as its
   * serializeUncompressed writes one: the header (format 7, padded to 16 bytes), the stored block
   * info (16 skipped bytes, one stored block, the entries name and name.resS) and the data. The
   * .resS entry holds resS bytes of a pattern seeded by the name, where the textures lie.
   */
  static byte[] bundle(String name, int resS) {
    byte[] file = utf8("serialized " + name), path = utf8(name), tex = new byte[resS];
    new Random(name.hashCode()).nextBytes(tex);
    ByteBuffer info = ByteBuffer.allocate(16 + 4 + 10 + 4 + 2 * 20 + path.length * 2 + 7);
    info.position(16);
    info.putInt(1).putInt(file.length + resS).putInt(file.length + resS).putShort((short) 0x40).putInt(2);
    info.putLong(0).putLong(file.length).putInt(0).put(path).put((byte) 0);
    info.putLong(file.length).putLong(resS).putInt(0).put(path).put(utf8(".resS")).put((byte) 0);
    ByteBuffer b = ByteBuffer.allocate(48 + info.capacity() + file.length + resS);
    b.put(utf8("UnityFS\0")).putInt(7).put(utf8("stub\0stub\0")).putLong(b.capacity());
    b.putInt(info.capacity()).putInt(info.capacity()).putInt(0x40).position(48); // 42 header bytes, padded
    return b.put(info.array()).put(file).put(tex).array();
  }

  /**
   * A texture of 8x8 pixels (the size of the generated pictures); its size is what the native
   * stand-in writes for it: format 51 one ASTC 8x8 block, else ETC, with mip levels down to 1x1.
   */
  static String tex(String file, String name, int start, int format, int mips) {
    int size = format == 51 ? 16 : mips > 1 ? 56 : 32;
    return "{\"complete_image_size\":" + size + ",\"f\":\"" + file + "\",\"height\":8,\"mip_count\":" + mips + ",\"name\":\"" + name
        + "\",\"start_position\":" + start + ",\"texture_format\":" + format + ",\"width\":8}";
  }

  /** Skin template as the skin producer reads it: info.json (texture list), beautify/*.png, one bundle. */
  static byte[] skinZip(String index) {
    String f = md5(utf8(index));
    Map<String, byte[]> m = new LinkedHashMap<>();
    m.put("info.json", utf8("[" + tex(f, index + "_paint", 0, 51, 1) + "," + tex(f, index + "_mask2", 16, 34, 1) + "," + tex(f, "wheel_001", 48, 34, 4) + "]"));
    m.put(f, bundle(f, 112));
    for (String p : "paint_1 paint_2 paint_3 wheel paint_r1 paint_r2 paint_g1 mask_1".split(" ")) m.put("beautify/" + p + ".png", image(index + p));
    return zip(m);
  }

  /** nitrogen.zip: nitrogen.json (texture list) and the bundle it names. */
  static byte[] nitrogenZip() {
    String f = md5(utf8("nitrogen"));
    return zip(new TreeMap<>(Map.of("nitrogen.json", utf8("[" + tex(f, "nitrogen_tex", 8, 34, 4) + "]"), f, bundle(f, 72))));
  }

  /** Game-file zip (model, repair, runtime data): small bundles with 32-char hash names. */
  static byte[] gameZip(String name, int count) {
    Map<String, byte[]> m = new TreeMap<>();
    for (int i = 0; i < count; i++) m.put(md5(utf8(name + i)), bundle(name + i, 16));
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
