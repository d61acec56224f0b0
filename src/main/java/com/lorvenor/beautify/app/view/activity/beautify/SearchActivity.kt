/*
 * Searches models of one type, taken from the type extra, by the text typed in the search box.
 * onCreate closes the page when the type is null or blank. Otherwise the keyboard's search or done
 * action calls search, which places a CategoryFragment for the type and the trimmed keyword into
 * R.id.content. resultFragment records the last fragment placed, so the first search adds one and
 * later searches replace it.
 */
package com.lorvenor.beautify.app.view.activity.beautify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.databinding.ActivitySearchBinding
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.view.fragment.beautify.CategoryFragment
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.base.SimpleViewModel

/**
 * 搜索页面
 */
class SearchActivity : BaseActivity<SimpleViewModel, ActivitySearchBinding>() {

    companion object  {
        private const val KEY_TYPE = "key_type"

        fun start(type: String, context: Context) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }
    }

    private lateinit var type: String

    /**
     * Null until the first search, and that is what decides between add and replace.
     */
    private var resultFragment: Fragment? = null

    override fun initView() {
        with(binding) {
            backTextView.setOnClickListener(::onBackClicked)
            searchEditText.setOnEditorActionListener(::onEditorAction)
        }
    }

    private fun search(text: String) {
        // Blank input, such as only spaces, is ignored, so the current result stays. Other text is
        // trimmed, so "  red " is searched as "red".
        if (text.isBlank()) return
        supportFragmentManager.beginTransaction().apply {
            // A new CategoryFragment is built on every search, listing the models whose name holds
            // the text.
            val fragment = CategoryFragment.newInstance(type, keyword = text.trim())
            fragment.userVisibleHint = true
            // Replace swaps out whatever is in the container; add is used only while no result
            // exists yet.
            if (resultFragment != null) {
                replace(R.id.content, fragment)
            } else {
                add(R.id.content, fragment)
            }
            resultFragment = fragment
        }.commit()

    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLightMode()
        val type = intent.getStringExtra(KEY_TYPE)
        if (type.isNullOrBlank()) {
            onBackPressed()
            return
        }
        this.type = type
        setContentView(R.layout.activity_search)
    }
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Both the search and done IME actions start a search; any other action is ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
            actionId == EditorInfo.IME_ACTION_DONE
        ) {
            search(binding.searchEditText.text.toString())
        }
        // Returning false reports the action as not consumed, so the system's default handling for
        // it still runs.
        return false
    }
}
