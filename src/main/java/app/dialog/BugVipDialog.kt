/*
 * Shows a bottom sheet that offers one purchasable commodity, styled for one of three product
 * kinds. The constructor fixes the kind and the commodity. onCreate attaches the inflated view and
 * fills it through bindContent, which uses the string set and background chosen by the kind and
 * shows the commodity's value in a formatted price line. Tapping the buy area hands the commodity
 * to PaymentActivity, and the close icon dismisses the sheet. The window is then stretched to full
 * width and pinned to the bottom of the screen.
 */
package app.dialog

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import app.databinding.DialogBugVipBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.model.commodity.CommodityInfoModel
import com.lorvenor.beautify.app.view.activity.payment.PaymentActivity
import com.lorvenor.library.utils.ScreenUtils

class BugVipDialog(
    context: Context,
    private val kind: ProductKind,
    private val commodity: CommodityInfoModel,
) : BottomSheetDialog(context) {

    /**
     * Selects which strings and background onCreate binds; each constant maps to exactly one
     * bindContent call.
     */
    enum class ProductKind {
        Model, Character, Diy,
    }

    /**
     * Inflated at construction with no parent, so the view exists before onCreate attaches it with
     * setContentView.
     */
    private val binding = DataBindingUtil.inflate<DialogBugVipBinding>(
        layoutInflater, R.layout.dialog_bug_vip, null, false
    )

    /**
     * Reads the display size through WindowManager and returns its height in pixels; onCreate uses
     * the result only to test it against zero.
     */
    private fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        wm.defaultDisplay.getSize(point)
        return point.y
    }

    /**
     * title, type and desc are string resource ids, while price is raw text passed as the argument
     * of the price format string.
     */
    private fun bindContent(title: Int, type: Int, desc: Int, price: String, @DrawableRes background: Int) {
        binding.rlBuy.setBackgroundResource(background)
        binding.tvBuyTitle.setText(title)
        binding.tvBuyType.setText(type)
        binding.tvBuyDesc.setText(desc)
        binding.tvBuyPrice.text = context.getString(R.string.dialog_buy_txt_price, price)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The three kind checks exclude each other, so exactly one bindContent call runs for any
        // kind.
        if (kind == ProductKind.Model) {
            bindContent(
                R.string.dialog_buy_title_model, R.string.dialog_buy_txt_model, R.string.dialog_buy_txt_model_desc,
                commodity.value, R.drawable.buy_vip_mod_bg
            )
        }
        if (kind == ProductKind.Character) {
            bindContent(
                R.string.dialog_buy_title_cloth, R.string.dialog_buy_txt_cloth, R.string.dialog_buy_txt_cloth_desc,
                commodity.value, R.drawable.buy_vip_cloth_bg
            )
        }
        if (kind == ProductKind.Diy) {
            bindContent(
                R.string.dialog_buy_title_diy, R.string.dialog_buy_txt_diy, R.string.dialog_buy_txt_diy_desc,
                commodity.value, R.drawable.buy_vip_diy_bg
            )
        }

        binding.rlBuy.setOnClickListener {
            PaymentActivity.start(commodity, context)
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        val layoutParams = window!!.attributes
        // Width comes from ScreenUtils, so the sheet spans the full screen width.
        layoutParams.width = ScreenUtils.getScreenWidth()
        window!!.attributes = layoutParams

        var mScreenHeight = getScreenHeight(context)
        if (mScreenHeight != 0) {
            mScreenHeight = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mScreenHeight)
        // This last setLayout fixes the final height at nine tenths of the screen height, rounded
        // down by integer division; for example, 2000 px gives 1800 px.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 9 * ScreenUtils.getScreenHeight() / 10)
        window!!.setGravity(Gravity.BOTTOM)
    }

}
