package com.lorvenor.beautify.app.view.fragment.skin

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bus.LiveDataBus
import app.net.HostSettings
import app.skin.binding.SkinListBinding
import app.home.SkinItem
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.smskin.utils.StorageAccessHelper
import com.lorvenor.beautify.app.utils.ModelHdImageHelper
import com.lorvenor.carbeautify.utils.FileOps
import com.lorvenor.carbeautify.utils.ZipUtils
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.common.dialog.ChoiceBottomSheet
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.library.common.MainThreadUtils
import com.lorvenor.library.executor.AsyncExecutor
import com.lorvenor.library.utils.Md5Utils
import com.lorvenor.library.utils.ToastUtils
import com.lorvenor.net.coroutine.scope.launch
import com.lorvenor.net.reflect.ResponseTypeToken
import com.lorvenor.net.response.Response
import com.lorvenor.smskin.dao.SkinStore
import com.lorvenor.smskin.utils.SkinUtils
import com.lorvenor.smskin.view.activity.ProducerActivity
import com.lorvenor.smskin.view.model.ModListModel
import com.lorvenor.smskin.view.model.ModelType
import com.lorvenor.smskin.view.widget.SpaceItemDecoration
import com.lorvenor.ui.utils.DisplayUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import net.NetClient
import net.DefaultNetClient
import smalls.ui.adapter.MultiTypeAdapter
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Shows the user's saved skins in a vertical list and drives creating a new one. The flow runs
 * from the add button through the permission, VIP and count checks to the type sheet, then the
 * remote model list, then the model download, cache and unzip, and finally ProducerActivity.
 * Network and disk work run off the main thread, and their UI results are posted back.
 */
class SkinListFragment : BaseFragment<SimpleViewModel, SkinListBinding>(),
    ChoiceBottomSheet.OnItemClickListener {

    /**
     * Created in initView; the permission and activity result overrides forward to it, so it must
     * exist before any storage request is made.
     */
    private var permissionHelper: StorageAccessHelper? = null
    private lateinit var adapter: MultiTypeAdapter
    /**
     * Written on an AsyncExecutor thread by loadSkinCount and read on the main thread by the
     * seven-skin limit check.
     */
    private var modelCount: Int = 0
    /**
     * Built once in initView; its three labels map to positions 0, 1 and 2 in onItemSelected.
     */
    private lateinit var typeDialog : ChoiceBottomSheet

    override fun getLayoutId(): Int = R.layout.fragment_skin_list

    override fun initView(bundle: Bundle?) {
        permissionHelper = StorageAccessHelper(
            requireContext(),
            StorageAccessHelper.FragmentLauncher(this)
        )
        typeDialog = ChoiceBottomSheet(
            requireContext(),
            listOf("创建赛车", "创建机甲", "自定义皮肤视频教程"),
            this,
            "请选择一项"
        )
        with(binding) {
            recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(
                SpaceItemDecoration(
                    DisplayUtils.dp(2f),
                    false,
                    false
                )
            )
            adapter = MultiTypeAdapter(requireContext())
            recyclerView.adapter = adapter

            addSkin.setOnClickListener { onCreateClick(it) }
        }
        // Observed with this fragment as the lifecycle owner, so updates arrive only while it is
        // active; any posted value, true or false, triggers a full reload.
        LiveDataBus.channel<Boolean>("updateSkinList")
            .observe(this) { onSkinListUpdated(it) }
    }

    private fun onCreateClick(view: View) {
        checkPermissionThenShowTypeDialog()
    }
    /**
     * A single shared function object handed to ModelHdImageHelper.checkAndRun. It returns false,
     * after showing a toast, when the account lacks model VIP, and true otherwise.
     */
    private class VipCheckAction : () -> Boolean {
        companion object {
            val instance = VipCheckAction()
        }
        override operator fun invoke(): Boolean {
            if (!(AccountManager.isModelVip())) {
                ToastUtils.showToast(R.string.beautify_no_model_vip)
                return false
            }
            return true
        }
    }
    /**
     * The nesting fixes the order: storage access first, then the checkAndRun gate, then the count
     * limit, then the warning dialog, and only after the user confirms it does the type sheet
     * open.
     */
    private fun checkPermissionThenShowTypeDialog() {
        permissionHelper?.requestFromFragment(this) {
            ModelHdImageHelper.checkAndRun(requireContext(), loadingDialog , VipCheckAction.instance, {
                // 皮肤数量限制
                if (modelCount >= 7) {
                    ToastUtils.showToast("皮肤目前一个用户只能创建7个皮肤")
                    return@checkAndRun
                }
                MessageDialog(requireContext()).setup(
                            message = "删除软件后皮肤数据全部清除！\n\n构建速度根据手机cpu计算能力，cpu越好生成越快",
                            positiveListener = object : MessageDialog.OnButtonClickListener {
                                override fun onClick(view: View, dialog: MessageDialog) {
                                    dialog.dismiss()
                                    typeDialog.show()
                                }
                            },
                            cancelable = true
                        ).show()
            })
        }
    }

    override fun loadData() {
        Log.i("SkinFragment", "init data")
        // Runs off the main thread because SkinStore is queried directly; onSkinListUpdated calls
        // this again to refresh after a bus event.
        AsyncExecutor.execute { loadSkinCount() }
    }

    /**
     * A null result from SkinStore counts as an empty list: modelCount becomes 0 and the empty view
     * is shown. The count is set before the post, so the limit check sees it at once.
     */
    private fun loadSkinCount() {
        val list = SkinStore.getAll()
        modelCount = list?.size ?: 0
        MainThreadUtils.post {
            if (list.isNullOrEmpty()) {
                binding.empty.visibility = View.VISIBLE
                adapter.clear()
            } else {
                binding.empty.visibility = View.GONE
                adapter.clear()
                // The list is cleared before adding, so repeated reloads replace the items instead
                // of duplicating them.
                adapter.addItems(list.map { SkinItem(requireActivity(), it) }, true)
            }
        }
    }


    override fun onItemSelected(position: Int, view: View, sheet: ChoiceBottomSheet) {
        // Positions follow the order of typeDialog's labels. The else branch covers any position
        // past the three listed options.
        when(position){
            0 -> showModList(ModelType.Car)
            1 -> showModList(ModelType.Mecha)
            2 -> showTutorialDialog()
            else -> {
                ToastUtils.showToast("其他还未开放")
            }
        }
    }

    private fun showModList(modelType: ModelType) {
        loadingDialog.setMessage("加载中..")
        // The when is exhaustive over ModelType, so every new enum constant needs a URL here, even
        // though onItemSelected only requests Car and Mecha.
        val url = when (modelType) {
            ModelType.Car -> "https://cdn.example/customize/cars/show_info.json"
            ModelType.Motor -> "https://cdn.example/customize/motors/show_info.json"
            ModelType.Skateboard -> "https://cdn.example/customize/skateboards/show_info.json"
            ModelType.Mecha -> "https://cdn.example/customize/mechas/show_info.json"
            ModelType.SkinCar -> "https://cdn.example/customize/skins_cars/show_info.json"
        }
        launch {
            val client = NetClient.smNet
            // Giving async its own SupervisorJob makes that job its parent instead of the launch
            // scope, so a failure is held in the Deferred and rethrown at await.
            val response = async(Dispatchers.IO + SupervisorJob()) {
                // Bails out before any network work if the coroutine was already cancelled.
                if (!isActive) throw CancellationException()
                val scope = this
                val request = client.get(HostSettings.get(url)) {
                    // hand the scope's exception handler over to the request
                    scope.coroutineContext[CoroutineExceptionHandler]?.let { setExceptionHandler(it) }
                }
                val call = request.call()
                // The body is converted with the List<ModListModel> type token, so a JSON array
                // turns into typed models inside Response.
                val result: Response<List<ModListModel>> = request.converter.convert(
                    call.execute(),
                    object : ResponseTypeToken<List<ModListModel>>() {}.type
                )
                result
            }.await()
            // The result is posted so that dialog and toast work happen on the main thread.
            MainThreadUtils.post {
                onModListLoaded(response, modelType)
            }
        }.catch { _, _ ->
            loadingDialog.dismiss()
        }
    }


    private fun onModListLoaded(response: Response<List<ModListModel>>, modelType: ModelType) {
        loadingDialog.dismiss()
        // A successful response with an empty or null list is treated the same as a failure, with
        // a "load failed" toast.
        if (response.isSuccessful && response.data?.isNotEmpty() == true) {
            ChoiceBottomSheet(
                requireContext(),
                response.data!!.map { it.name },
                object : ChoiceBottomSheet.OnItemClickListener {
                    override fun onItemSelected(
                        position: Int,
                        view: View,
                        dialog: ChoiceBottomSheet
                    ) {
                        // Position indexes response.data directly, because the sheet labels were
                        // mapped from that same list in the same order.
                        downloadModel(response.data!![position], modelType)
                    }
                },
                "请选择一项"
            ).show()
        } else {
            ToastUtils.showToast("加载失败")
        }
    }

    private fun downloadModel(model: ModListModel, type: ModelType) {
        loadingDialog.setMessage("数据下载.")
        AsyncExecutor.execute {
            downloadFile(model, type)
        }
    }

    /**
     * Runs on an AsyncExecutor thread, so every UI change is posted to the main thread. A cached
     * file is reused only when its lowercase MD5 equals model.hash; otherwise the bytes are
     * downloaded again.
     */
    private fun downloadFile(model: ModListModel, type: ModelType) {
        // model.key is used as a path relative to cacheDir, so it may hold subdirectories; that is
        // why parent directories are created below.
        val cacheDir = requireActivity().cacheDir
        val cacheFile = File(cacheDir, model.key)
        // Rejects keys that resolve outside cacheDir, such as "../x", before any read or write
        // happens.
        if (!isInsideDir(cacheDir, cacheFile)) {
            MainThreadUtils.post { onFileFetchFailed() }
            return
        }
        var bytes: ByteArray? = null
        var needDownload = true
        // The cache is reused only when the hex digest, lowercased, matches model.hash exactly; a
        // digest of "AB12…" becomes "ab12…" and is compared against the hash as given.
        if (cacheFile.exists() && Md5Utils.md5(cacheFile).lowercase(Locale.ROOT) == model.hash) {
            bytes = FileOps.readBytes(cacheFile)
            needDownload = false
        } else {
            cacheFile.parentFile?.let { parent -> if (!parent.exists()) parent.mkdirs() }
        }
        if (needDownload) {
            val client = DefaultNetClient.client
            // The same model.key that names the cache file is appended to the download path.
            val request =
                client.get(HostSettings.get("https://cdn.example/${model.key}"))
            val call = request.call()
            val response: Response<ByteArray> = request.converter.convert(
                call.execute(),
                object : ResponseTypeToken<ByteArray>() {}.type
            )
            if (!response.isSuccessful || response.data == null) {
                MainThreadUtils.post { onDownloadFailed() }
                return
            }
            bytes = response.data!!
        }
        // Guards the case where neither the cache read nor the download produced bytes.
        if (bytes == null) {
            MainThreadUtils.post { onFileFetchFailed() }
            return
        }
        // Still on the executor thread, so onFileFetchSuccess does its file and unzip work off the
        // main thread.
        onFileFetchSuccess(cacheFile, bytes, model, type)
    }

    private fun onDownloadFailed() {
        loadingDialog.dismiss()
        ToastUtils.showToast("文件下载失败")
    }

    private fun onFileFetchFailed() {
        loadingDialog.dismiss()
        ToastUtils.showToast("文件下载失败")
    }

    private fun showTutorialDialog() {
        MessageDialog(requireContext()).setup(
            message =
                "你被骗了，这个版本没有视频教程\n\n" +
                    "车体1、车体2、车体3构成一辆车身体的贴图，车轮是独立开\n" +
                    "如果你制作完可以给皮肤取一个名字，然后使用游戏预览进行美化皮肤",
            cancelable = true
        ).show()
    }

    private fun onFileFetchSuccess(cacheFile: File, bytes: ByteArray, model: ModListModel, type: ModelType) {
        // The bytes are saved under the cache path so that a later request with a matching hash
        // skips the download.
        FileOps.writeBytes(cacheFile, bytes)
        SkinUtils.createRandomCacheDir()!!.also { dir ->
            FileOps.clearDir(dir.parentFile)
            // The archive is named after model.index and unzipped into the same random directory,
            // and that directory is the path later given to ProducerActivity.
            val zipFile = File(dir, "${model.index}.zip")
            if (isInsideDir(dir, zipFile) && FileOps.writeBytes(zipFile, bytes)) {
                ZipUtils.unzip(zipFile, dir)
                MainThreadUtils.post { onDownloadSuccess(dir, model, type) }
            } else {
                MainThreadUtils.post { onZipSaveFailed() }
            }
        }
    }

    private fun onZipSaveFailed() {
        loadingDialog.dismiss()
        ToastUtils.showToast("保存zip文件失败")
    }

    /**
     * Both paths are canonicalized so that ".." and symlinks resolve first. The separator is
     * appended so a sibling such as /a/cache2/x does not match base /a/cache, and base itself
     * returns false.
     */
    private fun isInsideDir(base: File, file: File): Boolean {
        val basePath = base.canonicalFile.path
        val filePath = file.canonicalFile.path
        return filePath.startsWith(basePath + File.separator)
    }

    private fun onDownloadSuccess(dir: File, model: ModListModel, type: ModelType) {
        loadingDialog.dismiss()
        // The extras tell ProducerActivity where the unpacked model is and that this is an add.
        // modelType is the lowercase enum name, for example "mecha" for ModelType.Mecha.
        Intent(requireActivity(), ProducerActivity::class.java).apply {
            putExtra("path", dir.absolutePath)
            putExtra("key", model.index)
            putExtra("keyName", model.name)
            putExtra("type", "add")
            putExtra("modelType", type.name.lowercase())
            startActivity(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode and data are passed on; resultCode is not forwarded to the helper.
        permissionHelper?.onActivityResult(requestCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun onSkinListUpdated(updated: Boolean) {
        // The Boolean is ignored; any bus event reloads both the count and the list.
        loadData()
    }

    companion object {

        /**
         * Attaches an empty arguments Bundle; the fragment reads no arguments.
         */
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = SkinListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
