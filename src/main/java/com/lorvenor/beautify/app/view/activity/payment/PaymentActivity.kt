/*
 * Runs the checkout for one commodity passed in the launch intent. The user picks a payment
 * channel and confirms a no-refund notice. The view model then creates an order, whose pay URL is
 * loaded in the WebView or handed to QqUtils. The WebView client passes non-web URLs out to other
 * apps. When the user comes back, onResume finds the stored orderModel, clears it and polls the
 * order state every 5 seconds until success or until the retries run out; handlePayResult then
 * opens the success or fail page.
 */
package com.lorvenor.beautify.app.view.activity.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.beautify.app.model.commodity.CommodityInfoModel
import com.lorvenor.beautify.app.model.commodity.OrderModel
import com.lorvenor.beautify.app.model.commodity.OrderStateModel
import com.lorvenor.beautify.app.view.viewmodel.PaymentViewModel
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.common.utils.QqUtils
import com.lorvenor.library.utils.AppUtils
import com.lorvenor.library.utils.ToastUtils
import app.databinding.ActivityPaymentBinding
import activity.ActivityStack
import java.net.URISyntaxException

class PaymentActivity : BaseActivity<PaymentViewModel, ActivityPaymentBinding>() {

    /**
     * Set in onCreate from the launch extra before setContentView; read by initView's labels and
     * by every channel click handler.
     */
    private lateinit var commodityInfo: CommodityInfoModel
    /**
     * Holds the order from startPayment until the next onResume; non-null means a payment is
     * pending and its state still has to be checked.
     */
    private var orderModel: OrderModel? = null

    /**
     * 轮询订单状态
     */
    private fun pollOrderState(orderNo: String, count: Int) {
        // Each call observes a fresh checkOrder result. A count of 3 from onResume allows at most
        // four checks; the last one, made with count 0, is handled whatever its state.
        viewModel.checkOrder(orderNo).observe(this) {
            // 检查订单状态接口异常，跳转支付失败页面
            if (it == null) {
                loadingDialog.dismiss()
                PaymentFailActivity.start(this,null)
                return@observe
            }
            // 支付成功或达到最大支付查询次数，不会再去查询订单状态
            if (it.isPaySuccess || count <= 0) {
                handlePayResult(it)
            } else {
                // 5 秒后再查询一次，递归调用，查询次数减1
                binding.tvGoodsName.postDelayed({
                    pollOrderState(orderNo, count - 1)
                }, 5000)
            }
        }
    }

    /**
     * 处理订单支付结果
     */
    private fun handlePayResult(orderInfo: OrderStateModel) {
        loadingDialog.dismiss()
        if (orderInfo.isPaySuccess) {
            // 支付成功，更新会员信息
            AccountManager.observeUserInfo(this, false){}
            PaymentSuccessActivity.start(commodityInfo, this)
        } else {
            PaymentFailActivity.start(this,null)
        }
    }

    private fun showPayConfirmDialog(payChannel: String, goodsCode: String) {
        // A loading dialog may still be showing here; it is closed before the confirmation dialog
        // opens.
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        MessageDialog(this).setup(
            message = "该产品为虚拟产品，出售后无法退款，请您须知！\n\n如果5分钟内没到账，请重新登录软件！",
            positiveText = "立即购买",
            positiveListener = object : MessageDialog.OnButtonClickListener {
                override fun onClick(view: View, dialog: MessageDialog) {
                    dialog.dismiss()
                    loadingDialog.showMessage(R.string.payment_make_order_loading)
                    // The order is placed only after the user confirms. The loading message covers
                    // the request and is dismissed as soon as any result arrives.
                    viewModel.unifiedOrder(this@PaymentActivity, payChannel, goodsCode).observe(this@PaymentActivity) {
                        loadingDialog.dismiss()
                        // A null result, a missing payRequest and a blank URL all count as
                        // failure; for example, a null result makes the whole chain null and
                        // isNullOrBlank true. That is why it!! below cannot be null.
                        if (it?.payRequest?.url.isNullOrBlank()) {
                            ToastUtils.showError(R.string.payment_make_order_failed)
                        } else {
                            startPayment(it!!)
                        }
                    }
                }
            },
            negativeListener = CancelPayListener()
        ).show()
    }

    private fun startPayment(orderModel: OrderModel) {
        // Stored first so that onResume, which runs when the user returns from the paying app,
        // knows which order to check.
        this.orderModel = orderModel
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        loadingDialog.showMessage(R.string.payment_pay_loading)
        val header = HashMap<String, String>()
        // The header is sent only with the WebView request; the QqUtils branch does not use it.
        header["Referer"] = "http://payment.example/"
        // Non-null here because showPayConfirmDialog calls this only when the URL is non-blank.
        val url = orderModel.payRequest?.url!!
        // URLs on this host go to QqUtils.shareUrlViaQq instead of the WebView. All other URLs
        // load in the WebView, whose client handles any redirect to an app.
        if (url.contains("qpay.qq.com")) {
            QqUtils.shareUrlViaQq(this@PaymentActivity, url)
        } else {
            binding.webView.loadUrl(url, header)
        }
    }


    override fun initView() {
        binding.titleBarView.setTitleText(getString(R.string.payment_title_pay))
        binding.titleBarView.setOnBackClickListener {
                onBackPressed()
            }
        binding.tvGoodsName.text = commodityInfo.name
        binding.tvGoodsPrice.text = getString(R.string.payment_txt_goods_price, commodityInfo.value)

        binding.layoutWxPay.setOnClickListener {
            // Each channel first checks that a matching app package is enabled, and stops with a
            // warning if none is. The channel string passed on is what unifiedOrder receives.
            if (!AppUtils.isAppEnabled("com.tencent.mm")) {
                ToastUtils.showWarning(R.string.payment_no_install_wechat)
                return@setOnClickListener
            }
            showPayConfirmDialog("wechat", commodityInfo.code)
        }
        binding.layoutAliPay.setOnClickListener {
            if (!AppUtils.isAppEnabled("com.eg.android.AlipayGphone")) {
                ToastUtils.showWarning(R.string.payment_no_install_alipay)
                return@setOnClickListener
            }
            showPayConfirmDialog("alipay", commodityInfo.code)
        }
        binding.layoutQqPay.setOnClickListener {
            // Any one of these three packages being enabled is enough for this channel.
            if (!AppUtils.isAppEnabled("com.tencent.mobileqq")
                && !AppUtils.isAppEnabled("com.tencent.tim")
                && !AppUtils.isAppEnabled("com.tencent.qqlite")
            ) {
                ToastUtils.showWarning(R.string.payment_no_install_wechat)
                return@setOnClickListener
            }
            showPayConfirmDialog("qq", commodityInfo.code)
        }
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLightMode()
        // Registered in ActivityStack; the fail and success pages call ActivityStack.finishAll
        // when they finish.
        ActivityStack.addActivity(this)

        val goods = intent.getParcelableExtra<CommodityInfoModel>(EXTRA_GOODS)
        // With no goods there is nothing to pay for, so the screen leaves before the layout is
        // set, and commodityInfo stays uninitialised.
        if (goods == null) {
            onBackPressed()
            return
        }
        commodityInfo = goods
        setContentView(R.layout.activity_payment)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                // Any certificate error cancels that load instead of proceeding.
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.d("PaymentActivity", "访问的url地址：${url}")
                try {
                    if (url.startsWith("intent://")) {
                        try {
                            val intent = Intent.parseUri(
                                url,
                                Intent.URI_INTENT_SCHEME
                            )
                            // Adding BROWSABLE and clearing the component and selector means only
                            // activities that accept browsable links can match, not a component
                            // named in the URL.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            val resolves = packageManager.queryIntentActivities(intent, 0)
                            if (resolves.isNotEmpty()) {
                                startActivityIfNeeded(
                                    intent,
                                    -1
                                )
                            }
                            return true
                        } catch (e: URISyntaxException) {
                            e.printStackTrace()
                        }
                    }
                    if (url.startsWith("http") || url.startsWith("ftp")) {
                        return super.shouldOverrideUrlLoading(view, url)
                    } else {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        } catch (e: Exception) {
                            // A launch failure, such as no app for the scheme, only shows a toast;
                            // returning true still stops the WebView from loading that URL.
                            ToastUtils.showInfo("您所打开的第三方App未安装！")
                        }
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached only when an unexpected exception escapes the branches above.
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    /**
     * 当从浏览器跳转到另一个app再跳转回我们的app时，会执行这个
     * 此时loadingDialog默认还在展示的，所以这里要先关掉，然后打开新的到等待动画
     */
    override fun onResume() {
        super.onResume()
        // onResume also runs on first start and after any pause; this check means polling starts
        // only after startPayment has stored an order.
        if (orderModel != null) {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
            loadingDialog.showMessage(R.string.payment_select_order_state_loading)
            pollOrderState(orderModel!!.orderNo, 3)
            // Cleared at once, so a later resume does not start a second polling chain for the
            // same order.
            orderModel = null
        }
    }

    companion object {
        /**
         * This key is shared with PaymentSuccessActivity, which reads the commodity back from its
         * own intent under the same constant.
         */
        const val EXTRA_GOODS = "goods"
        fun start(model: CommodityInfoModel, context: Context) {
            val i = Intent(context, PaymentActivity::class.java)
            i.putExtra(EXTRA_GOODS, model)
            context.startActivity(i)
        }
    }
}
