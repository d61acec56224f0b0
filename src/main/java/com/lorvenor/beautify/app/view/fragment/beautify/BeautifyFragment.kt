/*
 * Shows one category's models as a grid and runs the two-step flow that beautifies one model with
 * another. A tap on a grid item stores it as firstInfo and starts checkVipAndBeautify. That step
 * passes storage access, the HD-image check and the VIP or free-quota check, and may show a reward
 * video, before it opens BeautifyDialog. The model picked there reaches onInfoClick as secondInfo.
 * requestBeautifyData, checkParams and replaceFiles then run in sequence, each started from the
 * previous step's LiveData result, and share loadingDialog. Nothing can start before initView has
 * loaded category, because setupList builds the grid from it and showCategoryDialog returns early
 * while it is null.
 */
package com.lorvenor.beautify.app.view.fragment.beautify

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import ads.RewardAdManager
import ads.listener.RewardVideoAdListener
import app.browser.ActivityNavigator
import app.bus.LiveDataBus
import app.databinding.FragmentBeautifyBinding
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.beautify.app.manager.AppConfigManager
import com.lorvenor.beautify.app.manager.BeautifyManager
import com.lorvenor.beautify.app.model.sm.BeautifyFileModel
import com.lorvenor.beautify.app.model.sm.BeautifyParamModel
import com.lorvenor.beautify.app.model.sm.CategoryModel
import com.lorvenor.beautify.app.model.sm.InfoModel
import com.lorvenor.smskin.utils.StorageAccessHelper
import com.lorvenor.beautify.app.utils.ModelHdImageHelper
import com.lorvenor.beautify.app.view.activity.welfare.WelfareActivity
import com.lorvenor.beautify.app.view.dialog.beautify.BeautifyDialog
import com.lorvenor.beautify.app.view.widget.GridSpaceDecoration
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.library.utils.ToastUtils
import com.lorvenor.library.utils.ScreenUtils.dpToPx
import kotlin.properties.Delegates
import smalls.ui.adapter.BaseBannerAdapter
import smalls.ui.adapter.BaseViewHolder
import smalls.ui.adapter.MultiTypeAdapter

class BeautifyFragment : BaseFragment<SimpleViewModel, FragmentBeautifyBinding>(),
    BeautifyDialog.ItemListener {

    // 类别ID
    private var cid: Int by Delegates.notNull()

    // 模块类型
    private var type: String by Delegates.notNull()

    // 是否显示福利入口
    private var showAd: Boolean by Delegates.notNull()
    /**
     * Filters the grid by name; the empty default keeps every item of the category.
     */
    private var keyword = ""

    // 当前处理document权限帮助类
    private var permissionHelper: StorageAccessHelper? = null

    // 第一个选择的模型
    private var firstInfo: InfoModel? = null

    // 第二个选择的模型
    private var secondInfo: InfoModel? = null

    // 模块的标题信息
    private var category: CategoryModel? = null

    // 模块列表的适配器
    private var adapter: MultiTypeAdapter? = null

    // 模型选择弹窗
    private var beautifyDialog: BeautifyDialog? = null

    /**
     * BeautifyDialog calls this when the second model is picked. The pick is recorded even when no
     * first model exists, but the flow stops there. It also stops when the maintenance flag is on.
     */
    override fun onInfoClick(info: InfoModel) {
        beautifyDialog?.dismiss()
        secondInfo = info
        if (firstInfo == null) {
            return
        }
        if (AppConfigManager.INSTANCE.isBeautifyMaintain) {
            MessageDialog(requireContext())
                .setup(
                    AppConfigManager.INSTANCE.beautifyMaintainMessage,
                    isCancelable = true
                )
                .show()
            return
        }
        // 请求美化数据
        requestBeautifyData(firstInfo!!, secondInfo!!)
    }

    /**
     * Forwards the result so StorageAccessHelper can finish a request started in
     * checkVipAndBeautify; before initView the helper is null and results are dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        permissionHelper?.onActivityResult(requestCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Missing arguments fall back to cid 1, type "car", no welfare banner and an empty
        // keyword.
        cid = arguments?.getInt(CID_KEY, 1) ?: 1
        type = arguments?.getString(TYPE_KEY, "car") ?: "car"
        showAd = arguments?.getBoolean(SHOW_AD_KEY, false) ?: false
        keyword = arguments?.getString(KEYWORD_KEY, "") ?: ""
        // 请求模块标题数据
        BeautifyManager.getCategoryById(type, cid, this) {
            // 分类数据加载完成后刷新列表
            if (it != null) {
                // Stored before setupList runs, because setupList reads category and
                // showCategoryDialog needs it.
                category = it
                setupList()
            }
        }
        // 预加载【激励视频】
        RewardAdManager.ensureAdNative(requireActivity().applicationContext)
        // 初始化【权限】帮助类
        permissionHelper =
            StorageAccessHelper(
                requireContext(),
                StorageAccessHelper.FragmentLauncher(this)
            )
    }

    override fun loadData() {}

    override fun getLayoutId(): Int = R.layout.fragment_beautify

    private fun showToast(text: String) {
        ToastUtils.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
    }

    // 观看【激励视频】回调类
    private val listener = BeautifyCallbackListener()

    // 观看【激励视频】回调类
    inner class BeautifyCallbackListener : RewardVideoAdListener {
        // Only a verified reward continues to the model dialog; an unverified one ends the flow
        // without a message.
        override fun onRewardVerify(verified: Boolean) {
            if (!verified) return
            // 激励视频结束后弹出分类弹窗
            showCategoryDialog()
        }
    }

    // 刷新用户信息并显示美化成功的Toast
    private fun showSuccess() {
        // Posts true on the "livedata_userinfo" channel whenever the observed user info is null.
        // The success toast below does not wait for this observer.
        AccountManager.observeUserInfo(this, false) {
            // 用户信息为空时发送通知
            if (it == null) {
                LiveDataBus.channelOf<Boolean>("livedata_userinfo", Boolean::class.java)
                    .post(true)
            }
        }
        ToastUtils.makeSuccess(
            requireContext(),
            getString(R.string.beautify_success),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * 以下阶梯式验证
     **/

    // 验证用户是否可以执行下一路改图
    private fun checkVipAndBeautify() {
        // A tap that did not first set firstInfo does nothing.
        val info = firstInfo ?: return
        // 是否需要【激励视频】完成后进行下一步操作
        var next = false
        // 是否需要【权限】完成后进行下一步操作
        permissionHelper?.requestFromFragment(this) {
            ModelHdImageHelper.checkAndRun(requireContext(), loadingDialog, {

                // For a VIP-only model of an object type, a user without model VIP is turned away
                // unless free video uses remain. For example, vipType 1, type "pet", no model VIP
                // and hasVideoBeautify true sets next to true, and the character block below is
                // skipped. A vipType 0 model skips both blocks, so next stays false.
                if (info.vipType == 1 &&
                    (info.type == "car" ||
                            info.type == "motor" ||
                            info.type == "skate" ||
                            info.type == "skin" ||
                            info.type == "pet")
                ) {
                    if (!AccountManager.isModelVip()) {
                        // 判断是否还能继续使用免费视资格
                        if (!AccountManager.hasVideoBeautify()) {
                            ToastUtils.showToast(R.string.beautify_no_model_vip)
                            return@checkAndRun false
                        } else {
                            // 剩余免费次数
                            next = true
                        }
                    }
                }

                // Character models use the same rule, but they test character VIP and show a
                // different toast.
                if (info.vipType == 1 &&
                    (info.type == "characterMale" ||
                            info.type == "characterFemale" ||
                            info.type == "characterCommon" ||
                            info.type == "characterMaleBaby" ||
                            info.type == "characterFemaleBaby")
                ) {
                    if (!AccountManager.isCharacterVip()) {
                        // 判断是否还能继续使用免费视资格
                        if (!AccountManager.hasVideoBeautify()) {
                            ToastUtils.showToast(R.string.beautify_no_character_vip)
                            return@checkAndRun false
                        } else {
                            // 剩余免费次数
                            next = true
                        }
                    }
                }

                true
            }, {
                // next, set by the check lambda above, decides whether a reward video must come
                // before the model dialog. The dialog shows the user's remaining
                // videoBeautifyCount.
                if (next) {
                    RewardAdManager.requestPermission(requireActivity().applicationContext)
                    val count = AccountManager.getUserModel()?.videoBeautifyCount.toString()
                    MessageDialog(requireActivity())
                        .setup(
                            getString(R.string.beautify_ad_video, count),
                            "超人限时活动",
                            "观看视频",
                            "不美化了",
                            confirmListener = object : MessageDialog.OnButtonClickListener {
                                override fun onClick(v: View, dialog: MessageDialog) {
                                    // The confirm button dismisses the prompt and loads the reward
                                    // video. BeautifyCallbackListener then opens the model dialog
                                    // once the reward is verified.
                                    dialog.dismiss()
                                    // 加载【激励视频】，完成后弹出分类弹窗
                                    RewardAdManager.loadRewardVideoAd(
                                        requireActivity(),
                                        "YOUR_REWARD_AD_CODE_ID",
                                        AccountManager.getUserModel()?.id.toString(),
                                        listener
                                    )
                                }
                            }
                        )
                        .show()
                } else {
                    showCategoryDialog()
                }
            })
        }
    }

    // 替换文件
    private fun replaceFiles(files: List<BeautifyFileModel>?) {
        // Nothing to replace counts as success, so loading closes and the success path runs.
        if (files.isNullOrEmpty()) {
            loadingDialog.dismiss()
            showSuccess()
            return
        }
        BeautifyManager.beautifyFile(files, requireContext(), this).observe(this) {
            // A null result closes loading without a message. False shows the replace-failed
            // toast, and true reports success.
            if (it == null) {
                loadingDialog.dismiss()
                return@observe
            }
            // 判断是否替换完成
            if (!it) {
                loadingDialog.dismiss()
                showToast(getString(R.string.beautify_failed_file_replace))
                return@observe
            }
            loadingDialog.dismiss()
            showSuccess()
        }
    }

    // 确认替换参数是否并不足够
    private fun checkParams(params: List<BeautifyParamModel>?, files: List<BeautifyFileModel>?) {
        // Parameters are required; a null or empty list aborts with a toast before any validation.
        if (params.isNullOrEmpty()) {
            loadingDialog.dismiss()
            showToast(getString(R.string.beautify_can_no_get_params))
            return
        }
        BeautifyManager.validateParams(params, requireContext())
            .observe(this) {
                if (it == null) {
                    loadingDialog.dismiss()
                    return@observe
                }
                // 判断是否符合
                if (!it) {
                    loadingDialog.dismiss()
                    showToast(getString(R.string.beautify_failed_params_exception))
                    return@observe
                }
                // Files are replaced only after validateParams reports true.
                replaceFiles(files)
            }
    }

    // 展示类别弹窗
    private fun showCategoryDialog() {
        val category = category ?: return
        // The dialog is built once from the category's popup settings and reused. Its listener is
        // this fragment, so picks come back to onInfoClick.
        if (beautifyDialog == null) {
            beautifyDialog =
                BeautifyDialog.newInstance(category.popupType, category.popupDisplayId)
            beautifyDialog?.setListener(this)
        }
        beautifyDialog?.show(childFragmentManager, "BeautifyFragment")
    }

    // 数据1：被替换的模型ID
    // 数据2：替代品的模型ID
    private fun requestBeautifyData(first: InfoModel, second: InfoModel) {
        // Every exit path of this chain dismisses this loading dialog. That happens here on null
        // data, or later in checkParams or replaceFiles.
        loadingDialog.showMessage(R.string.beautify_loading)
        // On API 30 and above, an extra toast warns that beautifying may take longer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ToastUtils.showToast("美化过程可能会稍微久一点点！")
        }
        // The first model's type is sent as the module type for both ids.
        BeautifyManager.getBeautifyModelData(first.id, second.id, first.type, this)
            .observe(this) {
                if (it != null) {
                    checkParams(it.params, it.files)
                } else {
                    loadingDialog.dismiss()
                }
            }
    }

    private fun setupList() {
        val category = category
        // lineDisplay sets the column count, or 2 when category is null. For example, lineDisplay
        // 3 gives a three-column grid and a decoration spaced for 3.
        val span = category?.lineDisplay ?: 2
        // 初始化列表配置
        val adapter = MultiTypeAdapter(requireContext())
        this.adapter = adapter
        // 创建布局
        val layoutManager = GridLayoutManager(context, span)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // A repeated callback replaces the spacing decoration instead of adding another.
        while (binding.recyclerView.itemDecorationCount > 0) binding.recyclerView.removeItemDecorationAt(0)
        binding.recyclerView.addItemDecoration(GridSpaceDecoration(dpToPx(6f), span))
        binding.recyclerView.setHasFixedSize(true)
        // 适配器增加模块点击事件
        val list = mutableListOf<BaseBannerAdapter<*, BaseViewHolder>>()
        //  1.插入-福利banner
        if (AppConfigManager.INSTANCE.isShowWelfare && showAd && !AccountManager.isModelVip()) {
            list.add(
                WelfareBannerAdapter(requireContext()) {
                    ActivityNavigator.startActivity(
                        requireActivity(),
                        WelfareActivity::class.java
                    )
                }
            )
        }
        //  2.插入-背景照片或列表
        if (category != null) {
            // The match ignores case, so keyword "bmw" keeps an item named "BMW X5".
            category.items?.filter { keyword.isEmpty() || it.name.contains(keyword, true) }?.forEach {
                list.add(
                    BeautifyItemBinder(category, it, BeautifyItemBinder.ItemType.VIEW) { state, info ->
                        if (state == 1) {
                            firstInfo = info
                            // 进行vip验证
                            checkVipAndBeautify()
                        } else {
                            // 显示图片选项
                            ModelHdImageHelper.showImageOptions(requireActivity(), info)
                        }
                    }
                )
            }
        }
        // Clearing first keeps a repeated setupList from duplicating items.
        adapter.clear()
        adapter.addItems(list, true)
    }

    /**
     * initView reads back the same keys that newInstance writes.
     */
    companion object {
        private const val TYPE_KEY = "type_key"
        private const val CID_KEY = "cid_key"
        private const val SHOW_AD_KEY = "show_ad_key"
        private const val KEYWORD_KEY = "keyword_key"

        /**
         * showAd defaults to false, which hides the welfare banner; a keyword lists only the models
         * whose name holds it.
         */
        fun newInstance(type: String, cid: Int, showAd: Boolean = false, keyword: String = ""): Fragment {
            // Values travel in the arguments bundle, which the fragment keeps when it is
            // recreated.
            val fragment = BeautifyFragment()
            val bundle = Bundle().apply {
                putString(TYPE_KEY, type)
                putInt(CID_KEY, cid)
                putBoolean(SHOW_AD_KEY, showAd)
                putString(KEYWORD_KEY, keyword)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
