/*
 * Reuses the restore screen's layout and its ReductionActions inside a tab, hides the title bar,
 * and routes storage access through a StorageAccessHelper built for this fragment. Results from
 * the system's pickers and permission dialogs reach the helper only because both callbacks here
 * forward them. Without either forwarder, that kind of storage request would never get its answer.
 */
package com.lorvenor.beautify.app.view.fragment.reduction

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.databinding.ActivityReductionBinding
import com.lorvenor.beautify.app.view.activity.reduction.ReductionActions
import com.lorvenor.common.base.BaseFragment
import com.lorvenor.common.base.SimpleViewModel
import com.lorvenor.smskin.utils.StorageAccessHelper
import com.smalls.chaoren.q.R

/**
 * The Advanced tab "还原工具": the restore screen's two cards (ReductionActivity) inside the tab,
 * under the tab strip instead of a title bar.
 */
class ReductionFragment : BaseFragment<SimpleViewModel, ActivityReductionBinding>() {

    private var permissionHelper: StorageAccessHelper? = null

    override fun getLayoutId(): Int = R.layout.activity_reduction

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.visibility = View.GONE
        // Created before ReductionActions, so the request lambda finds it; the lambda reads it
        // through ?. each time it is called.
        permissionHelper = StorageAccessHelper(requireContext(), StorageAccessHelper.FragmentLauncher(this))
        // Each request that ReductionActions makes goes on to the helper as a request from this
        // fragment, so the results come back to this fragment's callbacks.
        ReductionActions(requireActivity(), this, loadingDialog) { permissionHelper?.requestFromFragment(this, it) }
            .bind(binding)
    }

    override fun loadData() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes on only the request code and data; the result code is not handed to the helper.
        permissionHelper?.onActivityResult(requestCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        fun newInstance(): Fragment = ReductionFragment()
    }
}
