/*
 * Shows a list of repair items fetched by a POST request and applies the one the user taps.
 * requestModels fills both the models field and the adapter, whose positions index into models. A
 * tap passes login and model-VIP checks, then opens a MessageDialog. Type 1 items offer a confirm
 * button that starts a file replacement through BeautifyManager, and its LiveData result drives
 * the loading dialog, the toasts and a user-info refresh.
 */
package com.lorvenor.beautify.app.view.fragment.repair

import ui.widgets.ItemTextAdapter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.net.ApiClient
import app.bus.LiveDataBus
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.beautify.app.manager.BeautifyManager
import com.lorvenor.beautify.app.model.repair.MechaModel
import com.lorvenor.beautify.app.model.sm.BeautifyFileModel
import com.lorvenor.beautify.app.model.user.UserModel
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.library.utils.ToastUtils
import com.lorvenor.net.coroutine.Post
import com.lorvenor.net.coroutine.scope.launchScope
import app.databinding.FragmentRepairBinding

class RepairFragment : BaseFragment<SimpleViewModel, FragmentRepairBinding>(), ItemTextAdapter.OnItemClickListener {
    companion object {
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = RepairFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set only after a successful response. Adapter position i refers to models[i].
     */
    private var models: List<MechaModel>? = null
    private var adapter: ItemTextAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_repair

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Starts with an empty list and is filled once requestModels gets a response.
        adapter = ItemTextAdapter(requireContext(), ArrayList()).apply { setOnItemClickListener(this@RepairFragment) }
        binding.recyclerView.adapter = adapter
    }

    override fun loadData() = requestModels()

    private fun requestModels() {
        loadingDialog.showMessage("加载列表.")
        launchScope {
           val response = Post<List<MechaModel>>(ApiClient.smNet, "/api/v1/sys/repair/list").await()
           val items = response.data
           // On failure or null data, models and the adapter keep their previous contents.
           if (response.isSuccessful && items != null){
               models = items
               // map keeps the response order, so each row's position still matches its index in
               // models.
               adapter?.updateItems(items.map { it.name }.toMutableList())
           }
            // Sits outside the if, so the loading dialog closes whether or not the request
            // succeeded.
            loadingDialog.dismiss()
        }
    }

    override fun onItemClick(position: Int) {

        // Login is checked before VIP status, so a logged-out user sees the login dialog rather
        // than the VIP toast.
        if (!AccountManager.isLoggedIn()) {
            AccountManager.showLoginDialog(requireContext())
            return
        }
        if (!AccountManager.isModelVip()) {
            ToastUtils.showTextRes(R.string.beautify_no_model_vip)
            return
        }
        // The tapped position is looked up in models, the same list the adapter rows were built
        // from.
        models!![position].let { model ->
            if (model.type == 1) {
                MessageDialog(requireContext())
                    .setup(message = model.message, confirmListener = object : MessageDialog.OnButtonClickListener {
                        override fun onClick(view: View, dialog: MessageDialog) {
                            dialog.dismiss()
                            downloadModel(model)
                        }
                    })
                    .show()
            } else {
                MessageDialog(requireContext())
                    .setup(message = model.message, isSingle = true)
                    .show()
            }
        }
    }

    private fun showToast(message: String) {
        ToastUtils.error(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    private fun downloadModel(model: MechaModel) {
        // A blank download value returns here, before any loading dialog is shown.
        if (model.download.isBlank()) {
            ToastUtils.showText("暂时无法下载文件")
            return
        }
        // Builds a one-element list holding the download value and an empty second argument.
        val list = ArrayList<BeautifyFileModel>().apply { add(BeautifyFileModel(model.download, "")) }
        loadingDialog.showMessage("请不要操作.")
        // The result is observed with this fragment as lifecycle owner, and each emitted value
        // goes to onReplaceResult.
        BeautifyManager.beautifyFile(list, requireContext(), this)
            .observe(this, { success -> onReplaceResult(success) })
    }

    private fun onReplaceResult(success: Boolean?) {
        // A null result only closes the dialog, with no toast.
        if (success == null) {
            loadingDialog.dismiss()
            return
        }
        if (success) {
            loadingDialog.dismiss()
            onUpdateSuccess()
        } else {
            loadingDialog.dismiss()
            showToast(getString(R.string.beautify_failed_file_replace))
        }
    }

    private fun onUpdateSuccess() {
        // The callback passes the user from observeUserInfo to postUserInfoRefresh, which posts to
        // the bus only when that user is null.
        AccountManager.observeUserInfo(this, false) { user -> postUserInfoRefresh(user) }
        ToastUtils.success(requireContext(), getString(R.string.beautify_success), Toast.LENGTH_LONG).show()
    }

    // No user came back: signal the user info listeners on the bus
    private fun postUserInfoRefresh(user: UserModel?) {
        if (user == null) {
            LiveDataBus.channelOf("livedata_userinfo", Boolean::class.java).post(true)
        }
    }

}
