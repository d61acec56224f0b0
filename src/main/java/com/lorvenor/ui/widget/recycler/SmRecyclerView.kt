/*
 * Adds scroll-driven paging to a RecyclerView whose adapter is an SmAdapter. enableLoadMore
 * registers an inner scroll listener that adds a footer view when a drag starts and, once
 * scrolling stops within prefetchSize items of the end, sets isLoadingMore and runs the caller's
 * callback. isLoadingMore blocks further triggers until loadFinished clears it, and a failed load
 * also removes the footer. The adapter must be set before enableLoadMore, because the listener
 * reads it once when it is built. disableLoadMore removes both the footer and the listener.
 */
package com.lorvenor.ui.widget.recycler

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.smalls.chaoren.q.R
import smalls.ui.adapter.MultiTypeAdapter as SmAdapter

open class SmRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    companion object {
        const val TAG = "SmRecyclerView"
    }

    private var loadMoreScrollListener: RecyclerView.OnScrollListener? = null

    private var footerView: View? = null

    private var isLoadingMore: Boolean = false

    inner class LoadMoreScrollListener(
        private val prefetchSize: Int,
        private val callback: () -> Unit
    ) : RecyclerView.OnScrollListener() {

        /**
         * Read once at construction. enableLoadMore has already checked the type, so the cast
         * succeeds, and an adapter set later is not seen by this listener.
         */
        private val adapter: SmAdapter = this@SmRecyclerView.adapter as SmAdapter

        /**
         * One footer view is reused. If it still has a parent, adding is retried on a later
         * message-loop turn via post until the view is detached.
         */
        private fun showFooter() {
            val footerView = getOrInflateFooterView()
            if (footerView.parent != null) {
                // Wait until the footer has been detached before adding it again
                footerView.post {
                    runShowFooter(this)
                }
            } else {
                adapter.addFooter(footerView)
            }
        }

        /**
         * Called from the posted lambda, where this still refers to the listener, so the retry
         * runs showFooter again.
         */
        private fun runShowFooter(loadMoreScrollListener: LoadMoreScrollListener) {
            loadMoreScrollListener.showFooter()
        }

        private fun findFirstVisiblePosition(recyclerView: RecyclerView): Int {
            val layoutManager = recyclerView.layoutManager
            var firstVisibleItemPosition = -1
            if (layoutManager is LinearLayoutManager) {
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            } else if (layoutManager is StaggeredGridLayoutManager) {
                val firstPositions = layoutManager.findFirstVisibleItemPositions(null)
                firstVisibleItemPosition = firstPositions[0]
            }
            return firstVisibleItemPosition

        }

        private fun findLastVisiblePosition(recyclerView: RecyclerView): Int {
            val layoutManager = recyclerView.layoutManager
            var lastVisibleItemPosition = -1
            if (layoutManager is LinearLayoutManager) {
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            } else if (layoutManager is StaggeredGridLayoutManager) {
                val lastPositions = layoutManager.findLastVisibleItemPositions(null)
                lastVisibleItemPosition = lastPositions[0]
            }
            return lastVisibleItemPosition
        }

        private fun getOrInflateFooterView(): View {
            if (footerView == null) {
                val inflate = LayoutInflater.from(context)
                footerView = inflate.inflate(R.layout.footer, this@SmRecyclerView, false)
            }
            return footerView!!
        }

        /**
         * Worked example: with count 20 and prefetchSize 3, an idle stop at last position 17 gives
         * 20 - 17 = 3, which is within 3, so loading starts. At position 16 the gap is 4 and
         * nothing happens.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (isLoadingMore) {
                return
            }
            val count = adapter.itemCount
            if (count <= 0) {
                return
            }
            val canScrollDown = recyclerView.canScrollVertically(1)
            val lastVisiblePosition = findLastVisiblePosition(recyclerView)
            val firstVisiblePosition = findFirstVisiblePosition(recyclerView)
            if (lastVisiblePosition <= 0) {
                return
            }
            // The footer is added at the start of a drag if the list can still scroll down, or if
            // it already shows the last item while the first one is off screen.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING &&
                (canScrollDown || (lastVisiblePosition >= count - 1 && firstVisiblePosition > 0))
            ) {
                showFooter()
            }
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return
            }
            // 最后一个可见位置距离总数据量还有prefetchSize
            if (count - lastVisiblePosition <= prefetchSize) {
                isLoadingMore = true
                callback.invoke()
            }
        }
    }

    /**
     * The footer is removed only while attached. The listener, the footer reference and the
     * loading flag are reset only if a listener is registered.
     */
    fun disableLoadMore() {
        val myAdapter = this.adapter
        if (myAdapter !is SmAdapter) {
            Log.e(TAG, "disableLoadMore must use smAdapter")
            return
        }
        val adapter = this.adapter as SmAdapter
        if (footerView != null && footerView!!.parent != null) {
            adapter.removeFooter(footerView!!)
        }
        if (loadMoreScrollListener != null) {
            removeOnScrollListener(loadMoreScrollListener!!)
            loadMoreScrollListener = null
            footerView = null
            isLoadingMore = false
        }
    }

    fun enableLoadMore(prefetchSize: Int, loadMore: () -> Unit) {
        val myAdapter = this.adapter
        if (myAdapter !is SmAdapter) {
            Log.e(TAG, "enableLoadMore must use smAdapter")
            return
        }
        // The listener is kept so that disableLoadMore can unregister it.
        val listener = LoadMoreScrollListener(prefetchSize, loadMore)
        loadMoreScrollListener = listener
        addOnScrollListener(listener)
    }

    fun isLoading(): Boolean {
        return isLoadingMore
    }

    /**
     * Must be called after each callback so paging can trigger again. On success the footer stays
     * in place.
     */
    fun loadFinished(success: Boolean) {
        val myAdapter = this.adapter
        if (myAdapter !is SmAdapter) {
            Log.e(TAG, "loadFinished must use smAdapter")
            return
        }
        isLoadingMore = false
        val adapter = this.adapter as SmAdapter
        if (!success) {
            if (footerView != null && footerView!!.parent != null) {
                adapter.removeFooter(footerView!!)
            }
        }
    }
}
