/*
 * Shows the payment success page for the commodity passed under PaymentActivity.EXTRA_GOODS,
 * choosing the tip text by the commodity code. As on the fail page, every exit goes through
 * finish, which calls ActivityStack.finishAll first.
 */
package com.lorvenor.beautify.app.view.activity.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.model.commodity.CommodityInfoModel
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.base.SimpleViewModel
import app.databinding.ActivityPaymentSuccessBinding
import activity.ActivityStack

class PaymentSuccessActivity : BaseActivity<SimpleViewModel, ActivityPaymentSuccessBinding>() {

    override fun initView() {
    }

    override fun initData() {
    }

    override fun finish() {
        // This also runs when the extra is missing, so that case clears the stack too.
        ActivityStack.finishAll()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLightMode()
        setContentView(R.layout.activity_payment_success)

        val goods = intent.getParcelableExtra<CommodityInfoModel>(PaymentActivity.EXTRA_GOODS)
        // A missing commodity closes the page at once, before any view is set up.
        if (goods == null) {
            finish()
            return
        }

        // The three codes are distinct, so at most one branch sets the text. Any other code, for
        // example commodity_type_4, keeps the layout's default tip.
        if (goods.code == "commodity_type_1") {
            binding.payTipText.setText(R.string.payment_buy_mod_vip)
        }

        if (goods.code == "commodity_type_2") {
            binding.payTipText.setText(R.string.payment_buy_character_vip)
        }
        if (goods.code == "commodity_type_3") {
            binding.payTipText.setText(R.string.payment_buy_mod_diy_vip)
        }


        binding.titleBarView.setOnBackClickListener { finish() }
        binding.finishText.setOnClickListener { finish() }
    }

    companion object {
        fun start(model: CommodityInfoModel, context: Context) {
            val i = Intent(context, PaymentSuccessActivity::class.java)
            // Uses PaymentActivity's key, so onCreate above reads the commodity with the same
            // constant.
            i.putExtra(PaymentActivity.EXTRA_GOODS, model)
            context.startActivity(i)
        }
    }
}
