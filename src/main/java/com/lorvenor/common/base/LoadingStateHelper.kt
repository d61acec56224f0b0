/*
 * Inflates a loading/empty overlay once, when constructed, and moves it in and out of a container
 * given by the caller. setContainer or setContainerWithParams must come before showLoading,
 * because only showLoading adds the overlay to the container. showEmpty only switches which child
 * inside the overlay is visible, so it is meant to follow showLoading. hide detaches the overlay
 * and clears emptyShown.
 */
package com.lorvenor.common.base

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import com.lorvenor.common.R
import com.lorvenor.ui.widget.empty.EmptyView

class LoadingStateHelper(private val context: Context) {

    private var container: ViewGroup? = null
    private var rootView: View
    private var emptyView: EmptyView? = null
    private var loadingBar: ContentLoadingProgressBar? = null
    private var layoutParams: ViewGroup.LayoutParams? = null
    /**
     * Set only by showEmpty, setEmptyShown and hide; the views never change it.
     */
    private var emptyShown = false

    fun isEmptyShown(): Boolean {
        return emptyShown
    }

    fun setEmptyShown(shown: Boolean) {
        emptyShown = shown
    }

    fun getContainer(): ViewGroup? {
        return container
    }

    fun getRootView(): View {
        return rootView
    }

    fun setContainer(viewGroup: ViewGroup) {
        container = viewGroup
    }

    fun setContainerWithParams(viewGroup: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        container = viewGroup
        this.layoutParams = layoutParams
    }

    fun getContext(): Context {
        return context
    }

    enum class LoadState

    init {
        val from = LayoutInflater.from(context)
        // Inflated with no parent, so the overlay uses layoutParams when given and the container's
        // defaults otherwise.
        val rootView = from.inflate(R.layout.layout_loading_state, null)
        this.rootView = rootView

        emptyView = rootView.findViewById(R.id.empty_view)
        loadingBar = rootView.findViewById(R.id.content_loading)
    }

    fun isLoading(): Boolean {
        val contentLoadingProgressBar = loadingBar
        // Reports loading from the progress bar's visibility, so it stays true after hide, which
        // leaves the bar unchanged.
        return contentLoadingProgressBar != null && contentLoadingProgressBar.visibility == View.VISIBLE
    }

    fun hide() {
        emptyShown = false
        // The overlay is removed, but its inner views keep their state until the next show call.
        container?.removeView(rootView)
    }

    fun showLoading() {
        val childCount = container?.childCount
        // Removing the overlay first keeps a repeated showLoading from adding it a second time,
        // which Android rejects for a view that already has a parent.
        if (childCount!! > 0) {
            container?.removeView(rootView)
        }
        val layoutParams2 = layoutParams
        if (layoutParams2 == null) {
            container?.addView(rootView)
        } else {
            container?.addView(rootView, layoutParams2)
        }
        loadingBar?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
    }

    fun showEmpty() {
        loadingBar?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
        emptyView?.setIcon(R.string.empty_icon)
        emptyView?.setDesc(context.getString(R.string.empty_desc))
        emptyView?.setBackgroundColor(Color.WHITE)
        emptyView?.setButton(context.getString(R.string.empty_retry), null)
        // Callers read this through isEmptyShown.
        emptyShown = true
    }
}
