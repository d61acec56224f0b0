/*
 * Shows the character beautify help screen: a proxied tutorial video with a poster, an embedded
 * beautify fragment for the female character, and a VIP text that starts the purchase flow.
 * Tapping the VIP text checks membership first, then login. Only after both checks does it look up
 * the commodity and open the purchase dialog. Both player orientation settings are set to portrait
 * on resume and on pause.
 */
package help

import app.net.HostSettings
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.jzvd.Jzvd

import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.App
import com.lorvenor.beautify.app.manager.AccountManager
import com.lorvenor.beautify.app.manager.AppConfigManager
import com.lorvenor.beautify.app.view.fragment.beautify.BeautifyFragment
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.library.utils.ToastUtils

import app.databinding.FragmentBeautifyCharacterHelpBinding
import app.dialog.BugVipDialog
import imageloader.ImageLoader

/**
 * 人物美化帮助
 */
class BeautifyCharacterHelpFragment :
    BaseFragment<SimpleViewModel, FragmentBeautifyCharacterHelpBinding>() {
    companion object {
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = BeautifyCharacterHelpFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_beautify_character_help
    override fun initView(savedInstanceState: Bundle?) {
        binding.vipText.setOnClickListener {
            // Order matters: an existing member gets the notice even before the login check, and a
            // logged-out user never reaches the purchase dialog.
            if (AccountManager.isCharacterVip()) {
                ToastUtils.show("您已经是尊贵的服装会员了")
            } else if (!AccountManager.isLoggedIn()) {
                ToastUtils.show("请先登录账号后再试！")
            } else {
                val bean =
                    AppConfigManager.INSTANCE.getCommodityInfo("commodity_type_2")
                // When no commodity entry exists for this type, the tap ends with no feedback.
                if (bean != null) {
                    BugVipDialog(
                        requireContext(),
                        BugVipDialog.ProductKind.Character,
                        bean
                    ).show()
                }
            }
        }
        val url: String? =
            App.getProxy(requireContext()).getProxyUrl("https://media.example/video/video_1.mp4")
        ImageLoader.load(
            binding.videoPlayer.posterImageView,
            HostSettings.get("https://media.example/video/video_1.jpg")
        )
        binding.videoPlayer.setUp(url, "美化教程", Jzvd.SCREEN_NORMAL)
        val childFragment =
            BeautifyFragment.newInstance("characterFemale", 40)
        childFragment.userVisibleHint = true
        childFragmentManager.beginTransaction()
            .replace(R.id.content, childFragment)
            .commit()
    }

    override fun loadData() {
    }


    override fun onResume() {
        super.onResume()
        // These are settings on the Jzvd class, so they are shared by every player; setting them
        // on pause too means they are still portrait after leaving this screen.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onPause() {
        super.onPause()
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
