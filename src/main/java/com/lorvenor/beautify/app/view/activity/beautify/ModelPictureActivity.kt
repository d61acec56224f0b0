/*
 * Shows one image, given as a URL in the url extra, in a pinch-zoom view, with a no-image drawable
 * used when loading fails. onCreate closes the page when the URL is null or blank; otherwise it
 * stores the URL before setting the layout, and initView loads it. Taps on the image or on the
 * outer layout both go through handleBack, which needs two taps within 2000 ms to close the page.
 */
package com.lorvenor.beautify.app.view.activity.beautify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.ActivityModelPictureBinding
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.SettingsManager
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.library.utils.ResUtils
import com.lorvenor.library.utils.ToastUtils
import imageloader.loadImage
import java.util.Timer
import java.util.TimerTask

/**
 * 模型图片预览页面
 */
class ModelPictureActivity : BaseActivity<SimpleViewModel, ActivityModelPictureBinding>() {
    companion object {
        fun start(activity: Activity, url: String) {
            val intent = Intent(activity, ModelPictureActivity::class.java)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }
    }

    private var exitPending: Boolean = false
    private val exitDelay = 2000L

    private lateinit var url: String

    override fun initView() {
        with(binding) {
            loadImage(
                imageView = pinchImageView,
                url = url,
                errorRes = R.drawable.bg_no_car_images
            )

            // 首次展示提示
            if (!SettingsManager.isFirstShowModelPicture()) {
                MessageDialog(this@ModelPictureActivity)
                    .setup(
                        message = "首次使用功能须知：\n\n图片都是由官方提供,可能会有显示失败的图片，这都是正常的。因为这个模型游戏还没上线，你自然查看不到。等游戏里面模型正式上线会有图片显示",
                        isCancelable = true
                    )
                    .show()

                SettingsManager.setFirstShowModelPicture()
            }

            pinchImageView.setOnClickListener(::onImageClicked)
            linearLayout.setOnClickListener(::onCloseClicked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
        val url = intent.getStringExtra("url")
        // A missing or blank URL leaves the lateinit field unset, so the page closes before the
        // layout is set.
        if (url.isNullOrBlank()) {
            onBackPressed()
            return
        }
        this.url = url
        // Paints the navigation bar black behind the image view.
        window.navigationBarColor = ResUtils.getColor(R.color.black)
        setContentView(R.layout.activity_model_picture)
    }

    override fun initData() {
    }

    private fun handleBack() {
        // The first tap shows the hint and arms exitPending. A second tap at 1200 ms calls
        // onBackPressed and closes the page, while one at 2500 ms finds the flag cleared and shows
        // the hint again.
        if (!exitPending) {
            ToastUtils.showShort("再点击一次退出图片预览")
            val timer = Timer()
            exitPending = true
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Cleared on the Timer's thread once exitDelay has passed; the Timer then ends
                    // its thread.
                    exitPending = false
                    timer.cancel()
                }
            }, exitDelay)
        } else {
            // Leaves through the normal back path, so only this page closes and the process keeps
            // running.
            onBackPressed()
        }
    }

    private fun onImageClicked(view: View) {
        handleBack()
    }

    private fun onCloseClicked(view: View) {
        handleBack()
    }
}
