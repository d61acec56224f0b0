/*
 * Builds car skin packages: it reads texture layout data from an unpacked skin's info.json, merges
 * the edited paint layers, and re-encodes paint, mask and wheel images into the matching UnityFS
 * bundles. Bundles are patched in a shared map keyed by bundle file name, so several textures can
 * land in one bundle before it is written out. The results are zipped and handed to
 * BeautifyManager. Other helpers load the editable model from a skin directory, save an edited
 * skin under the app's files directory, make unique cache directories and restart the target game
 * package.
 */
package com.lorvenor.smskin.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import unity.bundle.UnityFsBundle
import com.lorvenor.carbeautify.BeautifyManager
import com.lorvenor.carbeautify.utils.FileOps
import com.lorvenor.carbeautify.utils.ZipUtils
import com.lorvenor.common.utils.GsonUtils
import com.lorvenor.library.common.AppContext
import com.lorvenor.library.utils.BitmapScaler
import com.lorvenor.net.reflect.ResponseTypeToken
import com.lorvenor.smskin.view.model.AssistModel
import com.lorvenor.smskin.view.model.ImageType
import com.lorvenor.smskin.view.model.ModuleModel
import com.lorvenor.smskin.view.model.PackInfoModel
import com.lorvenor.smskin.view.model.PackTexType
import com.lorvenor.smskin.view.model.ProducerModel
import com.lorvenor.texture2dstudio.Texture2dStudio
import com.lorvenor.unitylz4.model.DirectoryInfoFSModel
import java.io.File
import java.util.Locale
import java.util.UUID

object SkinUtils {

    /**
     * Subclass of ResponseTypeToken so the full generic type List<PackInfoModel> survives erasure
     * and can be passed to Gson when parsing info.json.
     */
    class PackInfoListType : ResponseTypeToken<List<PackInfoModel>>()

    /**
     * Writes each patched bundle uncompressed to unZipDir/successFile/<bundle name> and packs
     * those files. A name that does not resolve inside that folder is skipped rather than failing
     * the export.
     */
    fun exportSuccessFiles(model: ProducerModel, unZipDir: File): Boolean {
        val fileList = mutableListOf<File>()
        val map = loadPackTextures(model, unZipDir)
        map.forEach {
            val bundleFile = childInside(File(unZipDir, "successFile"), it.key) ?: return@forEach
            FileOps.writeFileBytes(bundleFile, it.value.serializeUncompressed())
            fileList.add(bundleFile)
        }
        return packFiles(fileList)
    }

    /**
     * Resolves name against base using canonical paths and accepts it only if it lies strictly
     * below base. For example, "a/b" is accepted, while "../x" or an empty name (which resolves to
     * base itself) returns null.
     */
    private fun childInside(base: File, name: String): File? {
        val baseDir = base.canonicalFile
        val child = File(baseDir, name).canonicalFile
        return if (child.path.startsWith(baseDir.path + File.separator)) child else null
    }

    /**
     * Packs only the top-level regular files whose names are exactly 32 characters long;
     * subdirectories are not searched. The !! throws if unZipDir is not a readable directory.
     */
    fun packDirectoryFiles(unZipDir: File): Boolean {
        val fileList = mutableListOf<File>()
        unZipDir.listFiles()!!.forEach {
            if (it.isFile && it.name.length == 32) {
                fileList.add(it)
            }
        }
        return packFiles(fileList)
    }

    /**
     * Replaces one texture inside its bundle. data acts as a per-call cache, so when Paint, Mask
     * and Wheel share a bundle file, each patch builds on the previous one. Any exception is
     * logged and swallowed, which leaves that bundle entry in whatever state it had reached.
     */
    private fun patchPackTexture(
        info: Map<PackTexType, PackInfoModel>,
        data: MutableMap<String, UnityFsBundle>,
        unZipDir: File,
        type: PackTexType,
        textureContent: ByteArray,
        textureSize: Long
    ) {
        info[type]?.also { patchInfo ->
            try {
                // On the first use of a bundle file it is parsed from unZipDir, and its unmodified
                // bytes are copied into the app cache under the same name before any patch is
                // applied.
                if (!data.contains(patchInfo.f)) {
                    val sourceFile = childInside(unZipDir, patchInfo.f)
                        ?: throw IllegalArgumentException("Invalid file name: ${patchInfo.f}")
                    val cacheFile = childInside(AppContext.getApp().cacheDir, patchInfo.f)
                        ?: throw IllegalArgumentException("Invalid file name: ${patchInfo.f}")
                    val dataIn = FileOps.readFileBytes(sourceFile)
                    data[patchInfo.f] = UnityFsBundle(dataIn)
                    data[patchInfo.f]!!.also {
                        FileOps.writeFileBytes(cacheFile, it.data)
                    }
                }
                val bundle = data[patchInfo.f]!!
                var patchChunk: DirectoryInfoFSModel? = null
                // The last directory entry whose path ends in .resS is the one patched.
                bundle.directories.forEach { chunk ->
                    chunk.path.also {
                        if (it.endsWith(".resS")) {
                            patchChunk = chunk
                        }
                    }
                }
                if (patchChunk == null) {
                    // A bundle with no .resS entry is dropped from the map, so it is never
                    // exported.
                    data.remove(patchInfo.f)
                } else {
                    val originData = HexUtils.toHex(bundle.data)

                    // Format 51 takes the ASTC encoder and every other format takes ETC2. Only the
                    // Paint texture gets the non-zero quality argument, and ETC2 builds mipmaps
                    // only when the original had more than one.
                    val compressTextureContent = if (patchInfo.textureFormat == 51) {
                        //astc
                        val isDefault = type == PackTexType.Paint
                        Texture2dStudio.compressAstc(
                            textureContent, textureSize,
                            if (isDefault) 60 else 0,
                            8,
                            8,
                            1, 0
                        )
                    } else {
                        //etc2
                        Texture2dStudio.compressEtc2RGB(
                            textureContent, textureSize,
                            patchInfo.mipCount > 1,
                            if (type == PackTexType.Paint) 60 else 0,
                            5, 0
                        )
                    }
                    // 以十六进制形式替换 .resS 中原有的纹理数据
                    val startIndex = patchChunk!!.offset.toInt() * 2 + patchInfo.startPosition * 2
                    // Hex text uses two characters per byte, so byte positions are doubled. For
                    // example, offset 100, startPosition 16 and completeImageSize 64 give the
                    // range [232, 360), which is 64 bytes. The bundle keeps its length only if the
                    // compressed texture is exactly completeImageSize bytes.
                    val endIndex = patchInfo.completeImageSize * 2 + startIndex
                    val compressTextureData = HexUtils.toHex(compressTextureContent)
                    val generateBundleContent =
                        originData.replaceRange(startIndex, endIndex, compressTextureData)
                    data[patchInfo.f]!!.data = HexUtils.hexToBytes(generateBundleContent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("SkinUtils", "${patchInfo}")
            }
        }
    }

    /**
     * Requires Body1, Body2, Body3 and Wheel1 in model.map, and throws otherwise. The returned map
     * holds only bundles that were patched successfully or partially, keyed by bundle file name.
     */
    fun loadPackTextures(
        model: ProducerModel,
        unZipDir: File,
    ): Map<String, UnityFsBundle> {
        val data = mutableMapOf<String, UnityFsBundle>()
        val info: List<PackInfoModel> = GsonUtils.fromJsonType(
            FileOps.readFileText(File(unZipDir, "info.json"), "utf-8"),
            PackInfoListType().type
        )
        val patchInfo = mutableMapOf<PackTexType, PackInfoModel>()
        // Each info entry is classified by its lowercase name. When several entries match the same
        // type, the last one wins. Wheel entries must also have a name of length 9 or 13.
        info.forEach { ele ->
            ele.name.lowercase(Locale.getDefault()).also {
                if (it.contains("_paint")) {
                    patchInfo[PackTexType.Paint] = ele
                }
                if (it.contains("mask1_pbr") || it.contains("_mask2")) {
                    patchInfo[PackTexType.Mask] = ele
                }
                if (it.contains("wheel_") && (it.length == 9 || it.length == 13)) {
                    patchInfo[PackTexType.Wheel] = ele
                }
            }
        }

        val bodyWidth = model.map[ImageType.Body1]!!.currentImage.width
        val bodyHeight = model.map[ImageType.Body1]!!.currentImage.height
        // The composite is sized to Body1, and the three body layers are drawn at the origin in
        // order, so later layers cover earlier ones.
        val bodyBit = Bitmap.createBitmap(bodyWidth, bodyHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bodyBit)
        canvas.drawBitmap(model.map[ImageType.Body1]!!.currentImage, 0f, 0f, null)
        canvas.drawBitmap(model.map[ImageType.Body2]!!.currentImage, 0f, 0f, null)
        canvas.drawBitmap(model.map[ImageType.Body3]!!.currentImage, 0f, 0f, null)
        val maskBit = BitmapScaler.loadBitmap(File(unZipDir, "beautify/mask_1.png"))
        val wheelBit = model.map[ImageType.Wheel1]!!.currentImage
        val scaleX = 1f
        // A vertical scale of -1 flips each image upside down before it is encoded for the bundle.
        val scaleY = -1f
        val flippedBody = BitmapDecoder.postScale(bodyBit, scaleX, scaleY)
        val flippedMask = BitmapDecoder.postScale(maskBit, scaleX, scaleY)
        val flippedWheel = BitmapDecoder.postScale(wheelBit, scaleX, scaleY)
        val bodyFile = File(unZipDir, "successTexture/paint.png")
        val maskFile = File(unZipDir, "successTexture/mask.png")
        val wheelFile = File(unZipDir, "successTexture/wheel.png")

        // The flipped images are written as PNG and then read back, so the encoders receive PNG
        // file bytes together with their byte count as the size.
        BitmapScaler.saveBitmap(flippedBody, bodyFile, Bitmap.CompressFormat.PNG)
        BitmapScaler.saveBitmap(flippedWheel, wheelFile, Bitmap.CompressFormat.PNG)
        BitmapScaler.saveBitmap(flippedMask, maskFile, Bitmap.CompressFormat.PNG)


        val bodyFileBytes = FileOps.readFileBytes(bodyFile)
        // The order Paint, Mask, Wheel matters when two types share a bundle, because each patch
        // is applied over the result of the previous one.
        patchPackTexture(
            patchInfo,
            data,
            unZipDir,
            PackTexType.Paint,
            bodyFileBytes,
            bodyFileBytes.size.toLong()
        )

        val maskFileBytes = FileOps.readFileBytes(maskFile)
        patchPackTexture(
            patchInfo,
            data,
            unZipDir,
            PackTexType.Mask,
            maskFileBytes,
            maskFileBytes.size.toLong()
        )

        val wheelFileBytes = FileOps.readFileBytes(wheelFile)
        patchPackTexture(
            patchInfo,
            data,
            unZipDir,
            PackTexType.Wheel,
            wheelFileBytes,
            wheelFileBytes.size.toLong()
        )
        return data
    }

    /**
     * 压缩文件并交给 BeautifyManager 处理
     */
    fun packFiles(files: List<File>): Boolean {
        // The zip always goes to cache.zip in the cache directory, so calls that overlap would
        // overwrite each other's archive. The archive is deleted only after BeautifyManager has
        // processed it.
        var result: Boolean
        val cacheFile = File(AppContext.getApp().cacheDir, "cache.zip")
        result = ZipUtils.zipFiles(files, cacheFile)
        if (!result) {
            return false
        }
        if (!cacheFile.exists()) {
            return false
        }
        result = BeautifyManager.extractAndUpdate(cacheFile, null)
        cacheFile.delete()
        return result
    }

    /**
     * Builds the editable model from a skin directory. Each layer is added only if its beautify
     * source file exists. With type "add", a layer starts from its source image. Otherwise it
     * starts from the saved successTexture image, and falls back to the source if that image
     * cannot be loaded.
     */
    fun loadProducerModel(
        dir: File,
        type: String
    ): ProducerModel {
        val source1File = File(dir, "beautify/paint_1.png")
        val source2File = File(dir, "beautify/paint_2.png")
        val source3File = File(dir, "beautify/paint_3.png")
        val wheelTexFile = File(dir, "beautify/wheel.png")

        val paintR1File = File(dir, "beautify/paint_r1.png")
        val paintR2File = File(dir, "beautify/paint_r2.png")
        val paintG1File = File(dir, "beautify/paint_g1.png")

        val target1File = File(dir, "successTexture/paint_1.png")
        val target2File = File(dir, "successTexture/paint_2.png")
        val target3File = File(dir, "successTexture/paint_3.png")
        val targetWheelTexFile = File(dir, "successTexture/wheel_preview.png")

        val defaultType = ImageType.Body1
        val modules = mutableMapOf<ImageType, ModuleModel>()

        // The assist bitmaps are loaded without checking whether their files exist.
        val assistModel = AssistModel(
            paintR1Filepath = paintR1File.absolutePath,
            paintR2Filepath = paintR2File.absolutePath,
            paintG1Filepath = paintG1File.absolutePath,
            paintR1Image = ImageUtils.getBitmap(paintR1File),
            paintR2Image = ImageUtils.getBitmap(paintR2File),
            paintG1Image = ImageUtils.getBitmap(paintG1File),
        )
        // Layer modules are added later through result.map, so which image types are present
        // depends on which source files exist.
        val result = ProducerModel(defaultType, multiply = true, modules, assistModel)
        if (source1File.exists()) {
            result.map[defaultType] = ModuleModel(
                source1File.absolutePath,
                ImageUtils.getBitmap(source1File),
                (if (type == "add") {
                    ImageUtils.getBitmap(source1File)
                } else {
                    ImageUtils.getBitmap(target1File)
                }) ?: ImageUtils.getBitmap(source1File)
            )
        }

        if (source2File.exists()) {
            result.map[ImageType.Body2] = ModuleModel(
                source2File.absolutePath,
                ImageUtils.getBitmap(source2File),
                (if (type == "add") {
                    ImageUtils.getBitmap(source2File)
                } else {
                    ImageUtils.getBitmap(target2File)
                }) ?: ImageUtils.getBitmap(source2File)
            )
        }
        if (source3File.exists()) {
            result.map[ImageType.Body3] = ModuleModel(
                source3File.absolutePath,
                ImageUtils.getBitmap(source3File),
                (if (type == "add") {
                    ImageUtils.getBitmap(source3File)
                } else {
                    ImageUtils.getBitmap(target3File)
                }) ?: ImageUtils.getBitmap(source3File)
            )
        }
        if (wheelTexFile.exists()) {
            result.map[ImageType.Wheel1] = ModuleModel(
                wheelTexFile.absolutePath,
                ImageUtils.getBitmap(wheelTexFile),
                (if (type == "add") {
                    ImageUtils.getBitmap(wheelTexFile)
                } else {
                    ImageUtils.getBitmap(targetWheelTexFile)
                }) ?: ImageUtils.getBitmap(wheelTexFile)
            )
        }
        return result
    }

    /**
     * Stops the target package's background processes and launches it again. A failure while
     * stopping is only printed, so the launch is still attempted.
     */
    fun relaunchGame(activity: Activity) {
        try {
            val activityManager =
                activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.killBackgroundProcesses("com.tencent.tmgp.speedmobile")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.startActivity(activity.packageManager.getLaunchIntentForPackage("com.tencent.tmgp.speedmobile"))
    }

    /**
     * Writes the three body layers, their composite preview and, if present, the wheel preview
     * into unZipDir/successTexture. It then moves the directory to
     * filesDir/skin/<key>_<modelType>_<skinName>. For example, key "k1", type "add" and name "Red"
     * give skin/k1_add_Red.
     */
    fun saveSkinPackage(
        skinName: String,
        key: String,
        unZipDir: File,
        model: ProducerModel,
        modelType: String
    ): File {
        val bodyWidth = model.map[ImageType.Body1]!!.currentImage.width
        val bodyHeight = model.map[ImageType.Body1]!!.currentImage.height
        val bodyBit = Bitmap.createBitmap(bodyWidth, bodyHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bodyBit)
        canvas.drawBitmap(model.map[ImageType.Body1]!!.currentImage, 0f, 0f, null)
        canvas.drawBitmap(model.map[ImageType.Body2]!!.currentImage, 0f, 0f, null)
        canvas.drawBitmap(model.map[ImageType.Body3]!!.currentImage, 0f, 0f, null)
        BitmapScaler.saveBitmap(
            model.map[ImageType.Body1]!!.currentImage,
            File(unZipDir, "successTexture/paint_1.png"),
            Bitmap.CompressFormat.PNG
        )
        BitmapScaler.saveBitmap(
            model.map[ImageType.Body2]!!.currentImage,
            File(unZipDir, "successTexture/paint_2.png"),
            Bitmap.CompressFormat.PNG
        )
        BitmapScaler.saveBitmap(
            model.map[ImageType.Body3]!!.currentImage,
            File(unZipDir, "successTexture/paint_3.png"),
            Bitmap.CompressFormat.PNG
        )
        BitmapScaler.saveBitmap(
            bodyBit,
            File(unZipDir, "successTexture/paint_preview.png"),
            Bitmap.CompressFormat.PNG
        )
        model.map[ImageType.Wheel1]?.also {
            BitmapScaler.saveBitmap(
                it.currentImage,
                File(unZipDir, "successTexture/wheel_preview.png"),
                Bitmap.CompressFormat.PNG
            )
        }
        val saveSkinFile =
            File(
                AppContext.getApp().filesDir,
                "skin/${key}_${modelType}_${skinName}"
            )

        // If the destination is the unpacked directory itself (a skin saved again under its name),
        // copying or deleting it would erase the saved skin, so both happen only when the paths differ.
        if (saveSkinFile.absolutePath != unZipDir.absolutePath) {
            FileOps.copyDir(unZipDir, saveSkinFile)
            FileOps.deleteDir(unZipDir)
        }
        return saveSkinFile
    }

    /**
     * 创建随机缓存目录
     */

    fun createRandomCacheDir(): File? {
        val uuid = UUID.randomUUID().toString()
        val file = File(AppContext.getApp().cacheDir, "skin/$uuid")
        if (file.exists()) {
            return createRandomCacheDir()
        }
        if (file.mkdirs()) {
            return file
        }
        return null
    }
}
