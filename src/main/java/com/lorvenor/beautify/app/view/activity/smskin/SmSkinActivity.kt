/*
 * Skin screen that hosts SkinListFragment in the content container and adds one action to the
 * title bar. initView adds that action, which opens a cancellable notice dialog, and sends the
 * back button to onBackPressed.
 */
package com.lorvenor.beautify.app.view.activity.smskin

import android.os.Bundle
import android.view.View
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.view.fragment.skin.SkinListFragment
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.ui.widget.actionbar.TitleBarView
import app.databinding.ActivitySmSkinBinding

class SmSkinActivity : BaseActivity<SimpleViewModel, ActivitySmSkinBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLightMode()
        setContentView(R.layout.activity_sm_skin)
        // replace removes whatever fragment is already in the container before it adds a new list
        // instance.
        supportFragmentManager.beginTransaction()
            .replace(
                binding.content.id,
                SkinListFragment.newInstance()
            ).commit()
    }

    override fun initView() {
        binding.titleBarView.addAction(
            object : TitleBarView.ActionItem("必看") {
                override fun onClick(view: View?) {
                    MessageDialog(this@SmSkinActivity)
                        .setup(
                            "删除软件后皮肤数据全部清除！\n\n本功能目前暂时无教程。自行体验",
                            isCancel = true
                        )
                        .show()
                }
            }
        )
        binding.titleBarView.setOnBackClickListener { onBackClick() }
    }

    override fun initData() {}
    private fun onBackClick() {
        onBackPressed()
    }
}
