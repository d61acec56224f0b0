/*
 * Shows one category list, picked by a type string, under a title bar with a title; start passes
 * both as intent extras. onCreate checks them, and initView then adds a CategoryFragment for that
 * type into R.id.content.
 */
package com.lorvenor.beautify.app.view.activity.beautify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.ActivityBeautifyBinding
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.AppConfigManager
import com.lorvenor.beautify.app.view.fragment.beautify.CategoryFragment
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.common.dialog.MessageDialog

class BeautifyActivity : BaseActivity<SimpleViewModel, ActivityBeautifyBinding>() {

    companion object  {
        private const val KEY_TYPE = "key_type"
        private const val KEY_TITLE = "key_title"

        fun start(title: String, type: String, context: Context) {
            val intent = Intent(context, BeautifyActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }
    }

    private lateinit var type: String
    private lateinit var title: String

    override fun initView() {
        binding.titleBarView.setTitleText(title)
        binding.titleBarView.setOnBackClickListener(::onBackClicked)
        supportFragmentManager.beginTransaction().apply {
            val fragment = CategoryFragment.newInstance(type)
            // Set to true by hand because the fragment is added directly and no pager sets the
            // hint for it.
            fragment.userVisibleHint = true
            add(R.id.content, fragment)
        }.commit()

        // 宠物类型额外显示公告
        if (type == "pet") {
            val announcement = AppConfigManager.INSTANCE.petAnnouncement
            if (announcement.isNotBlank()) {
                MessageDialog(this).setup(
                    message = announcement,
                    isCancelable = true
                ).show()
            }
        }

    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getStringExtra(KEY_TYPE)
        val title = intent.getStringExtra(KEY_TITLE)
        // Both extras must be present and non-blank. Otherwise the lateinit fields stay unset, so
        // the page leaves through onBackPressed before the layout is set.
        if (type.isNullOrBlank() || title.isNullOrBlank()) {
            onBackPressed()
            return
        }
        this.title = title
        this.type = type
        setStatusBarLightMode()
        setContentView(R.layout.activity_beautify)
    }
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

}
