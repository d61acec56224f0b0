/*
 * Shows the car beautify help screen: a tutorial video player with a poster image, above an
 * embedded beautify fragment for cars. The video URL goes through the app's proxy before the
 * player is set up. The child fragment is put into the content container during view setup. Both
 * player orientation settings are pinned to portrait on resume and again on pause.
 */
package help

import app.net.HostSettings
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.jzvd.Jzvd

import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.App
import com.lorvenor.beautify.app.view.fragment.beautify.BeautifyFragment
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.base.SimpleViewModel

import app.databinding.FragmentBeautifyCarHelpBinding
import imageloader.ImageLoader

/**
 * 车辆美化帮助
 */
class BeautifyCarHelpFragment : BaseFragment<SimpleViewModel, FragmentBeautifyCarHelpBinding>() {
    companion object {
        fun newInstance(): Fragment {
            // The attached Bundle is empty, so no parameters are passed to the fragment.
            val args = Bundle()
            val fragment = BeautifyCarHelpFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_beautify_car_help

    override fun initView(savedInstanceState: Bundle?) {
        // getProxyUrl may return null, so url is nullable and is handed to the player as is.
        val url: String? =
            App.getProxy(requireContext()).getProxyUrl("https://media.example/video/video_1.mp4")
        ImageLoader.load(
            binding.videoPlayer.posterImageView,
            HostSettings.get("https://media.example/video/video_1.jpg")
        )
        binding.videoPlayer.setUp(url, "美化教程", Jzvd.SCREEN_NORMAL)

        val childFragment =
            BeautifyFragment.newInstance("car", 2)
        // Set before the transaction commits, so the hint is already in place when the child is
        // attached.
        childFragment.userVisibleHint = true
        childFragmentManager.beginTransaction()
            .replace(R.id.content, childFragment)
            .commit()
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        // These Jzvd fields are set through the class, not a player instance, so they apply to
        // every player; both callbacks set portrait.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onPause() {
        super.onPause()
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
