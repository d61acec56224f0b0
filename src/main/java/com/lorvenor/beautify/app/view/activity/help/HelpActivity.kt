/*
 * Shows a list of help entries loaded over the network, or an empty view when loading fails.
 * initData launches a net scope that runs the request with async on the IO dispatcher, converts
 * the body into a Response holding a List<HelpInfoModel>, and hands its data to showHelpList. Any
 * error sends null to showHelpList. The scope is kept in job so onDestroy can cancel it, and
 * onFinally clears it once the work ends.
 */
package com.lorvenor.beautify.app.view.activity.help

import adapter.HelpListAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.net.HostSettings
import app.net.QzoneClient
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.model.help.HelpInfoModel
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.net.coroutine.scope.launchNetScope
import com.lorvenor.net.reflect.ResponseTypeToken
import com.lorvenor.net.response.Response
import app.databinding.ActivityHelpBinding
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

class HelpActivity : BaseActivity<SimpleViewModel, ActivityHelpBinding>() {

    /**
     * Set only while the fetch from initData is running, so it is null before launch and after
     * completion, and onDestroy then has nothing to cancel.
     */
    private var job: CoroutineScope? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLightMode()
        setContentView(R.layout.activity_help)
    }

    /**
     * A null list hides the loading bar and the list and shows the empty view. A non-null list
     * shows the list, even when it is empty. Each call sets a new layout manager and adapter.
     */
    private fun showHelpList(list: List<HelpInfoModel>?) {
        if (list == null) {
            binding.contentLoadingBar.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            return
        }
        binding.contentLoadingBar.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = HelpListAdapter(this, list)
    }

    override fun initView() {
        binding.titleBarView.setOnBackClickListener { onBackPressed() }
    }

    override fun initData() {
        job = launchNetScope {
            val client = QzoneClient.smNet
            // the request runs on IO and is skipped when the scope is already cancelled
            val response = async(Dispatchers.IO + SupervisorJob()) {
                if (!isActive) throw CancellationException()
                val request = client.get(HostSettings.get("https://help.example/json/help_list.json")) {
                    // Gives the request the exception handler of the async coroutine, if it has
                    // one, so request failures reach that handler.
                    val handler = this@async.coroutineContext[CoroutineExceptionHandler]
                    if (handler != null) setExceptionHandler(handler)
                }
                val call = request.call()
                // The anonymous ResponseTypeToken subclass supplies the full generic list type
                // that the converter targets.
                request.converter.convert<List<HelpInfoModel>>(
                    call.execute(),
                    object : ResponseTypeToken<List<HelpInfoModel>>() {}.type
                )
            }.await()
            // A response with null data also ends in the empty view.
            showHelpList(response.data)
        }.onError {
            showHelpList(null)
        }.onFinally {
            job = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a fetch that is still running so it cannot update views after the activity is
        // destroyed.
        job?.cancel()
    }
}
