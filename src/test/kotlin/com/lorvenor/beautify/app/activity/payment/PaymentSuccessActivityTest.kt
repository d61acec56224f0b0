package com.lorvenor.beautify.app.activity.payment

import android.content.Intent
import com.lorvenor.beautify.app.model.commodity.CommodityInfoModel
import com.smalls.chaoren.q.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.Launch

@RunWith(RobolectricTestRunner::class)
class PaymentSuccessActivityTest {

    private fun start(goods: CommodityInfoModel?) = Robolectric.buildActivity(PaymentSuccessActivity::class.java,
        Intent(Launch.app, PaymentSuccessActivity::class.java).apply { goods?.let { putExtra("goods", it) } }).setup().get()

    @Test
    fun showsTheBoughtVipAndClosesOnDoneOrBackOrWithoutGoods() {
        assertTrue(start(null).isFinishing)

        val clothing = CommodityInfoModel("commodity_type_2", "服装VIP", "9.90")
        val screen = start(clothing)
        assertEquals(screen.getString(R.string.payment_buy_character_vip), screen.binding.payTipText.text.toString())
        screen.binding.finishText.performClick()
        assertTrue(screen.isFinishing)

        val back = start(clothing)
        back.binding.titleBarView.backText.performClick()
        assertTrue(back.isFinishing)
    }
}
