package com.lorvenor.beautify.app.manager

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.ApiClient
import app.network.ModelApi
import com.lorvenor.beautify.app.model.sm.BeautifyDataModel
import com.lorvenor.beautify.app.model.sm.BeautifyFileModel
import com.lorvenor.beautify.app.model.sm.BeautifyParamModel
import com.lorvenor.beautify.app.model.sm.CategoryModel
import com.lorvenor.carbeautify.AndroidDataUtils
import com.lorvenor.carbeautify.AssetPaths
import com.lorvenor.library.common.MainThreadUtils
import com.lorvenor.library.executor.AsyncExecutor
import com.lorvenor.library.utils.ToastUtils
import com.lorvenor.net.coroutine.Post
import com.lorvenor.net.coroutine.scope.launch
import com.lorvenor.net.request.BodyRequest
import com.lorvenor.smskin.utils.HexUtils
import com.smalls.chaoren.q.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.DefaultNetClient
import java.io.File
import com.lorvenor.carbeautify.BeautifyManager as GameFiles

/**
 * The model catalogue and beautify data from the server, and their writes into the game.
 * Results arrive as LiveData: null when the request failed (its message is shown).
 */
object BeautifyManager {

    private inline fun <reified M> post(owner: LifecycleOwner, path: String, noinline block: BodyRequest.Builder.() -> Unit): LiveData<M?> {
        val result = MutableLiveData<M?>()
        owner.launch {
            val response = Post<M>(ApiClient.smNet, path, block).await()
            if (!response.isSuccessful) ToastUtils.showToast(response.message)
            result.value = if (response.isSuccessful) response.data else null
        }.catch { scope, e ->
            scope.handleError(e)
            result.postValue(null)
        }
        return result
    }

    fun getCategories(type: String, owner: LifecycleOwner): LiveData<List<CategoryModel>?> =
        post(owner, ModelApi.MODEL_LIST_PATH) { param("type", type) }

    /** ids: comma-separated category ids. */
    fun getCategoriesByIds(type: String, ids: String, owner: LifecycleOwner, callback: (List<CategoryModel>?) -> Unit) {
        post<List<CategoryModel>>(owner, ModelApi.MODEL_LIST_PATH) {
            param("type", type)
            param("ids", ids)
        }.observe(owner) { callback(it) }
    }

    fun getCategoryById(type: String, cid: Int, owner: LifecycleOwner, callback: (CategoryModel?) -> Unit) {
        post<List<CategoryModel>>(owner, ModelApi.MODEL_LIST_PATH) {
            param("type", type)
            param("cid", cid.toString())
        }.observe(owner) { callback(it?.firstOrNull()) }
    }

    /** firstId: the model to replace, secondId: its replacement. */
    fun getBeautifyModelData(firstId: Int, secondId: Int, type: String, owner: LifecycleOwner): LiveData<BeautifyDataModel?> =
        post(owner, ModelApi.BEAUTIFY_PATH) {
            param("firstId", firstId.toString())
            param("secondId", secondId.toString())
            param("type", type)
        }

    /** The parts left null are not changed. */
    fun getBeautifyDiyData(
        car1Id: Int, car2Id: Int, car1Type: String,
        nitrogenId: Int?, bodyId: Int?, wheelId: Int?,
        owner: LifecycleOwner
    ): LiveData<BeautifyDataModel?> = post(owner, ModelApi.DIY_BEAUTIFY_PATH) {
        param("car1Id", car1Id.toString())
        param("car2Id", car2Id.toString())
        param("car1Type", car1Type)
        param("nitrogenId", nitrogenId?.toString())
        param("bodyId", bodyId?.toString())
        param("wheelId", wheelId?.toString())
    }

    /**
     * The game's model table, IFS/AssetBundles/runtime/b.json, names each model by its key bytes.
     * A param swaps the bytes of listParam (the model shown in the game) for those of popupParam
     * (the one shown instead), both hex. The params are valid when every listParam is in the table;
     * only then is the table written. Gives true when written, false for invalid params or a failed
     * write, null when the game has no table (a message is shown).
     */
    fun validateParams(params: List<BeautifyParamModel>, context: Context): LiveData<Boolean?> {
        val result = MutableLiveData<Boolean?>()
        AsyncExecutor.execute {
            // ISO-8859-1 maps each byte to one char, so the text search and replace are byte-exact.
            val table = AndroidDataUtils.readBytes(AssetPaths.runtimeBJsonPath)?.toString(Charsets.ISO_8859_1)
            val valid = table != null && params.all { it.listParam.isNotEmpty() && table.contains(latin1(it.listParam)) }
            val written = valid && AndroidDataUtils.writeBytes(AssetPaths.runtimeBJsonPath,
                params.fold(table!!) { t, p -> t.replace(latin1(p.listParam), latin1(p.popupParam)) }.toByteArray(Charsets.ISO_8859_1))
            MainThreadUtils.post {
                if (table == null) ToastUtils.showToast(context.getString(R.string.beautify_game_data_missing))
                result.value = if (table == null) null else written
            }
        }
        return result
    }

    private fun latin1(hex: String) = String(HexUtils.hexToBytes(hex), Charsets.ISO_8859_1)

    /**
     * Downloads each archive and writes its files into the game (see carbeautify BeautifyManager);
     * true when all were written, null when a request failed.
     */
    fun beautifyFile(files: List<BeautifyFileModel>, context: Context, owner: LifecycleOwner): LiveData<Boolean?> {
        val result = MutableLiveData<Boolean?>()
        val dir = File(context.cacheDir, "beautify").apply { mkdirs() }
        owner.launch {
            result.value = withContext(Dispatchers.IO) {
                files.all { model ->
                    val request = DefaultNetClient.client.get(model.file) {
                        setSaveFileDir(dir)
                        setSaveFileName("model.zip")
                    }
                    val zip = request.converter.convert<File>(request.call().execute(), File::class.java).data
                    zip != null && GameFiles.extractAndUpdate(zip, model.password).also { zip.delete() }
                }
            }
        }.catch { scope, e ->
            scope.handleError(e)
            result.postValue(null)
        }
        return result
    }
}
