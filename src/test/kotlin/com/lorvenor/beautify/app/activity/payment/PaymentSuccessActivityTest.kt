/*
 * Robolectric tests of the payment success screen: it closes without goods, shows the tip for the
 * bought type, closes on done or back, and its launcher passes the goods along.
 */
package com.lorvenor.beautify.app.activity.payment

import android.app.Activity
import android.content.Intent
import com.lorvenor.beautify.app.model.commodity.CommodityInfoModel
import com.smalls.chaoren.q.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Launch

@RunWith(RobolectricTestRunner::class)
class PaymentSuccessActivityTest {

    /**
     * Builds and sets up the screen, adding the goods extra only when goods are given.
     */
    private fun start(goods: CommodityInfoModel?) = Robolectric.buildActivity(PaymentSuccessActivity::class.java,
        Intent(Launch.app, PaymentSuccessActivity::class.java).apply { goods?.let { putExtra("goods", it) } }).setup().get()

    @Test
    fun showsTheBoughtVipAndClosesOnDoneOrBackOrWithoutGoods() {
        // With no goods the screen finishes as soon as it is created.
        assertTrue(start(null).isFinishing)

        val clothing = CommodityInfoModel("commodity_type_2", "服装VIP", "9.90")
        val screen = start(clothing)
        // For commodity_type_2 the tip is the payment_buy_character_vip string.
        assertEquals(screen.getString(R.string.payment_buy_character_vip), screen.binding.payTipText.text.toString())
        screen.binding.finishText.performClick()
        assertTrue(screen.isFinishing)

        val back = start(clothing)
        back.binding.titleBarView.backText.performClick()
        assertTrue(back.isFinishing)
    }

    @Test
    fun theLauncherOpensTheSuccessScreenWithTheGoods() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PaymentSuccessActivity.start(CommodityInfoModel("commodity_type_1", "模型VIP", "9.90"), host)
        // The intent is recorded by the host's shadow rather than launched.
        val next = shadowOf(host).nextStartedActivity
        assertEquals(PaymentSuccessActivity::class.java.name, next.component!!.className)
        // The goods come back out of the intent with their code intact.
        assertEquals("commodity_type_1", next.getParcelableExtra<CommodityInfoModel>("goods")!!.code)
    }
}
