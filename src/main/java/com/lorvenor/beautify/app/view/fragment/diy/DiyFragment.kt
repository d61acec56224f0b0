/*
 * Fragment screen where the user picks two cars from dialogs and, from server-supplied lists,
 * optional nitrogen, body and wheel options, then starts a DIY beautify run. loadData fetches the
 * three option lists into fields. The bottom sheets read those lists, store the chosen item and
 * relabel the matching text view, so they do nothing until that fetch has succeeded. The beautify
 * button runs a chain: the storage permission, then a VIP check through ModelHdImageHelper, then a
 * maintenance check, then startBeautify. startBeautify nests two BeautifyManager LiveData
 * observations. clearSelection resets every selection and the views built from them.
 */
package com.lorvenor.beautify.app.view.fragment.diy

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.beautify.app.manager.AppConfigManager
import com.lorvenor.beautify.app.manager.BeautifyManager
import com.lorvenor.beautify.app.model.sm.DiyItemModel
import com.lorvenor.beautify.app.model.sm.DiyOpModel
import com.lorvenor.beautify.app.model.sm.InfoModel
import com.lorvenor.smskin.utils.StorageAccessHelper
import com.lorvenor.beautify.app.utils.ModelHdImageHelper
import com.lorvenor.beautify.app.view.activity.help.HelpActivity
import com.lorvenor.beautify.app.view.dialog.beautify.BeautifyDialog
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.common.dialog.ChoiceBottomSheet
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.library.utils.ToastUtils
import com.lorvenor.net.coroutine.scope.launchScope
import com.lorvenor.net.reflect.ResponseTypeToken
import com.lorvenor.net.response.Response
import app.databinding.FragmentDiyBinding
import imageloader.loadImage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import app.browser.ActivityNavigator
import app.net.ApiClient
import java.util.concurrent.CancellationException

class DiyFragment : BaseFragment<SimpleViewModel, FragmentDiyBinding>() {

    /**
     * Option lists from the server. Each stays null until a loadData response succeeds, and while
     * one is null its show*Sheet method returns without showing anything.
     */
    private var nitrogenList: List<DiyItemModel>? = null
    private var bodyList: List<DiyItemModel>? = null
    private var wheelList: List<DiyItemModel>? = null

    /**
     * car1Info and car2Info are set by the two car dialogs and are both required by startBeautify.
     * The three option items are each optional, but startBeautify needs at least one of them.
     */
    private var car1Info: InfoModel? = null
    private var car2Info: InfoModel? = null
    private var nitrogenItem: DiyItemModel? = null
    private var bodyItem: DiyItemModel? = null
    private var wheelItem: DiyItemModel? = null

    /**
     * Created in initView. The activity-result and permission callbacks below forward to it, so
     * they use safe calls in case they run before it exists.
     */
    private var androidDataPermission: StorageAccessHelper? = null
    /**
     * Each sheet is built once, from the list as it is at first open, and then reused. A list
     * replaced later is not reflected in a sheet that already exists.
     */
    private var nitrogenSheet: ChoiceBottomSheet? = null
    private var bodySheet: ChoiceBottomSheet? = null
    private var wheelSheet: ChoiceBottomSheet? = null

    companion object Factory {
        /**
         * The fragment gets an empty Bundle as its arguments.
         */
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = DiyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_diy

    /**
     * The announcement dialog is shown before the option lists are requested.
     */
    override fun loadData() {
        showAnnouncement()
        launchScope {
            val client = ApiClient.smNet
            // The blocking request runs on Dispatchers.IO. await suspends the launchScope
            // coroutine until the result arrives, and rethrows any exception thrown inside the
            // block.
            val response = async(Dispatchers.IO + SupervisorJob()) {
                // Bails out before issuing the network call if the coroutine has already been
                // cancelled.
                if (!isActive) {
                    throw CancellationException()
                }
                val request = client.post("/api/v1/model/diy/list") {
                    // pass the scope's exception handler on to the request
                    val handler = coroutineContext[CoroutineExceptionHandler]
                    if (handler != null) {
                        setExceptionHandler(handler)
                    }
                }
                // execute() is a synchronous call, which is why this block runs on the IO
                // dispatcher. The body is parsed as DiyOpModel using the type captured by
                // DiyOpTypeRef.
                val call = request.call()
                request.converter.convert<DiyOpModel>(call.execute(), DiyOpTypeRef().type)
            }.await()
            val data = response.data
            // If the response fails or carries no data, the lists keep their previous values (null
            // on the first load), so the option sheets stay inert.
            if (response.isSuccessful && data != null) {
                nitrogenList = data.nitrogen
                bodyList = data.body
                wheelList = data.wheel
            }
        }
    }

    /**
     * Passes results of activities launched by the storage helper back to it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        androidDataPermission?.onActivityResult(requestCode, data)
    }

    /**
     * Passes runtime-permission results to the storage helper, which made the request through this
     * fragment.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        androidDataPermission?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // FragmentLauncher(this) makes the helper launch its requests through this fragment, so
        // the replies come back through the two callbacks above.
        androidDataPermission = StorageAccessHelper(
            requireContext(),
            StorageAccessHelper.FragmentLauncher(this)
        )
        // size the option labels, car cards and buttons after the first car slot once it is laid out
        binding.ivList.apply {
            // The listener removes itself on its first call, so the resize runs only once, after
            // ivList has a measured size. Labels and buttons take ivList's width. Both cards take
            // its width and height, so a shown card fills exactly the space of its placeholder
            // slot.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    (binding.tvDq.layoutParams as LinearLayout.LayoutParams).apply {
                        width = binding.ivList.width
                        binding.tvDq.layoutParams = this
                    }
                    (binding.tvTx.layoutParams as LinearLayout.LayoutParams).apply {
                        width = binding.ivList.width
                        binding.tvTx.layoutParams = this
                    }
                    (binding.tvWheel.layoutParams as LinearLayout.LayoutParams).apply {
                        width = binding.ivList.width
                        binding.tvWheel.layoutParams = this
                    }
                    (binding.cardView1.layoutParams as FrameLayout.LayoutParams).apply {
                        width = binding.ivList.width
                        height = binding.ivList.height
                        binding.cardView1.layoutParams = this
                    }
                    (binding.cardView2.layoutParams as FrameLayout.LayoutParams).apply {
                        width = binding.ivList.width
                        height = binding.ivList.height
                        binding.cardView2.layoutParams = this
                    }
                    (binding.doBeautify.layoutParams as LinearLayout.LayoutParams).apply {
                        width = binding.ivList.width
                        binding.doBeautify.layoutParams = this
                    }
                    (binding.doClear.layoutParams as LinearLayout.LayoutParams).apply {
                        width = binding.ivList.width
                        binding.doClear.layoutParams = this
                    }
                    (binding.doHelp.layoutParams as LinearLayout.LayoutParams).apply {
                        width = binding.ivList.width
                        binding.doHelp.layoutParams = this
                    }
                }
            })
        }

        binding.ivList.setOnClickListener {
            // Picking a car stores it and hides the placeholder with INVISIBLE rather than GONE,
            // so the slot keeps its space. It then shows the card and loads the image from the OSS
            // base URL followed by pictureUrl, with bg_no_car_images as the placeholder drawable.
            BeautifyDialog.newInstance("car", "1,2,3,4,5,6").apply {
                setListener(object : BeautifyDialog.ItemListener {
                    override fun onInfoClick(model: InfoModel) {
                        car1Info = model
                        binding.ivList.visibility = View.INVISIBLE
                        binding.cardView1.visibility = View.VISIBLE
                        binding.ivImg1.loadImage(
                            AppConfigManager.INSTANCE.getImagesOssUrl() + model.pictureUrl,
                            R.drawable.bg_no_car_images
                        )
                        binding.tvName1.text = model.name
                        // this@apply is the BeautifyDialog, so this call closes the dialog after a
                        // selection.
                        this@apply.dismiss()
                    }
                })
            }.also {
                // Both car slots show their dialog under the same tag.
                it.show(childFragmentManager, "listBeautifyDialog")
            }
        }

        // The second slot mirrors the first but fills car2Info, ivImg2 and tvName2.
        binding.ivBeauty.setOnClickListener {
            BeautifyDialog.newInstance("car", "1,2,3,4,5,6").apply {
                setListener(object : BeautifyDialog.ItemListener {
                    override fun onInfoClick(model: InfoModel) {
                        car2Info = model
                        binding.ivBeauty.visibility = View.INVISIBLE
                        binding.cardView2.visibility = View.VISIBLE
                        binding.ivImg2.loadImage(
                            AppConfigManager.INSTANCE.getImagesOssUrl() + model.pictureUrl,
                            R.drawable.bg_no_car_images
                        )
                        binding.tvName2.text = model.name
                        this@apply.dismiss()
                    }
                })
            }.also {
                it.show(childFragmentManager, "listBeautifyDialog")
            }
        }

        // Each option label opens its own sheet. The sheets do nothing until loadData has filled
        // the matching list.
        binding.tvTx.setOnClickListener {
            showBodySheet()
        }
        binding.tvDq.setOnClickListener {
            showNitrogenSheet()
        }
        binding.tvWheel.setOnClickListener {
            showWheelSheet()
        }


        // Storage access is requested first. ModelHdImageHelper then runs validate, which passes
        // for model or DIY VIP accounts and otherwise shows a warning and returns false. onReady
        // runs last.
        binding.doBeautify.setOnClickListener{
            androidDataPermission?.requestFromFragment(this) {
                ModelHdImageHelper.checkAndRun(
                    context = requireContext(),
                    loadingDialog = loadingDialog,
                    validate = {
                        if (AccountManager.isModelVip() || AccountManager.isDiyVip()) {
                            true
                        } else {
                            ToastUtils.showWarning(R.string.beautify_no_model_vip)
                            false
                        }
                    },
                    onReady = {
                        if (AppConfigManager.INSTANCE.isBeautifyMaintain()) {
                            // While beautify is under maintenance, the configured message is shown
                            // and startBeautify is not called.
                            MessageDialog(requireContext())
                                .setup(
                                    AppConfigManager.INSTANCE.getBeautifyMaintainMessage(),
                                    cancelable = true
                                )
                                .show()
                        } else {
                            startBeautify()
                        }
                    }
                )
            }
        }

        binding.doClear.setOnClickListener {
            clearSelection()
        }

        binding.doHelp.setOnClickListener {
            ActivityNavigator.startActivity(requireActivity(), HelpActivity::class.java)
        }
    }

    /**
     * Clears all five selections, shows both placeholders again and restores the default option
     * labels. The loaded lists and cached sheets are kept, so reopening a sheet needs no new
     * fetch.
     */
    private fun clearSelection() {
        this.car1Info = null
        this.car2Info = null
        this.nitrogenItem = null
        this.bodyItem = null
        this.wheelItem = null

        binding.ivBeauty.visibility = View.VISIBLE
        binding.cardView2.visibility = View.INVISIBLE
        binding.ivList.visibility = View.VISIBLE
        binding.cardView1.visibility = View.INVISIBLE

        binding.tvDq.text = getString(R.string.beautify_nitrogen_text)
        binding.tvTx.text = getString(R.string.beautify_body_text)
        binding.tvWheel.text = getString(R.string.beautify_wheel_text)

        ToastUtils.showSuccess(R.string.beautify_clear_success)
    }


    /**
     * Local copies let the null checks smart-cast car1Info and car2Info for the rest of the
     * method.
     */
    private fun startBeautify() {
        val car1Info = this.car1Info
        val car2Info = this.car2Info
        if (car1Info == null || car2Info == null) {
            ToastUtils.showInfo(requireContext(), getString(R.string.beautify_diy_model_no_sel_tips), Toast.LENGTH_LONG).show()
            return
        }

        // At least one of the three options must be chosen. For example, with only a wheel chosen,
        // the request is sent with null nitrogen and body ids.
        if (bodyItem == null && nitrogenItem == null && wheelItem == null) {
            ToastUtils.showInfo(requireContext(), getString(R.string.beautify_diy_no_sel_tips), Toast.LENGTH_LONG).show()
            return
        }
        // From here on, every outcome of the nested observers below dismisses this loading dialog.
        loadingDialog.showWithMessage(R.string.beautify_loading)

        // Both car ids are sent, but only the first car's type is sent. Unchosen options are
        // passed as null ids.
        val carId1 = car1Info.id
        val carId2 = car2Info.id
        val carType1 = car1Info.type
        val nitrogenId = nitrogenItem?.id
        val bodyId = bodyItem?.id
        val wheelId = wheelItem?.id

        // The returned LiveData is observed with the fragment as lifecycle owner. The labels
        // model@ and validate@ let each branch return from its own lambda.
        BeautifyManager.getBeautifyDiyData(carId1, carId2, carType1, nitrogenId, bodyId, wheelId, this)
            .observe(this) model@{ model ->
                if (model == null) {
                    loadingDialog.dismiss()
                    ToastUtils.showError(requireContext(), R.string.beautify_can_no_get_params).show()
                    return@model
                }
                // Parameter validation is a second LiveData, observed only after the data arrives.
                // A null result dismisses the loading dialog without any toast.
                BeautifyManager.validateParams(model.params, requireContext())
                    .observe(this) validate@{ valid ->
                        if (valid == null) {
                            loadingDialog.dismiss()
                            return@validate
                        }
                        if (!valid) {
                            loadingDialog.dismiss()
                            ToastUtils.showError(requireContext(), R.string.beautify_failed_params_exception).show()
                            return@validate
                        }

                        loadingDialog.dismiss()
                        ToastUtils.showSuccess(requireContext(), R.string.beautify_success, Toast.LENGTH_LONG).show()
                    }

            }
    }

    /**
     * A blank announcement from the config shows no dialog.
     */
    private fun showAnnouncement() {
        val text = AppConfigManager.INSTANCE.getDiyAnnouncement()
        if (text.isNotBlank()) {
            MessageDialog(requireContext())
                .setup(text, cancelable = true)
                .show()
        }
    }

    /**
     * Row labels are the item names in list order, so a row position is also the index of that
     * item in nitrogenList.
     */
    private fun showNitrogenSheet() {
        val list = nitrogenList ?: return
        var sheet = nitrogenSheet
        if (sheet != null) {
            sheet.show()
            return
        }
        sheet = ChoiceBottomSheet(
            requireContext(), ArrayList<String>().apply {
                for (model in list) {
                    add(model.name)
                }
            }, object : ChoiceBottomSheet.OnItemClickListener {
                override fun onItemSelected(position: Int, view: View, dialog: ChoiceBottomSheet) {
                    // Picking the third row gives position 2, so nitrogenList[2] is stored and
                    // tvDq shows beautify_nitrogen_prefix formatted with that item's name.
                    nitrogenItem = nitrogenList!![position]
                    binding.tvDq.text =
                        getString(R.string.beautify_nitrogen_prefix, nitrogenItem!!.name)
                }
            }, getString(R.string.beautify_nitrogen_title)
        )
        nitrogenSheet = sheet
        sheet.show()
    }

    /**
     * Same pattern for body options, shown on tvTx.
     */
    private fun showBodySheet() {
        val list = bodyList ?: return
        var sheet = bodySheet
        if (sheet != null) {
            sheet.show()
            return
        }
        sheet = ChoiceBottomSheet(
            requireContext(), ArrayList<String>().apply {
                for (model in list) {
                    add(model.name)
                }
            }, object : ChoiceBottomSheet.OnItemClickListener {
                override fun onItemSelected(position: Int, view: View, dialog: ChoiceBottomSheet) {
                    // The position indexes bodyList, the list whose names built this sheet.
                    bodyItem = bodyList!![position]
                    binding.tvTx.text =
                        getString(R.string.beautify_body_prefix, bodyItem!!.name)
                }
            }, getString(R.string.beautify_body_title)
        )
        bodySheet = sheet
        sheet.show()
    }

    /**
     * Same pattern for wheel options, shown on tvWheel.
     */
    private fun showWheelSheet() {
        val list = wheelList ?: return
        var sheet = wheelSheet
        if (sheet != null) {
            sheet.show()
            return
        }
        sheet = ChoiceBottomSheet(
            requireContext(), ArrayList<String>().apply {
                for (model in list) {
                    add(model.name)
                }
            }, object : ChoiceBottomSheet.OnItemClickListener {
                override fun onItemSelected(position: Int, view: View, dialog: ChoiceBottomSheet) {
                    // The position indexes wheelList, the list whose names built this sheet.
                    wheelItem = wheelList!![position]
                    binding.tvWheel.text =
                        getString(R.string.beautify_wheel_prefix, wheelItem!!.name)
                }
            }, getString(R.string.beautify_wheel_title)
        )
        wheelSheet = sheet
        sheet.show()
    }

    /**
     * A subclass of ResponseTypeToken, so that its type carries DiyOpModel for the converter used
     * in loadData.
     */
    private class DiyOpTypeRef : ResponseTypeToken<DiyOpModel>()
}
