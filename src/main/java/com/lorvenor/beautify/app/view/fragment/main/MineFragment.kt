/*
 * Shows the account page of the main screen: login state, nickname, avatar and per-feature VIP
 * status, plus entries for help, support, settings, joining a group and sharing. initView wires
 * the click handlers, paints the header once through refreshUserInfo, and subscribes to the
 * "livedata_userinfo" bus channel. After that, any post on that channel repaints the same views,
 * and so does a successful login started from here. Login state and VIP flags are read from
 * AccountManager on every refresh rather than kept in the fragment. The group list is fetched
 * through MineViewModel on first use and kept in qunDialog for later taps.
 */
package com.lorvenor.beautify.app.view.fragment.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.beautify.app.manager.AppConfigManager
import com.lorvenor.beautify.app.model.sys.QunModel
import com.lorvenor.beautify.app.model.user.UserModel
import com.lorvenor.beautify.app.view.activity.beautify.BeautifyHelpActivity
import com.lorvenor.beautify.app.view.activity.kefu.KefuActivity
import com.lorvenor.beautify.app.view.activity.login.LoginActivity
import com.lorvenor.beautify.app.view.activity.reduction.ReductionActivity
import com.lorvenor.beautify.app.view.activity.setting.SettingActivity
import com.lorvenor.beautify.app.view.viewmodel.MineViewModel
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.dialog.ChoiceBottomSheet
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.common.utils.QqUtils
import com.lorvenor.library.utils.ResUtils
import com.lorvenor.library.utils.ToastUtils

import app.browser.ActivityNavigator
import app.bus.LiveDataBus
import app.databinding.FragmentMineBinding
import app.dialog.BugVipDialog

import imageloader.GlideApp

/**
 * Implements View.OnClickListener itself, so one onClick handles all the menu rows by view id.
 */
class MineFragment : BaseFragment<MineViewModel, FragmentMineBinding>(), View.OnClickListener {

    companion object {
        /**
         * Factory with no arguments: the fragment takes no bundle and reads all its state from the
         * managers.
         */
        fun newInstance(): Fragment {
            return MineFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Set only after the group list loads with a non-null result, so a failed load leaves it null
     * and the next tap fetches again.
     */
    private var qunDialog: ChoiceBottomSheet? = null

    override fun initView(savedInstanceState: Bundle?) {
        this.binding.avatarImage.setOnClickListener { onAvatarClick(it) }
        this.binding.tvLogin.setOnClickListener { onNicknameClick(it) }
        // Paints the header before subscribing, so the page is correct even if nothing is ever
        // posted on the bus.
        this.refreshUserInfo()
        this.observeUserInfo()

        binding.userModVipLayout.setOnClickListener(this)
        binding.userClothVipLayout.setOnClickListener(this)
        binding.tvHelp.setOnClickListener(this)
        binding.tvKefu.setOnClickListener(this)
        binding.tvReduction.setOnClickListener(this)
        binding.tvSetting.setOnClickListener(this)
        binding.tvQqQun.setOnClickListener(this)
        binding.tvShare.setOnClickListener(this)
    }

    override fun loadData() {
    }

    /**
     * 需要登录
     */
    private fun requireLogin(showTip: Boolean = false) {
        if (showTip) {
            ToastUtils.show("请先登录账号后再试！")
        }
        // Opens the login screen with this fragment as host, and the callback refreshes the header
        // on success. Avatar and nickname taps pass no tip, while the gated menu rows pass true to
        // show a toast first.
        LoginActivity.start(requireActivity(), this) { onLoginSuccess(it) }
    }

    /**
     * 登录成功
     */
    private fun onLoginSuccess(user: UserModel) {
        this.refreshUserInfo()
    }

    /**
     * 点击头像
     */
    private fun onAvatarClick(view: View) {
        // Acts only when there is no token; when one exists, the tap does nothing.
        if (!AccountManager.hasToken()) {
            this.requireLogin()
        }
    }

    /**
     * 点击登录
     */
    private fun onNicknameClick(view: View) {
        if (!AccountManager.hasToken()) {
            this.requireLogin()
        }
    }

    /**
     * 监听用户信息变化
     */
    private fun observeUserInfo() {
        // Observed with the fragment as lifecycle owner. The posted Boolean is ignored, so any
        // post at all triggers a full refresh.
        LiveDataBus.channelOf("livedata_userinfo", Boolean::class.java).observe(this) {
            onUserInfoChanged(it)
        }
    }

    /**
     * 用户信息有变化
     */
    private fun onUserInfoChanged(value: Boolean?) {
        this.refreshUserInfo()
    }

    /**
     * 刷新用户信息
     */
    private fun refreshUserInfo() {
        // Both branches set visibility, type labels and colors for the nickname and the three
        // feature rows, so repeated calls after a login or logout leave no stale label text or
        // colors.
        if (!AccountManager.isLoggedIn()) {
            /* 未登录 */
            this.binding.tvNick.visibility = View.GONE
            this.binding.tvId.visibility = View.GONE
            this.binding.tvLogin.visibility = View.VISIBLE

            this.binding.tvNick.setTextColor(ResUtils.getColor(R.color.black))
            this.binding.tvModelType.text = this.getString(R.string.mine_ordinary_text)
            this.binding.tvModelType.setTextColor(ResUtils.getColor(R.color.black))
            this.binding.tvModel.setTextColor(ResUtils.getColor(R.color.black))

            this.binding.tvNick.setTextColor(ResUtils.getColor(R.color.black))
            this.binding.tvClothType.text = this.getString(R.string.mine_ordinary_text)
            this.binding.tvClothType.setTextColor(ResUtils.getColor(R.color.black))
            this.binding.tvCloth.setTextColor(ResUtils.getColor(R.color.black))

            this.binding.tvNick.setTextColor(ResUtils.getColor(R.color.black))
            this.binding.tvDiyType.text = this.getString(R.string.mine_ordinary_text)
            this.binding.tvDiyType.setTextColor(ResUtils.getColor(R.color.black))
            this.binding.tvDiy.setTextColor(ResUtils.getColor(R.color.black))

            this.binding.avatarImage.setImageResource(R.drawable.ic_empty_avatar)
        } else {
            // Here isLoggedIn is taken to mean a user model is stored; the non-null assertion
            // throws if there is none.
            val model = AccountManager.getUserModel()!!
            this.binding.tvNick.visibility = View.VISIBLE
            this.binding.tvId.visibility = View.VISIBLE
            this.binding.tvLogin.visibility = View.GONE

            // The quota line is shown only when config enables free beautify and the user lacks at
            // least one of the two VIPs. For example, nickname "abc", id 42 and 3 uses left give
            // "abc(42)" and "您今日剩余3次美化机会". Holding both VIPs gives "abc" and "UID:42" instead.
            if (AppConfigManager.INSTANCE.isFreeBeautify() && !(AccountManager.isModelVip() && AccountManager.isCharacterVip())) {
                this.binding.tvNick.text = model.nickname + String.format("(%d)", model.id)
                this.binding.tvId.text = String.format(
                    "您今日剩余%d次美化机会",
                    model.videoBeautifyCount
                )
            } else {
                this.binding.tvNick.text = model.nickname
                this.binding.tvId.text = String.format("UID:%d", model.id)
            }

            // The three type labels follow the flags in model.userVip, while the buy cards below
            // follow the AccountManager checks. Each of these branches also sets the nickname
            // color, so the last block, diyType, decides its final color.
            if (model.userVip.modelType) {
                this.binding.tvNick.setTextColor(ResUtils.getColor(R.color.vip_name_color))
                this.binding.tvModelType.text = this.getString(R.string.mine_vip_text)
                this.binding.tvModelType.setTextColor(ResUtils.getColor(R.color.vip_color))
                this.binding.tvModel.setTextColor(ResUtils.getColor(R.color.vip_color))
            } else {
                this.binding.tvNick.setTextColor(ResUtils.getColor(R.color.black))
                this.binding.tvModelType.text = this.getString(R.string.mine_ordinary_text)
                this.binding.tvModelType.setTextColor(ResUtils.getColor(R.color.black))
                this.binding.tvModel.setTextColor(ResUtils.getColor(R.color.black))
            }

            if (model.userVip.characterType) {
                this.binding.tvNick.setTextColor(ResUtils.getColor(R.color.vip_name_color))
                this.binding.tvClothType.text = this.getString(R.string.mine_vip_text)
                this.binding.tvClothType.setTextColor(ResUtils.getColor(R.color.vip_color))
                this.binding.tvCloth.setTextColor(ResUtils.getColor(R.color.vip_color))
            } else {
                this.binding.tvNick.setTextColor(ResUtils.getColor(R.color.black))
                this.binding.tvClothType.text = this.getString(R.string.mine_ordinary_text)
                this.binding.tvClothType.setTextColor(ResUtils.getColor(R.color.black))
                this.binding.tvCloth.setTextColor(ResUtils.getColor(R.color.black))
            }

            if (model.userVip.diyType) {
                this.binding.tvNick.setTextColor(ResUtils.getColor(R.color.vip_name_color))
                this.binding.tvDiyType.text = this.getString(R.string.mine_vip_text)
                this.binding.tvDiyType.setTextColor(ResUtils.getColor(R.color.vip_color))
                this.binding.tvDiy.setTextColor(ResUtils.getColor(R.color.vip_color))
            } else {
                this.binding.tvNick.setTextColor(ResUtils.getColor(R.color.black))
                this.binding.tvDiyType.text = this.getString(R.string.mine_ordinary_text)
                this.binding.tvDiyType.setTextColor(ResUtils.getColor(R.color.black))
                this.binding.tvDiy.setTextColor(ResUtils.getColor(R.color.black))
            }

            // Loads the remote avatar cropped to a circle, falling back to the empty-avatar
            // drawable on error.
            GlideApp.with(this)
                .load(model.picture)
                .circleCrop()
                .error(R.drawable.ic_empty_avatar)
                .into(this.binding.avatarImage)
        }
        // Runs in both login states; each card shows either the "opened" text or an offer to open.
        if (AccountManager.isModelVip()) {
            binding.userModVipBuyTv.text = this.getString(R.string.mine_vip_open)
            binding.userModVipDesTv.text = this.getString(R.string.mine_model_vip)
        } else {
            binding.userModVipBuyTv.text = this.getString(R.string.mine_vip_goto_open)
            binding.userModVipDesTv.text = this.getString(R.string.mine_open_model_vip)
        }
        if (AccountManager.isCharacterVip()) {
            binding.userClothVipBuyTv.text = this.getString(R.string.mine_vip_open)
            binding.userClothVipDesTv.text = this.getString(R.string.mine_character_vip)
        } else {
            binding.userClothVipBuyTv.text = this.getString(R.string.mine_vip_goto_open)
            binding.userClothVipDesTv.text = this.getString(R.string.mine_open_character_vip)
        }
    }

    override fun onClick(v: View?) {
        // The view is asserted non-null; only the ids registered in initView are handled here.
        when (v!!.id) {
            R.id.user_mod_vip_layout -> {
                // 模特vip
                if (AccountManager.isModelVip()) {
                    ToastUtils.showRes(R.string.mine_model_vip)
                    return
                }
                if (AccountManager.isLoggedIn()) {
                    // The purchase offer comes from app config by product key; when no entry
                    // exists, the tap does nothing.
                    val commodityInfo = AppConfigManager.INSTANCE.getCommodityInfo("commodity_type_1")
                    if (commodityInfo != null) {
                        BugVipDialog(requireContext(), BugVipDialog.ProductKind.Model, commodityInfo)
                            .show()
                    }
                } else {
                    requireLogin(true)
                }
            }
            R.id.user_cloth_vip_layout -> {
                // 角色Vip
                if (AccountManager.isCharacterVip()) {
                    ToastUtils.showRes(R.string.mine_character_vip)
                    return
                }
                if (AccountManager.isLoggedIn()) {
                    val commodityInfo = AppConfigManager.INSTANCE.getCommodityInfo("commodity_type_2")
                    if (commodityInfo != null) {
                        BugVipDialog(requireContext(), BugVipDialog.ProductKind.Character, commodityInfo)
                            .show()
                    }
                } else {
                    requireLogin(true)
                }
            }
            R.id.tv_help -> {
                ActivityNavigator.startActivity(requireActivity(), BeautifyHelpActivity::class.java)
            }
            R.id.tv_kefu -> {
                ActivityNavigator.startActivity(requireActivity(), KefuActivity::class.java)
            }
            R.id.tv_reduction -> {
                // The reduction and group rows need login and prompt with a tip otherwise, while
                // help, support and settings open without login.
                if (AccountManager.isLoggedIn()) {
                    ActivityNavigator.startActivity(requireActivity(), ReductionActivity::class.java)
                } else {
                    requireLogin(true)
                }
            }
            R.id.tv_setting -> {
                ActivityNavigator.startActivity(requireActivity(), SettingActivity::class.java)
            }
            R.id.tv_qq_qun -> {
                if (AccountManager.isLoggedIn()) {
                    showQunDialog()
                } else {
                    requireLogin(true)
                }
            }
            R.id.tv_share -> {
                // The clipboard service is fetched with a nullable cast, and the share text from
                // config is copied only when the service is available.
                val cm: ClipboardManager? =
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clipData: ClipData = ClipData.newPlainText("appshare", AppConfigManager.INSTANCE.getShareContent())
                if (cm != null) {
                    cm.setPrimaryClip(clipData)
                }
                val msg = "下载地址已经复制，赶快分享给您的好友吧"
                ToastUtils.show(msg)
            }
        }
    }


    private fun showQunDialog() {
        // Reuses the sheet built earlier, so later taps skip the network load.
        if (qunDialog != null) {
            qunDialog?.show()
            return
        }
        // The loading dialog from BaseFragment stays up until the observer first fires.
        loadingDialog.showWithMessage("加载群信息..")
        viewModel.loadQunList()
            .observe(this, Observer {
                loadingDialog.dismiss()
                // A null list means the load failed; nothing is cached, so the user can retry.
                if (it == null) {
                    ToastUtils.show("获取不到群信息")
                    return@Observer
                }

                val list: ArrayList<String> = ArrayList()

                // Sheet rows are the group names in list order, so a row position maps to the same
                // index in the loaded list.
                for (s in it) {
                    list.add(s.name)
                }


                val itemClickListener = object : ChoiceBottomSheet.OnItemClickListener {
                    private fun showJoinDialog(models: List<QunModel>, index: Int) {
                        val model = models[index]
                        // The dialog shows the group's description, and confirming hands the group
                        // key to QqUtils to open it in QQ.
                        val md = MessageDialog(requireContext())
                        md.setup(
                            model.desc,
                            positiveText = "加入",
                            cancelText = "取消",
                            confirmListener = object : MessageDialog.OnButtonClickListener {
                                override fun onClick(v: View, dialog: MessageDialog) {
                                    QqUtils.openQqQrCode(requireContext(), model.key)
                                }
                            }
                        ).show()
                    }

                    override fun onItemSelected(
                        position: Int,
                        v: View,
                        dialog: ChoiceBottomSheet
                    ) {
                        // Here `it` is the group list loaded by the observer, not a click
                        // argument. The 100 ms delay posts the join dialog so it opens after the
                        // sheet's click handling finishes.
                        v.postDelayed({ showJoinDialog(it, position) }, 100)
                    }

                }

                qunDialog = ChoiceBottomSheet(requireContext(), list, itemClickListener)
                qunDialog?.show()

            })
    }
}
