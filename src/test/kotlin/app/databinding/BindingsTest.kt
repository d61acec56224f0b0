/*
 * Checks under Robolectric that every data-binding layout inflates through DataBindingUtil to its
 * expected generated class. The unqualified binding classes resolve in this package; three skin
 * layouts map to classes imported from app.skin.binding, whose names differ from the default one
 * derived from the layout file, such as activity_producer giving SkinEditorBinding.
 */
package app.databinding

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.skin.binding.SkinColorBinding
import app.skin.binding.SkinEditorBinding
import app.skin.binding.SkinListBinding
import com.smalls.chaoren.q.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies the Android framework, so inflation runs on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /**
     * Inflates each layout with no parent and unattached, so each one is checked on its own.
     */
    @Test
    fun everyBindingLayoutInflatesToItsBinding() {
        // A set-up AppCompatActivity's inflater gives the layouts an activity context with its
        // theme, so views that need one can be built.
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().layoutInflater
        // Each pair is a layout and the binding class it must produce; a binding layout left out
        // of this list goes unchecked.
        listOf(
            R.layout.activity_beautify to ActivityBeautifyBinding::class.java,
            R.layout.activity_beautify_help to ActivityBeautifyHelpBinding::class.java,
            R.layout.activity_diy to ActivityDiyBinding::class.java,
            R.layout.activity_help to ActivityHelpBinding::class.java,
            R.layout.activity_kefu to ActivityKefuBinding::class.java,
            R.layout.activity_login to ActivityLoginBinding::class.java,
            R.layout.activity_main to ActivityMainBinding::class.java,
            R.layout.activity_model_picture to ActivityModelPictureBinding::class.java,
            R.layout.activity_payment to ActivityPaymentBinding::class.java,
            R.layout.activity_payment_fail to ActivityPaymentFailBinding::class.java,
            R.layout.activity_payment_success to ActivityPaymentSuccessBinding::class.java,
            R.layout.activity_producer to SkinEditorBinding::class.java,
            R.layout.activity_qzone to ActivityQzoneBinding::class.java,
            R.layout.activity_reduction to ActivityReductionBinding::class.java,
            R.layout.activity_search to ActivitySearchBinding::class.java,
            R.layout.activity_setting to ActivitySettingBinding::class.java,
            R.layout.activity_sm_skin to ActivitySmSkinBinding::class.java,
            R.layout.activity_welfare to ActivityWelfareBinding::class.java,
            R.layout.adapter_help_question to AdapterHelpQuestionBinding::class.java,
            R.layout.dialog_beautify to DialogBeautifyBinding::class.java,
            R.layout.dialog_bug_vip to DialogBugVipBinding::class.java,
            R.layout.dialog_upgrade to DialogUpgradeBinding::class.java,
            R.layout.fragment_advanced to FragmentAdvancedBinding::class.java,
            R.layout.fragment_beautify to FragmentBeautifyBinding::class.java,
            R.layout.fragment_beautify_car_help to FragmentBeautifyCarHelpBinding::class.java,
            R.layout.fragment_beautify_character_help to FragmentBeautifyCharacterHelpBinding::class.java,
            R.layout.fragment_car to FragmentCarBinding::class.java,
            R.layout.fragment_category to FragmentCategoryBinding::class.java,
            R.layout.fragment_character to FragmentCharacterBinding::class.java,
            R.layout.fragment_customize to FragmentCustomizeBinding::class.java,
            R.layout.fragment_diy to FragmentDiyBinding::class.java,
            R.layout.fragment_home to FragmentHomeBinding::class.java,
            R.layout.fragment_mine to FragmentMineBinding::class.java,
            R.layout.fragment_nitrogen to FragmentNitrogenBinding::class.java,
            R.layout.fragment_repair to FragmentRepairBinding::class.java,
            R.layout.fragment_skin_list to SkinListBinding::class.java,
            R.layout.item_beautify to ItemBeautifyBinding::class.java,
            R.layout.item_color to SkinColorBinding::class.java,
            R.layout.item_text_content to ItemTextContentBinding::class.java,
        ).forEach { (layout, type) ->
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
            // isInstance is false for null, so a layout that yields no binding fails too; the
            // simple name shows which pair failed.
            assertTrue(type.simpleName, type.isInstance(binding))
        }
    }
}
