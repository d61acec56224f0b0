package com.lorvenor.texture2dstudio

/**
 * Kotlin JNI bindings for the texture2dstudio native library. These functions are instance members
 * of this object, not static, so native code receives the object instance. Renaming this object,
 * its package or any function, or changing parameter types or order, needs a matching change on
 * the native side. Parameter order is not uniform: the ETC compress functions take perceptual
 * before width and height, compressAstc puts block size before width and height, and
 * decompressAstc puts it after. For an 8-bit-per-channel RGBA source, dataSize is width × height ×
 * 4, e.g. 64 × 64 gives 16384.
 */
object Texture2dStudio {

    /**
     * Runs once, on first access to this object and before any external function can be called;
     * JVM class initialization makes this thread-safe.
     */
    init {
        // If the library cannot be found or loaded this throws UnsatisfiedLinkError, and the
        // object is then left uninitialized, so every later access fails with
        // NoClassDefFoundError.
        System.loadLibrary("texture2dstudio")
    }

    /**
     *
     * 压缩纹理(ETC1)
     *
     * @param data RGBA格式源纹理
     * @param dataSize RGBA格式源纹理大小
     * @param width 纹理宽
     * @param height 纹理高
     * @param quality 纹理质量
     * @param perceptual 是否增强
     * @return byte压缩纹理
     */
    external fun compressEtc1(
        data: ByteArray,
        dataSize: Long,
        perceptual: Boolean,
        width: Int,
        height: Int,
        quality: Int
    ): ByteArray


    /**
     *
     * 压缩纹理(ETC2_RGB)
     *
     * @param data RGBA格式源纹理
     * @param dataSize RGBA格式源纹理大小
     * @param width 纹理宽
     * @param height 纹理高
     * @param quality 纹理质量
     * @param perceptual 是否增强
     * @return byte压缩纹理
     */
    external fun compressEtc2RGB(
        data: ByteArray,
        dataSize: Long,
        perceptual: Boolean,
        width: Int,
        height: Int,
        quality: Int
    ): ByteArray


    /**
     *
     * 压缩纹理(ETC2_RGBA)
     *
     * @param data RGBA格式源纹理
     * @param dataSize RGBA格式源纹理大小
     * @param width 纹理宽
     * @param height 纹理高
     * @param quality 纹理质量
     * @param perceptual 是否增强
     * @return byte压缩纹理
     */
    external fun compressEtc2RGBA(
        data: ByteArray,
        dataSize: Long,
        perceptual: Boolean,
        width: Int,
        height: Int,
        quality: Int
    ): ByteArray

    /**
     *
     * 压缩纹理(ASTC)
     *
     * @param data RGBA格式源纹理
     * @param dataSize RGBA格式源纹理大小
     * @param blockWidth 压缩块宽
     * @param blockHeight 压缩块高
     * @param width 纹理宽
     * @param height 纹理高
     * @param quality 纹理质量
     * @return byte压缩纹理
     */
    external fun compressAstc(
        data: ByteArray,
        dataSize: Long,
        blockWidth: Int,
        blockHeight: Int,
        width: Int,
        height: Int,
        quality: Int
    ): ByteArray

    /**
     *
     * 解压纹理(ETC1)
     *
     * @param data RGBA格式压缩纹理
     * @return byte解压纹理
     */
    external fun decompressEtc1(
        data: ByteArray,
        width: Int,
        height: Int
    ): ByteArray

    /**
     *
     * 解压纹理ETC1到文件
     *
     * @param data RGBA格式压缩纹理
     * @param destPath 文件存储路径
     * @return true or false
     */
    external fun decompressEtc1ToFile(
        data: ByteArray,
        width: Int,
        height: Int,
        destPath: String
    ): Boolean

    /**
     *
     * 压缩纹理ETC1到文件
     *
     * @param sourcePath 源文件路径
     * @param destPath 目标文件路径
     * @param perceptual 是否增强
     * @param width 纹理宽
     * @param height 纹理高
     * @return true or false
     */
    external fun compressEtc1WithFile(
        sourcePath: String,
        destPath: String,
        perceptual: Boolean,
        width: Int,
        height: Int,
    ): Boolean


    /**
     *
     * 解压纹理(ETC2_RGB)
     *
     * @param data RGBA格式压缩纹理
     * @return byte解压纹理
     */
    external fun decompressEtc2(
        data: ByteArray,
        width: Int,
        height: Int
    ): ByteArray

    /**
     *
     * 解压纹理ETC2_RGB到文件
     *
     * @param data RGBA格式压缩纹理
     * @param destPath 文件存储路径
     * @return true or false
     */
    external fun decompressEtc2ToFile(
        data: ByteArray,
        width: Int,
        height: Int,
        destPath: String
    ): Boolean

    /**
     *
     * 压缩纹理ETC2_RGB到文件
     *
     * @param sourcePath 源文件路径
     * @param destPath 目标文件路径
     * @param perceptual 是否增强
     * @param width 纹理宽
     * @param height 纹理高
     * @return true or false
     */
    external fun compressEtc2RGBWithFile(
        sourcePath: String,
        destPath: String,
        perceptual: Boolean,
        width: Int,
        height: Int,
    ): Boolean


    /**
     *
     * 解压纹理(ETC2_A1)
     *
     * @param data 压缩纹理
     * @return byte解压纹理
     */
    external fun decompressEtc2a1(
        data: ByteArray,
        width: Int,
        height: Int
    ): ByteArray

    /**
     *
     * 解压纹理ETC2_A1到文件
     *
     * @param data 压缩纹理
     * @param destPath 文件存储路径
     * @return true or false
     */
    external fun decompressEtc2a1ToFile(
        data: ByteArray,
        width: Int,
        height: Int,
        destPath: String
    ): Boolean


    /**
     *
     * 解压纹理(ETC2_RGBA)
     *
     * @param data RGBA格式压缩纹理
     * @return byte解压纹理
     */
    external fun decompressEtc2a8(
        data: ByteArray,
        width: Int,
        height: Int
    ): ByteArray

    /**
     *
     * 解压纹理ETC2_RGBA到文件
     *
     * @param data RGBA格式压缩纹理
     * @param destPath 文件存储路径
     * @return true or false
     */
    external fun decompressEtc2a8ToFile(
        data: ByteArray,
        width: Int,
        height: Int,
        destPath: String
    ): Boolean

    /**
     *
     * 压缩纹理ETC2_RGBA到文件
     *
     * @param sourcePath 源文件路径
     * @param destPath 目标文件路径
     * @param perceptual 是否增强
     * @param width 纹理宽
     * @param height 纹理高
     * @return true or false
     */
    external fun compressEtc2RGBAWithFile(
        sourcePath: String,
        destPath: String,
        perceptual: Boolean,
        width: Int,
        height: Int,
    ): Boolean

    /**
     *
     * 解压纹理(ASTC)
     *
     * @param data RGBA格式压缩纹理
     * @param blockWidth 压缩块宽
     * @param blockHeight 压缩块高
     * @return byte解压纹理
     */
    external fun decompressAstc(
        data: ByteArray,
        width: Int,
        height: Int,
        blockWidth: Int,
        blockHeight: Int
    ): ByteArray

    /**
     *
     * 解压纹理ASTC到文件
     *
     * @param data RGBA格式压缩纹理
     * @param srcWidth 源纹理宽
     * @param srcHeight 源纹理高
     * @param blockWidth 压缩块宽
     * @param blockHeight 压缩块高
     * @param destPath 文件存储路径
     * @return true or false
     */
    external fun decompressAstcToFile(
        data: ByteArray,
        srcWidth: Int,
        srcHeight: Int,
        blockWidth: Int,
        blockHeight: Int,
        destPath: String
    ): Boolean

    /**
     *
     * 压缩文件
     *
     * @param sourcePath 源纹理
     * @param destPath 目标纹理
     * @param format 目标纹理格式
     * @param width 纹理宽
     * @param height 纹理高
     * @param quality 纹理质量
     * @return true or false
     */
    external fun compressWithFile(
        sourcePath: String,
        destPath: String,
        format: Int,
        width: Int,
        height: Int,
        quality: Int
    ): Boolean


}
