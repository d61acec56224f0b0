package com.lorvenor.beautify.app.activity.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.model.commodity.CommodityInfoModel
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.base.BaseViewModel
import app.databinding.ActivityPaymentSuccessBinding
import activity.ActivityStack

class PaymentSuccessActivity : BaseActivity<BaseViewModel, ActivityPaymentSuccessBinding>() {

    companion object Launcher {
        fun start(model: CommodityInfoModel, context: Context) {
            val intent = Intent(context, PaymentSuccessActivity::class.java)
            intent.putExtra("goods", model)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLightMode()
        setContentView(R.layout.activity_payment_success)
        // Without a "goods" extra the screen closes at once, and finish() still closes the
        // activities in ActivityStack.
        val goods = intent.getParcelableExtra<CommodityInfoModel>("goods") ?: kotlin.run { finish() ;return }
        // A code other than these three leaves the tip as the layout sets it.
        if(goods.code == "commodity_type_1"){
            binding.payTipText.setText(R.string.payment_buy_mod_vip)
        }
        if(goods.code == "commodity_type_2"){
            binding.payTipText.setText(R.string.payment_buy_character_vip)
        }
        if(goods.code == "commodity_type_3"){
            binding.payTipText.setText(R.string.payment_buy_mod_diy_vip)
        }

        binding.titleBarView.setOnBackClickListener(this@PaymentSuccessActivity::onCloseClick)
        binding.finishText.setOnClickListener(this::onDoneClick)
    }

    override fun initView() {
    }

    override fun initData() {
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onDoneClick(view: View) {
        finish()
    }

    /**
     * The back and done buttons and the missing-extra path all end here, so
     * ActivityStack.finishAll() runs before the activity closes.
     */
    override fun finish() {
        ActivityStack.finishAll()
        super.finish()
    }
}
