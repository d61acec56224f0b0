/*
 * Provides a screen for building a custom combination from two picked models plus optional
 * nitrogen, body and wheel options, and then submitting it. When data loads, the three option
 * lists are fetched once and stored in fields. The picker taps then fill the selection fields, and
 * the submit button reads them. Submitting runs in stages: a storage permission request, a VIP
 * gate, a maintenance check, local validation in submitDiy, then the two BeautifyManager calls
 * observed in submitDiy and submitParams. resetSelection clears the same fields and restores the
 * placeholder views.
 */
package com.lorvenor.beautify.app.view.activity.beautify

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.beautify.app.manager.AppConfigManager
import com.lorvenor.beautify.app.manager.BeautifyManager
import com.lorvenor.beautify.app.model.sm.BeautifyDataModel
import com.lorvenor.beautify.app.model.sm.DiyItemModel
import com.lorvenor.beautify.app.model.sm.DiyOpModel
import com.lorvenor.beautify.app.model.sm.InfoModel
import com.lorvenor.smskin.utils.StorageAccessHelper
import com.lorvenor.beautify.app.utils.ModelHdImageHelper
import com.lorvenor.beautify.app.view.activity.help.HelpActivity
import com.lorvenor.beautify.app.view.dialog.beautify.BeautifyDialog
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.common.dialog.ChoiceBottomSheet
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.library.utils.ToastUtils
import com.lorvenor.net.coroutine.scope.NetCoroutineScope
import com.lorvenor.net.coroutine.scope.launchLifeScope
import com.lorvenor.net.reflect.ResponseTypeToken
import com.lorvenor.net.request.BodyRequest
import com.lorvenor.net.response.Response
import app.net.ApiClient
import app.databinding.ActivityDiyBinding
import app.net.client.HttpClient
import imageloader.ImageLoader
import app.browser.ActivityNavigator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive

class DiyActivity : BaseActivity<SimpleViewModel, ActivityDiyBinding>() {

    /**
     * Option lists from the diy list request. They stay null until that request succeeds, and
     * while null the matching picker button does nothing.
     */
    private var nitrogenList: List<DiyItemModel>? = null
    private var bodyList: List<DiyItemModel>? = null
    private var wheelList: List<DiyItemModel>? = null

    /**
     * First and second picked models. Both must be set before submitting, and only the first one
     * supplies the type sent with the request.
     */
    private var selectedInfo: InfoModel? = null
    private var selectedInfo2: InfoModel? = null

    /**
     * Chosen options. Any of them may be null, but submitDiy needs at least one to be set.
     */
    private var nitrogenItem: DiyItemModel? = null
    private var bodyItem: DiyItemModel? = null
    private var wheelItem: DiyItemModel? = null

    /**
     * Scope from launchLifeScope for the list request. It is cancelled in onDestroy.
     */
    private var scope: NetCoroutineScope? = null
    /**
     * Needs the permission and activity results forwarded from the two callbacks at the end of
     * this class.
     */
    private var permissionHelper: StorageAccessHelper? = null

    /**
     * Option sheets are built on first use and then reused, so their labels come from the list as
     * it was when first opened.
     */
    private var nitrogenDialog: ChoiceBottomSheet? = null
    private var bodyDialog: ChoiceBottomSheet? = null
    private var wheelDialog: ChoiceBottomSheet? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLightMode()
        permissionHelper = StorageAccessHelper(
            this,
            StorageAccessHelper.ActivityLauncher(this)
        )
        // The announcement dialog is shown before the content view is set.
        showNoticeIfNeeded()
        setContentView(R.layout.activity_diy)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the list request if the screen closes before it finishes.
        scope?.cancel()
    }

    override fun initView() {
        binding.titleBarView.setOnBackClickListener {
            onBackPressed()
        }
        binding.imageView4.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the sizing below runs only once, after the
                // first layout pass when imageView4 has a measured size.
                binding.imageView4.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // 让各控件的宽高与 imageView4 一致
                val params = binding.textView4.layoutParams as LinearLayout.LayoutParams
                params.width = binding.imageView4.width
                binding.textView4.layoutParams = params

                val params1 = binding.textView7.layoutParams as LinearLayout.LayoutParams
                params1.width = binding.imageView4.width
                binding.textView7.layoutParams = params1

                val params2 = binding.textView8.layoutParams as LinearLayout.LayoutParams
                params2.width = binding.imageView4.width
                binding.textView8.layoutParams = params2

                // The two cards take both the width and the height of imageView4, so they cover
                // the same area as the placeholder they replace.
                val params3 = binding.cardView1.layoutParams as FrameLayout.LayoutParams
                params3.width = binding.imageView4.width
                params3.height = binding.imageView4.height
                binding.cardView1.layoutParams = params3

                val params4 = binding.cardView2.layoutParams as FrameLayout.LayoutParams
                params4.width = binding.imageView4.width
                params4.height = binding.imageView4.height
                binding.cardView2.layoutParams = params4

                val params5 = binding.textView1.layoutParams as LinearLayout.LayoutParams
                params5.width = binding.imageView4.width
                binding.textView1.layoutParams = params5

                val params6 = binding.textView2.layoutParams as LinearLayout.LayoutParams
                params6.width = binding.imageView4.width
                binding.textView2.layoutParams = params6

                val params7 = binding.textView3.layoutParams as LinearLayout.LayoutParams
                params7.width = binding.imageView4.width
                binding.textView3.layoutParams = params7
            }
        })
        // Fills the first model slot. The chosen model is stored, the placeholder is hidden, and
        // the card shows the picture, built from the image base URL plus pictureUrl with a
        // fallback drawable, together with the name.
        binding.imageView4.setOnClickListener {
            val dialog =
                BeautifyDialog.newInstance("car", "1,2,3,4,5,6")
            dialog.setListener(object : BeautifyDialog.ItemListener {
                override fun onInfoClick(infoModel: InfoModel) {
                    selectedInfo = infoModel
                    binding.imageView4.visibility = View.INVISIBLE
                    binding.cardView1.visibility = View.VISIBLE
                    ImageLoader.load(
                        binding.imageView2,
                        AppConfigManager.INSTANCE.getImagesOssUrl() + infoModel.pictureUrl,
                        R.drawable.bg_no_car_images
                    )
                    binding.textView5.text = infoModel.name
                    dialog.dismiss()
                }
            })
            dialog.show(supportFragmentManager, "listBeautifyDialog")
        }
        // Fills the second model slot in the same way, writing to selectedInfo2, cardView2,
        // imageView3 and textView6.
        binding.imageView1.setOnClickListener {
            val dialog =
                BeautifyDialog.newInstance("car", "1,2,3,4,5,6")
            dialog.setListener(object : BeautifyDialog.ItemListener {
                override fun onInfoClick(infoModel: InfoModel) {
                    selectedInfo2 = infoModel
                    binding.imageView1.visibility = View.INVISIBLE
                    binding.cardView2.visibility = View.VISIBLE
                    ImageLoader.load(
                        binding.imageView3,
                        AppConfigManager.INSTANCE.getImagesOssUrl() + infoModel.pictureUrl,
                        R.drawable.bg_no_car_images
                    )
                    binding.textView6.text = infoModel.name
                    dialog.dismiss()
                }
            })
            dialog.show(supportFragmentManager, "listBeautifyDialog")
        }
        binding.textView7.setOnClickListener {
            showBodyDialog()
        }
        binding.textView4.setOnClickListener {
            showNitrogenDialog()
        }
        binding.textView8.setOnClickListener {
            showWheelDialog()
        }
        // Submit path: the permission callback runs checkAndRun. Its first lambda returns true
        // only for a model VIP or diy VIP user, and shows a toast otherwise. The second lambda
        // shows the maintenance message instead of submitting while maintenance is on.
        binding.textView1.setOnClickListener {
            permissionHelper?.requestFromActivity(this) {
                ModelHdImageHelper.checkAndRun(
                    this,
                    loadingDialog,
                    {
                        if (AccountManager.isModelVip() || AccountManager.isDiyVip()) {
                            true
                        } else {
                            ToastUtils.showShort(R.string.beautify_no_model_vip)
                            false
                        }
                    }, {
                    if (AppConfigManager.INSTANCE.isBeautifyMaintain()) {
                        MessageDialog(this).setup(
                            AppConfigManager.INSTANCE.getBeautifyMaintainMessage(),
                            cancelable = true
                        ).show()
                    } else {
                        submitDiy()
                    }
                })
            }
        }
        // Clears every selection and restores the placeholders.
        binding.textView2.setOnClickListener {
            resetSelection()
        }
        binding.textView3.setOnClickListener {
            ActivityNavigator.startActivity(this, HelpActivity::class.java)
        }
    }

    override fun initData() {
        scope = launchLifeScope {
            val client = ApiClient.smNet
            // The blocking call in postRequest runs on Dispatchers.Default so it stays off the
            // main thread, and the result is awaited here.
            val deferred = async(Dispatchers.Default + SupervisorJob()) {
                postRequest(
                    client,
                    "/api/v1/model/diy/list",
                    null
                )
            }
            val result = deferred.await()
            // The lists are assigned only when the call succeeds with data. On failure all three
            // stay null, and the picker buttons stay inert until the screen is created again.
            if (result.isSuccessful && result.data != null) {
                nitrogenList = result.data!!.nitrogen
                bodyList = result.data!!.body
                wheelList = result.data!!.wheel
            }
        }
    }


    /**
     * Checks the selections locally before any network work. The loading dialog is shown only
     * after both checks pass.
     */
    private fun submitDiy() {
        if (selectedInfo == null || selectedInfo2 == null) {
            ToastUtils.info(this, getString(R.string.beautify_diy_model_no_sel_tips), Toast.LENGTH_LONG).show()
            return
        }
        // Example: with both models chosen and only a wheel picked, this passes, and the null
        // nitrogen and body ids are sent as null.
        if (nitrogenItem == null && bodyItem == null && wheelItem == null) {
            ToastUtils.info(this, getString(R.string.beautify_diy_no_sel_tips), Toast.LENGTH_LONG).show()
            return
        }
        loadingDialog.show(R.string.beautify_loading)
        BeautifyManager.getBeautifyDiyData(
            selectedInfo!!.id, selectedInfo2!!.id, selectedInfo!!.type,
            nitrogenItem?.id, bodyItem?.id, wheelItem?.id,
            this
        ).observe(this) { data ->
            if (data == null) {
                loadingDialog.dismiss()
                ToastUtils.error(this, R.string.beautify_can_no_get_params).show()
                return@observe
            }
            submitParams(data)
        }
    }

    /**
     * Handles the three outcomes of validateParams. Null closes the dialog silently, false closes
     * it with an error toast, and true closes it with a success toast. Every branch dismisses the
     * loading dialog.
     */
    private fun submitParams(data: BeautifyDataModel) {
        BeautifyManager.validateParams(data.params, this).observe(this) { aBoolean ->
            if (aBoolean == null) {
                loadingDialog.dismiss()
                return@observe
            }
            if (!aBoolean) {
                loadingDialog.dismiss()
                ToastUtils.error(this, R.string.beautify_failed_params_exception).show()
                return@observe
            }
            loadingDialog.dismiss()
            ToastUtils.success(this, R.string.beautify_success, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The cached option sheets are kept, so they open again with the same lists.
     */
    private fun resetSelection() {
        selectedInfo = null
        selectedInfo2 = null
        nitrogenItem = null
        bodyItem = null
        wheelItem = null
        binding.imageView1.visibility = View.VISIBLE
        binding.cardView2.visibility = View.INVISIBLE
        binding.imageView4.visibility = View.VISIBLE
        binding.cardView1.visibility = View.INVISIBLE
        // Puts back the default labels that were replaced by the prefixed names when items were
        // picked.
        binding.textView4.text = getString(R.string.beautify_nitrogen_text)
        binding.textView7.text = getString(R.string.beautify_body_text)
        binding.textView8.text = getString(R.string.beautify_wheel_text)
        ToastUtils.showSuccess(R.string.beautify_clear_success)
    }

    private fun showNoticeIfNeeded() {
        val announcement = AppConfigManager.INSTANCE.getDiyAnnouncement()
        // An announcement that is empty or only whitespace shows no dialog.
        if (announcement.isNotBlank()) {
            MessageDialog(this).setup(announcement, cancelable = true).show()
        }
    }

    /**
     * An anonymous subclass keeps the generic argument DiyOpModel, so its type can be passed to
     * the converter.
     */
    private class ResponseTypeReference :
        ResponseTypeToken<DiyOpModel>()

    /**
     * Sends a POST and waits on it synchronously with execute, then converts the raw response into
     * Response of DiyOpModel. A null listener adds nothing to the request builder.
     */
    private fun CoroutineScope.postRequest(
        request: HttpClient,
        url: String,
        listener: ((BodyRequest.Builder) -> Unit)?,
    ): Response<DiyOpModel> {
        /**
         * If the coroutine is already cancelled, this stops it before any request is sent.
         */
        if (!isActive) {
            throw CancellationException()
        }
        val post = request.post(url) {
            // 添加一个全局的异常捕获器
            val exceptionHandler =
                coroutineContext[CoroutineExceptionHandler]
            // The coroutine's exception handler is passed to the request only when the context has
            // one.
            if (exceptionHandler != null) {
                setExceptionHandler(exceptionHandler)
            }
            listener?.invoke(this)
        }
        /**
         * execute blocks the current thread, which is why the caller runs this on
         * Dispatchers.Default.
         */
        val call = post.call()
        return post.converter.convert(call.execute(), ResponseTypeReference().type)
    }

    /**
     * Opens the nitrogen sheet, or does nothing while the list has not loaded. Labels are added in
     * list order, so a tapped position indexes the same item. Example: for names A, B and C,
     * tapping position 1 selects B and shows it with the nitrogen prefix.
     */
    private fun showNitrogenDialog() {
        if (nitrogenList == null) {
            return
        }
        // Once created, the sheet is reused rather than built again.
        val dialog = nitrogenDialog
        if (dialog != null) {
            dialog.show()
        } else {
            val list = ArrayList<String>()
            nitrogenList?.forEach { bean ->
                list.add(bean.name)
            }
            nitrogenDialog = ChoiceBottomSheet(this,
                list,
                object : ChoiceBottomSheet.OnItemClickListener {
                    override fun onItemSelected(
                        position: Int,
                        itemView: View,
                        bottomSheet: ChoiceBottomSheet
                    ) {
                        // The selection stays until it is replaced or reset, and the sheet holds
                        // no separate record of it.
                        nitrogenItem = nitrogenList!![position]
                        binding.textView4.text =
                            getString(R.string.beautify_nitrogen_prefix, nitrogenItem!!.name)
                    }
                },
                getString(R.string.beautify_nitrogen_title),
            ).also { it.show() }
        }
    }

    /**
     * Works like showNitrogenDialog, but for bodyList, bodyItem and the textView7 label.
     */
    private fun showBodyDialog() {
        if (bodyList == null) {
            return
        }
        val dialog = bodyDialog
        if (dialog != null) {
            dialog.show()
        } else {
            val list = ArrayList<String>()
            bodyList?.forEach { bean ->
                list.add(bean.name)
            }
            bodyDialog = ChoiceBottomSheet(this,
                list,
                object : ChoiceBottomSheet.OnItemClickListener {
                    override fun onItemSelected(
                        position: Int,
                        itemView: View,
                        bottomSheet: ChoiceBottomSheet
                    ) {
                        // The position maps straight into bodyList because the labels were built
                        // in the same order.
                        bodyItem = bodyList!![position]
                        binding.textView7.text =
                            getString(R.string.beautify_body_prefix, bodyItem!!.name)
                    }
                },
                getString(R.string.beautify_body_title),
            ).also { it.show() }
        }
    }

    /**
     * Works like showNitrogenDialog, but for wheelList, wheelItem and the textView8 label.
     */
    private fun showWheelDialog() {
        if (wheelList == null) {
            return
        }
        val dialog = wheelDialog
        if (dialog != null) {
            dialog.show()
        } else {
            val list = ArrayList<String>()
            wheelList?.forEach { bean ->
                list.add(bean.name)
            }
            wheelDialog = ChoiceBottomSheet(this,
                list,
                object : ChoiceBottomSheet.OnItemClickListener {
                    override fun onItemSelected(
                        position: Int,
                        itemView: View,
                        bottomSheet: ChoiceBottomSheet
                    ) {
                        // The position maps straight into wheelList because the labels were built
                        // in the same order.
                        wheelItem = wheelList!![position]
                        binding.textView8.text =
                            getString(R.string.beautify_wheel_prefix, wheelItem!!.name)
                    }
                },
                getString(R.string.beautify_wheel_title),
            ).also { it.show() }
        }
    }

    /**
     * Passes activity results on to permissionHelper, whose callback starts the submit path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        permissionHelper?.onActivityResult(requestCode, data)
    }

    /**
     * Passes permission results on to permissionHelper so that requestFromActivity can finish and
     * run its callback.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

}
