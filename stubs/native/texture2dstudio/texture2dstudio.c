/*
 * Stand-in for the native texture2dstudio library (ETC/ASTC texture encoder) that
 * com.lorvenor.texture2dstudio.Texture2dStudio loads. Plain portable C with zlib; the build
 * compiles it into target/native/libtexture2dstudio.so.
 *
 * It implements the three functions the app calls. The callers pass an encoded PNG (its size
 * comes from the PNG header) and read the arguments after dataSize as follows:
 *   compressEtc1 / compressEtc2RGB (png, size, mipmaps, quality, effort, unused)
 *     -> 8 bytes per 4x4 block, for every mip level down to 1x1 when mipmaps is set;
 *   compressAstc (png, size, quality, blockWidth, blockHeight, unused, unused)
 *     -> 16 bytes per block, one level.
 * Each block is not a real encoding of its pixels: it holds their average colour (an ETC1
 * differential block, an ASTC void-extent block), so the output has the size the game's
 * texture slot needs. Input that is not a readable 8-bit PNG gives an empty array.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <zlib.h>

typedef struct { int w, h; unsigned char *rgba; } image;

static unsigned int be32(const unsigned char *p) {
    return ((unsigned int) p[0] << 24) | ((unsigned int) p[1] << 16) | ((unsigned int) p[2] << 8) | p[3];
}

static int paeth(int a, int b, int c) {
    int p = a + b - c, pa = abs(p - a), pb = abs(p - b), pc = abs(p - c);
    return pa <= pb && pa <= pc ? a : pb <= pc ? b : c;
}

/* Non-interlaced 8-bit PNG of colour type 0, 2, 3, 4 or 6 to RGBA; 0 on anything else. */
static int decode_png(const unsigned char *d, size_t n, image *img) {
    static const unsigned char sig[8] = {137, 'P', 'N', 'G', 13, 10, 26, 10};
    unsigned char plte[256 * 3] = {0}, trns[256];
    int type = -1, channels = 0, ok = 0;
    unsigned char *idat = NULL, *raw = NULL;
    size_t idat_len = 0, pos = 8;
    memset(trns, 255, sizeof trns);
    if (n < 8 || memcmp(d, sig, 8) != 0) return 0;
    img->w = img->h = 0;
    while (pos + 12 <= n) {
        size_t len = be32(d + pos);
        const unsigned char *t = d + pos + 4, *c = d + pos + 8;
        if (len > n - pos - 12) break;
        if (!memcmp(t, "IHDR", 4) && len >= 13) {
            img->w = (int) be32(c);
            img->h = (int) be32(c + 4);
            type = c[9];
            if (c[8] != 8 || c[12] != 0) goto done;
        } else if (!memcmp(t, "PLTE", 4)) {
            memcpy(plte, c, len < sizeof plte ? len : sizeof plte);
        } else if (!memcmp(t, "tRNS", 4) && type == 3) {
            memcpy(trns, c, len < sizeof trns ? len : sizeof trns);
        } else if (!memcmp(t, "IDAT", 4)) {
            unsigned char *more = realloc(idat, idat_len + len);
            if (!more) goto done;
            idat = more;
            memcpy(idat + idat_len, c, len);
            idat_len += len;
        } else if (!memcmp(t, "IEND", 4)) {
            break;
        }
        pos += len + 12;
    }
    channels = type == 0 || type == 3 ? 1 : type == 2 ? 3 : type == 4 ? 2 : type == 6 ? 4 : 0;
    if (!channels || img->w <= 0 || img->h <= 0 || img->w > 16384 || img->h > 16384 || !idat) goto done;
    {
        size_t stride = (size_t) img->w * channels, raw_len = (stride + 1) * img->h;
        uLongf out_len = raw_len;
        raw = malloc(raw_len);
        img->rgba = malloc((size_t) img->w * img->h * 4);
        if (!raw || !img->rgba || uncompress(raw, &out_len, idat, idat_len) != Z_OK || out_len != raw_len) goto done;
        for (int y = 0; y < img->h; y++) {
            unsigned char *row = raw + y * (stride + 1) + 1, *up = y ? row - (stride + 1) : NULL;
            int filter = row[-1];
            for (size_t x = 0; x < stride; x++) {
                int a = x >= (size_t) channels ? row[x - channels] : 0, b = up ? up[x] : 0;
                int c = up && x >= (size_t) channels ? up[x - channels] : 0;
                row[x] += filter == 1 ? a : filter == 2 ? b : filter == 3 ? (a + b) / 2 : filter == 4 ? paeth(a, b, c) : 0;
            }
            for (int x = 0; x < img->w; x++) {
                const unsigned char *s = row + x * channels;
                unsigned char *p = img->rgba + ((size_t) y * img->w + x) * 4;
                if (type == 3) { memcpy(p, plte + s[0] * 3, 3); p[3] = trns[s[0]]; }
                else if (channels <= 2) { p[0] = p[1] = p[2] = s[0]; p[3] = channels == 2 ? s[1] : 255; }
                else { memcpy(p, s, 3); p[3] = channels == 4 ? s[3] : 255; }
            }
        }
        ok = 1;
    }
done:
    free(idat);
    free(raw);
    if (!ok) { free(img->rgba); img->rgba = NULL; }
    return ok;
}

static int read_png(JNIEnv *env, jbyteArray data, jlong size, image *img) {
    jsize len = (*env)->GetArrayLength(env, data);
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    int ok = bytes && decode_png((const unsigned char *) bytes, size < len ? (size_t) size : (size_t) len, img);
    if (bytes) (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    return ok;
}

/* Average RGBA of the bw x bh block at (bx, by), clipped to the image. */
static void block_average(const image *img, int bx, int by, int bw, int bh, unsigned char out[4]) {
    unsigned long sum[4] = {0}, count = 0;
    for (int y = by; y < by + bh && y < img->h; y++)
        for (int x = bx; x < bx + bw && x < img->w; x++, count++)
            for (int i = 0; i < 4; i++) sum[i] += img->rgba[((size_t) y * img->w + x) * 4 + i];
    for (int i = 0; i < 4; i++) out[i] = (unsigned char) (count ? sum[i] / count : 0);
}

/* The next mip level: each pixel the average of a 2x2 square. */
static void half(image *img) {
    image next = {img->w > 1 ? img->w / 2 : 1, img->h > 1 ? img->h / 2 : 1, NULL};
    next.rgba = malloc((size_t) next.w * next.h * 4);
    for (int y = 0; y < next.h; y++)
        for (int x = 0; x < next.w; x++)
            block_average(img, x * 2, y * 2, 2, 2, next.rgba + ((size_t) y * next.w + x) * 4);
    free(img->rgba);
    *img = next;
}

static jbyteArray to_java(JNIEnv *env, const unsigned char *out, size_t len) {
    jbyteArray result = (*env)->NewByteArray(env, (jsize) len);
    if (result && len) (*env)->SetByteArrayRegion(env, result, 0, (jsize) len, (const jbyte *) out);
    return result;
}

/* ETC1 blocks (also valid ETC2 RGB): differential mode, both halves the 5-bit average colour. */
static jbyteArray etc(JNIEnv *env, jbyteArray data, jlong size, jboolean mipmaps) {
    image img;
    unsigned char *out = NULL;
    size_t len = 0;
    if (!read_png(env, data, size, &img)) return to_java(env, NULL, 0);
    for (;;) {
        int bw = (img.w + 3) / 4, bh = (img.h + 3) / 4;
        out = realloc(out, len + (size_t) bw * bh * 8);
        for (int by = 0; by < bh; by++)
            for (int bx = 0; bx < bw; bx++, len += 8) {
                unsigned char c[4], *b = out + len;
                block_average(&img, bx * 4, by * 4, 4, 4, c);
                for (int i = 0; i < 3; i++) b[i] = (unsigned char) (((c[i] * 31 + 127) / 255) << 3);
                b[3] = 0x02;
                b[4] = b[5] = b[6] = b[7] = 0;
            }
        if (!mipmaps || (img.w == 1 && img.h == 1)) break;
        half(&img);
    }
    free(img.rgba);
    jbyteArray result = to_java(env, out, len);
    free(out);
    return result;
}

JNIEXPORT jbyteArray JNICALL Java_com_lorvenor_texture2dstudio_Texture2dStudio_compressEtc1(
        JNIEnv *env, jobject self, jbyteArray data, jlong size, jboolean mipmaps, jint quality, jint effort, jint unused) {
    return etc(env, data, size, mipmaps);
}

JNIEXPORT jbyteArray JNICALL Java_com_lorvenor_texture2dstudio_Texture2dStudio_compressEtc2RGB(
        JNIEnv *env, jobject self, jbyteArray data, jlong size, jboolean mipmaps, jint quality, jint effort, jint unused) {
    return etc(env, data, size, mipmaps);
}

/* ASTC void-extent blocks: the block's average colour as four 16-bit UNORM values. */
JNIEXPORT jbyteArray JNICALL Java_com_lorvenor_texture2dstudio_Texture2dStudio_compressAstc(
        JNIEnv *env, jobject self, jbyteArray data, jlong size, jint quality, jint blockWidth, jint blockHeight,
        jint unused1, jint unused2) {
    static const unsigned char void_extent[8] = {0xFC, 0xFD, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF};
    image img;
    if (blockWidth <= 0 || blockHeight <= 0 || !read_png(env, data, size, &img)) return to_java(env, NULL, 0);
    int bw = (img.w + blockWidth - 1) / blockWidth, bh = (img.h + blockHeight - 1) / blockHeight;
    size_t len = (size_t) bw * bh * 16;
    unsigned char *out = malloc(len);
    for (int by = 0; by < bh; by++)
        for (int bx = 0; bx < bw; bx++) {
            unsigned char c[4], *b = out + ((size_t) by * bw + bx) * 16;
            block_average(&img, bx * blockWidth, by * blockHeight, blockWidth, blockHeight, c);
            memcpy(b, void_extent, 8);
            for (int i = 0; i < 4; i++) b[8 + i * 2] = b[9 + i * 2] = c[i];
        }
    free(img.rgba);
    jbyteArray result = to_java(env, out, len);
    free(out);
    return result;
}
