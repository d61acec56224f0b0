/*
 * Lets the user pick a solid colour, or keep a bundled rainbow image, and writes it as ETC1
 * texture data into Unity bundle files listed in a downloaded nitrogen.json. The rebuilt files are
 * then handed to SkinUtils for packing. The shared bitmap field holds the current source image:
 * loadData and onColorChanged replace it on the executor and show it on the main thread. The build
 * button runs checkAndBuild, which asks for storage access, then checks for VIP and shows a
 * confirmation dialog before buildNitrogen runs. buildNitrogen first calls nitrogenInit, which
 * downloads and unzips the data only when nitrogen.json is missing, and the build continues in its
 * callback.
 */
package com.lorvenor.beautify.app.view.fragment.nitrogen

import app.colorpicker.ColorAdapter
import app.net.HostSettings
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.smskin.utils.StorageAccessHelper
import com.lorvenor.beautify.app.utils.AssetUtils
import com.lorvenor.beautify.app.utils.ModelHdImageHelper
import com.lorvenor.carbeautify.utils.FileOps
import com.lorvenor.carbeautify.utils.ZipUtils
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.common.utils.GsonUtils
import com.lorvenor.library.common.MainThreadUtils
import com.lorvenor.library.executor.AsyncExecutor
import com.lorvenor.library.utils.BitmapUtils
import com.lorvenor.library.utils.ToastUtils
import com.lorvenor.net.coroutine.Get
import com.lorvenor.net.coroutine.scope.scopeNetLife
import com.lorvenor.net.reflect.ResponseTypeToken
import com.lorvenor.smskin.utils.HexUtils
import com.lorvenor.smskin.utils.ImageScaleUtils
import com.lorvenor.smskin.utils.SkinUtils
import com.lorvenor.smskin.view.model.ColorModel
import com.lorvenor.smskin.view.model.PackInfoModel
import com.lorvenor.smskin.view.widget.SpaceItemDecoration
import com.lorvenor.texture2dstudio.Texture2dStudio
import com.lorvenor.ui.utils.DisplayUtils
import com.lorvenor.ui.widget.dialog.LoadingDialog
import app.databinding.FragmentNitrogenBinding
import net.DefaultNetClient
import unity.bundle.UnityFsBundle
import java.io.File

class NitrogenFragment : BaseFragment<SimpleViewModel, FragmentNitrogenBinding>(),
    ColorAdapter.OnColorSelectedListener {

    /**
     * Current source image, shared across threads: loadData and onColorChanged write it on the
     * executor, and the build reads it. It stays null until one of them finishes.
     */
    private var bitmap: Bitmap? = null
    private var colorAdapter: ColorAdapter? = null
    /**
     * Created in initView; it receives the activity results and permission results forwarded by
     * the two overrides below.
     */
    private var activityResultHelper: StorageAccessHelper? = null

    /**
     * Private directory holding nitrogen.json, the bundle files it names and the successFile
     * output. It is set in initView, so it must not be read before that.
     */
    private lateinit var nitrogenPath: File

    /**
     * Replaces the source with a 256x256 bitmap filled with the picked colour. The build scales it
     * to each item's width and height, so the 256 size only sets the preview's resolution.
     */
    override fun onColorChanged(position: Int, color: Int) {
        val loadingDialog = LoadingDialog(requireContext(), R.style.MiniLoading, null)
        loadingDialog.window!!.apply {
            // A zero dim amount leaves the screen behind the dialog undimmed.
            attributes.dimAmount = 0f
        }
        loadingDialog.setMessage("生成中..")
        AsyncExecutor.execute {
            bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
            // bitmap创建时的颜色值
            bitmap?.eraseColor(color)
            // Views may only be touched on the main thread, so the preview update and the
            // dismissal are posted back from the executor.
            MainThreadUtils.post {
                binding.showImage.setImageBitmap(bitmap!!)
                loadingDialog.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode and data reach the helper; resultCode is not passed on.
        activityResultHelper?.onActivityResult(requestCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        activityResultHelper?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * Loads the bundled rainbow image as the initial source, so a build with no colour picked uses
     * it.
     */
    override fun loadData() {
        AsyncExecutor.execute {
            bitmap = AssetUtils.readAssetBitmap(requireContext(), "color/rainbow.png")
            MainThreadUtils.post { binding.showImage.setImageBitmap(bitmap!!) }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        activityResultHelper = StorageAccessHelper(
            requireContext(),
            StorageAccessHelper.FragmentLauncher(this)
        )
        nitrogenPath = File(requireContext().filesDir, "nitrogen")

        // Horizontal strip of colour swatches, with 16dp spacing added by the decoration.
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.colorRecyclerView.layoutManager = layoutManager
        binding.colorRecyclerView.addItemDecoration(
            SpaceItemDecoration(
                DisplayUtils.dp(16f),
                true, true
            )
        )
        // The adapter gets a mutable copy of the default palette and reports each pick back to
        // onColorChanged through this fragment.
        colorAdapter = ColorAdapter(requireContext(), ColorModel.defaultColors().toMutableList())
        colorAdapter?.setOnColorSelectedListener(this)
        binding.colorRecyclerView.adapter = colorAdapter

        binding.build.setOnClickListener {
            checkAndBuild()
        }
    }

    /**
     * Gating chain for the build. Storage access comes first. ModelHdImageHelper then gets two
     * lambdas: the first returns whether the account is a model VIP and toasts when it is not, and
     * the second shows the compatibility notice whose confirm button starts buildNitrogen.
     */
    private fun checkAndBuild() {
        activityResultHelper?.requestFromFragment(this) {
            ModelHdImageHelper.showHdImage(requireContext(), loadingDialog, {
                if (!AccountManager.isModelVip()) {
                    ToastUtils.showRes(R.string.beautify_no_model_vip)
                    false
                } else {
                    true
                }
            }, {
                MessageDialog(requireContext()).setup(
                    message = "氮气美化并不是全部的赛车都适用\n例如蓝色氮气就无法看出很大的差距。\n\n效果最好：\n老款A车红色氮气、B车黄色氮气的等等\n\n期待后面的版本，越做越好",
                    confirmListener = object : MessageDialog.OnButtonClickListener {
                        override fun onClick(v: View, dialog: MessageDialog) {
                            dialog.dismiss()
                            buildNitrogen()
                        }
                    },
                    cancelable = true
                ).show()
            })
        }
    }

    /**
     * Runs the build once nitrogenInit reports success. On the executor it parses nitrogen.json,
     * loads each distinct bundle file once and patches each item's texture region. It then writes
     * the patched bundles uncompressed under successFile, packs them with SkinUtils and reports
     * the elapsed seconds in a dialog.
     */
    private fun buildNitrogen() {
        val loadingDialog = LoadingDialog(requireContext(), R.style.MiniLoading, null)
        loadingDialog.window!!.apply {
            attributes.dimAmount = 0f
        }
        loadingDialog.setMessage("初始化数据..")
        nitrogenInit {
            // False means the download failed, and nitrogenInit has already toasted and hidden the
            // build button. If unzipping yields nothing, this callback is never called at all.
            if (!it) return@nitrogenInit
            loadingDialog.setMessage("构建中..")
            // The elapsed time shown at the end is measured from here, so it covers parsing,
            // compression, writing and packing, but not the download.
            val beginTime = System.currentTimeMillis()
            AsyncExecutor.execute {
                val nitrogenModels: List<PackInfoModel>? = GsonUtils.fromJsonType(
                    FileOps.readText(
                        File(nitrogenPath, "nitrogen.json"),
                        "utf-8"
                    ),
                    object : ResponseTypeToken<List<PackInfoModel>>() {}.type
                )
                // Every item uses the source bitmap as it stands now, even if a colour is picked
                // during the build. A missing, unreadable or empty nitrogen.json, or no source
                // bitmap yet, ends the build before any bundle is touched.
                val sourceBitmap = bitmap
                if (nitrogenModels.isNullOrEmpty() || sourceBitmap == null) {
                    MainThreadUtils.post {
                        ToastUtils.show("生成失败")
                        loadingDialog.dismiss()
                    }
                    return@execute
                }

                // Keyed by file name, because several items can share one bundle; each file is
                // read and parsed only once. Missing or empty files get no entry, and their items
                // are skipped below.
                val unityFsMap = mutableMapOf<String, UnityFsBundle>()
                nitrogenModels.forEach {
                    if (unityFsMap.containsKey(it.f)) return@forEach
                    val fileBytes = FileOps.readBytes(
                        File(nitrogenPath, it.f)
                    )
                    if (fileBytes == null || fileBytes.isEmpty()) return@forEach
                    unityFsMap[it.f] = UnityFsBundle(fileBytes)
                }

                // Compressed textures are reused across items with the same size and mip count.
                // For example, two 128x128 items with mipCount 1 share the key "128-128-1" and are
                // compressed once.
                val cacheMap = mutableMapOf<String, ByteArray>()
                nitrogenModels.forEach { item ->
                    if (!unityFsMap.contains(item.f)) return@forEach


                    val key = "${item.width}-${item.height}-${item.mipCount}"
                    var textureByteArray: ByteArray
                    if (!cacheMap.containsKey(key)) {
                        // This is the bitmap loaded last before the build: the rainbow asset,
                        // or the solid colour picked in onColorChanged.
                        val scaledBitmap = ImageScaleUtils
                            .scale(sourceBitmap, item.width, item.height)

                        val imageBytes = BitmapUtils
                            .toBytes(scaledBitmap, Bitmap.CompressFormat.PNG)

                        // 生成贴图文件
                        textureByteArray =
                            Texture2dStudio.compressEtc1(
                                imageBytes,
                                imageBytes.size.toLong(),
                                item.mipCount > 1,
                                60,
                                5,
                                0
                            )
                        cacheMap[key] = textureByteArray
                    } else {
                        textureByteArray = cacheMap[key]!!
                    }


                    // 获取绿图文件
                    val nitrogenUnityFsBundle: UnityFsBundle = unityFsMap[item.f]!!
                    // The texture pixels sit in the bundle's .resS entry. A bundle without one is
                    // removed from the map, so later items for that file are skipped and the
                    // bundle is never written out.
                    val resSChunk =
                        nitrogenUnityFsBundle.directories
                            .firstOrNull { it.path.endsWith(".resS") }
                    if (resSChunk == null) {
                        unityFsMap.remove(item.f)
                        return@forEach
                    }
                    // 以十六进制替换.resS中该贴图所在区域的数据
                    val hexData = HexUtils.toHex(unityFsMap[item.f]!!.data)
                    // Offsets are in bytes and the hex string uses two characters per byte. With a
                    // resS offset of 1000 and a startPosition of 64, the span starts at hex index
                    // 2000 + 128 = 2128.
                    val beginIndex =
                        resSChunk.offset.toInt() * 2 + (item.startPosition * 2)
                    // The span covers completeImageSize bytes, so 8 bytes give 16 hex characters
                    // starting at beginIndex.
                    val oldHex =
                        hexData.substring(beginIndex, beginIndex + (item.completeImageSize * 2))
                    // That span alone is swapped for the newly compressed ETC1 data, and the
                    // result is decoded back into bytes for the bundle.
                    val newHexData = hexData.replaceRange(beginIndex, beginIndex + oldHex.length, HexUtils.toHex(textureByteArray))
                    // This writes back into the same bundle object held in the map, so later items
                    // for the same file patch on top of this result.
                    unityFsMap[item.f]!!.data =
                        HexUtils.hexToBytes(newHexData)
                }
                val successFileList = arrayListOf<File>()
                unityFsMap.forEach {
                    val byteArray = it.value.serializeUncompressed()
                    val file = File(nitrogenPath, "successFile/${it.key}")
                    FileOps.writeBytes(file, byteArray)
                    successFileList.add(file)
                }

                MainThreadUtils.post {
                    ToastUtils.show("构建完毕，正在美化中..")
                    loadingDialog.updateMessage("美化中..")
                }

                // Packing runs on the executor thread; its boolean result chooses the message
                // shown in the dialog below.
                val result = SkinUtils.packFiles(successFileList)
                MainThreadUtils.post {


                    loadingDialog.dismiss()
                    val currentTimeMillis = System.currentTimeMillis()
                    val resultText = if (result) {
                        "请重新打开游戏"
                    } else {
                        "替换文件出现问题了"
                    }
                    loadingDialog.dismiss()
                    // Elapsed seconds use integer division, so 12,900 ms shows as 12s.
                    MessageDialog(requireContext()).setup(
                        message = "${resultText}\n用时：${(currentTimeMillis - beginTime) / 1000}s",
                        title = "修改提示",
                        confirmText = "启动游戏",
                        cancelText = "取消",
                        confirmListener = object : MessageDialog.OnButtonClickListener {
                            override fun onClick(v: View, dialog: MessageDialog) {
                                dialog.dismiss()
                                SkinUtils.relaunchGame(requireActivity())
                            }
                        }
                    ).show()
                }
            }

        }
    }

    /**
     * Makes sure the data directory is filled. If nitrogen.json already exists it reports true at
     * once. Otherwise it downloads the zip, then writes and unzips it on the executor into
     * filesDir/nitrogen, the same directory as nitrogenPath.
     */
    private fun nitrogenInit(call: (Boolean) -> Unit) {
        val nitrogenFile = File(nitrogenPath, "nitrogen.json")
        // 如果已经有数据就不用初始化了
        if (nitrogenFile.exists()) {
            return call.invoke(true)
        }
        scopeNetLife {
            val response = Get<ByteArray>(
                DefaultNetClient.client,
                HostSettings.get("https://cdn.example/customize/nitrogen/nitrogen.zip")
            ).await()
            // A failed response or one with no body takes the else branch, which reports false.
            if (response.isSuccessful && response.data != null) {
                // 写入数据
                AsyncExecutor.execute {
                    // The downloaded zip stays in filesDir next to the extracted folder.
                    val zipFile = File(requireContext().filesDir, "nitrogen.zip")
                    FileOps.writeBytes(zipFile, response.data!!)
                    val unzip = ZipUtils.unzip(
                        zipFile,
                        File(requireContext().filesDir, "nitrogen")
                    )
                    MainThreadUtils.post {
                        // A null or empty unzip result hides the build button without calling
                        // back, so the waiting build never goes on.
                        if (unzip.isNullOrEmpty()) {
                            binding.build.visibility = View.GONE
                            return@post
                        }
                        call.invoke(true)
                    }
                }
            } else {
                MainThreadUtils.post {
                    ToastUtils.show("初始化数据失败。。。")
                    binding.build.visibility = View.GONE
                    call.invoke(false)
                }
            }
        }
    }

    companion object {
        /**
         * The arguments bundle is left empty, since the fragment reads no parameters.
         */
        fun newInstance(): Fragment {
            return NitrogenFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    /**
     * Layout inflated by BaseFragment into FragmentNitrogenBinding.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_nitrogen
    }
}
