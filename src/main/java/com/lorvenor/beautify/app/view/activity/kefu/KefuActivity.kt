/*
 * Shows the help answers that HelpViewModel supplies and offers a button that opens a contact
 * dialog. initView creates an empty adapter, and initData then registers an observer that passes
 * each answer list to it. onDestroy cancels the view model's fetch scope.
 */
package com.lorvenor.beautify.app.view.activity.kefu

import android.os.Bundle
import android.view.View
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.manager.AppConfigManager
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.common.utils.QqUtils
import com.lorvenor.common.utils.SpanBuilder
import app.databinding.ActivityKefuBinding
import kotlinx.coroutines.cancel

class KefuActivity : BaseActivity<HelpViewModel, ActivityKefuBinding>() {

    /**
     * Starts with an empty list in initView and gets its contents later through setAnswers.
     */
    private var adapter: HelpQuestionAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLightMode()
        setContentView(R.layout.activity_kefu)
    }

    override fun initView() {
        adapter = HelpQuestionAdapter(this, ArrayList())
        binding.recyclerView.adapter = adapter
        binding.titleBarView.setOnBackClickListener { onBackPressed() }
        binding.materialButton.setOnClickListener {
            showContactDialog()
        }
    }

    // 展示联系弹窗
    private fun showContactDialog() {
        // Only the confirm button has a listener. It dismisses the dialog, then opens a chat
        // through QqUtils with the value from AppConfigManager.INSTANCE.getKefuQq().
        MessageDialog(this).setup(
            "",
            "联系须知",
            "立即联系",
            "取消",
            object : MessageDialog.OnButtonClickListener {
                override fun onClick(view: View, dialog: MessageDialog) {
                    dialog.dismiss()
                    QqUtils.openQqChat(this@KefuActivity, AppConfigManager.INSTANCE.getKefuQq())
                }
            }
        ).setMessage(
            SpanBuilder(this@KefuActivity, getString(R.string.mine_contact_qq_text))
                .highlightAll("明确自己想要问什么")
                .color(R.color.black)
                .bold()
                .highlightAll("先看看使用帮助")
                .color(R.color.black)
                .bold()
        ).show()
    }

    override fun initData() {
        // The observer can fire twice, first with cached answers and then with fetched ones. Each
        // list replaces the adapter's answers, and the observer is bound to this activity's
        // lifecycle.
        viewModel?.fetchQuestionList(this) {
            adapter?.setAnswers(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope stays null until fetchQuestionList runs, so the safe call skips the cancel in
        // that case.
        viewModel?.scope?.cancel()
    }
}
