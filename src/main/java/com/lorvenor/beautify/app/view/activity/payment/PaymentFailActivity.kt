/*
 * Shows the payment failure page, with an optional description from the launch intent replacing
 * the layout text. Leaving by the back button or the finish button calls finish, which first calls
 * ActivityStack.finishAll.
 */
package com.lorvenor.beautify.app.view.activity.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.smalls.chaoren.q.R
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.base.SimpleViewModel
import app.databinding.ActivityPaymentFailBinding
import activity.ActivityStack

class PaymentFailActivity : BaseActivity<SimpleViewModel, ActivityPaymentFailBinding>() {
    override fun initView() {

    }

    override fun initData() {
    }

    override fun finish() {
        // Both buttons lead here; PaymentActivity adds itself to ActivityStack in its onCreate.
        ActivityStack.finishAll()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLightMode()
        setContentView(R.layout.activity_payment_fail)

        // A null desc, which every call in PaymentActivity passes, leaves the layout's text
        // unchanged.
        intent.getStringExtra(EXTRA_DESC)?.let {
            binding.tvDesc.text = it
        }
        binding.titleBarView.setOnBackClickListener {
            finish()
        }
        binding.tvFinish.setOnClickListener {
            finish()
        }
    }

    companion object {
        private const val EXTRA_DESC = "desc"
        fun start(context: Context, desc: String?) {
            val i = Intent(context, PaymentFailActivity::class.java)
                .putExtra(EXTRA_DESC, desc)
            context.startActivity(i)
        }
    }
}
