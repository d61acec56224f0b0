/*
 * Builds a pull-to-refresh list screen on top of BaseFragment: initView binds the refresh layout,
 * list, empty view and progress bar, then wires this fragment as the refresh listener. onRefresh
 * resets currentPage to 1, and setupLoadMore raises it before invoking the subclass callback.
 * onDataLoaded then uses currentPage to decide whether to replace the list or append to it. All
 * widget fields are lateinit and set only in initView, so the other methods must not run before
 * it.
 */
package com.lorvenor.common.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvenor.common.R
import com.lorvenor.library.utils.ResUtils
import com.lorvenor.ui.widget.empty.EmptyView
import com.lorvenor.ui.widget.recycler.SmRecyclerView
import com.lorvenor.ui.widget.refresh.RefreshLayout
import app.binding.RefreshListBinding
import listener.RefreshListener
import smalls.ui.adapter.BaseBannerAdapter
import smalls.ui.adapter.MultiTypeAdapter
import app.refresh.ClassicRefreshHeader
import refresh.RefreshHeader
import refresh.RefreshState

/**
 * 可刷新列表Fragment基类
 */
abstract class BaseRefreshFragment<VM : ViewModel> : BaseFragment<VM, RefreshListBinding>(), RefreshListener {

    // <editor-fold defaultstate="collapsed" desc="fields">
    /**
     * 内容视图容器[FrameLayout]布局控件实例
     */
    private lateinit var flContainer: FrameLayout

    /**
     * 内容视图容器[FrameLayout]布局控件实例 背景色
     */
    open val containerColor: Int
        /**
         * Resolved through ResUtils only once, in initView, so a subclass override must already
         * return its colour when the view is built.
         */
        @ColorRes get() = R.color.container_background

    /**
     * 可刷新布局控件实例
     */
    private lateinit var refreshLayout: RefreshLayout

    /**
     * 可刷新布局控件实例 刷新视图实例
     */
    private lateinit var refreshHeaderView: RefreshHeader

    /**
     * 可刷新布局控件实例 刷新视图实例 创建
     */
    open fun createRefreshHeader(): RefreshHeader = ClassicRefreshHeader(context)

    /**
     * 列表控件实例
     */
    private lateinit var recyclerView: SmRecyclerView

    /**
     * 列表控件实例 背景色
     */
    open val recyclerColor: Int
        @ColorRes get() = R.color.recycler_background

    /**
     * 列表控件实例数据适配器
     */
    private lateinit var adapter: MultiTypeAdapter

    /**
     * 列表控件实例数据适配器 布局管理器
     */
    private lateinit var layoutManager: RecyclerView.LayoutManager

    /**
     * 列表控件实例数据适配器 布局管理器 创建
     */
    open fun createLayoutManager(): RecyclerView.LayoutManager {
        // Called once from initView; overriding it is how a subclass gets a non-vertical or
        // non-linear layout.
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * 空视图控件实例
     */
    private lateinit var emptyView: EmptyView

    /**
     * 加载进度控件实例
     */
    private lateinit var contentLoading: ContentLoadingProgressBar

    /**
     * 滑动到底部时预加载的阈值
     */
    companion object {
        /**
         * Passed to the recycler's enableLoadMore in setupLoadMore.
         */
        const val PRELOAD_THRESHOLD = 5
    }

    /**
     * 当前列表的页码
     */
    open var currentPage = 1

    // </editor-fold>

    /**
     * 停止加载更多
     */
    open fun stopLoadMore() {
        // Needs initView to have run first, since recyclerView is assigned there.
        this.recyclerView.disableLoadMore()
    }

    // <editor-fold defaultstate="collapsed" desc="open function">
    /**
     * 启用滑动到底部加载简单代替方案
     */
    open fun setupLoadMore(callback: () -> Unit) {
        recyclerView.enableLoadMore(PRELOAD_THRESHOLD) {
            // A pull-to-refresh is in progress, so the load-more request is ended with false and
            // currentPage is left unchanged; otherwise the refresh's page-1 result would be mixed
            // with a later page.
            if (refreshHeaderView.getState() == RefreshState.STATE_REFRESH) {
                recyclerView.loadFinished(false)
                return@enableLoadMore
            }
            // The page is raised before the callback runs, so the callback and the later
            // onDataLoaded both see the new page number.
            currentPage++
            callback.invoke()
        }
    }

    /**
     * 刷新列表成功拿到数据后调用
     *
     * @param list       数据
     */
    @CallSuper
    open fun onDataLoaded(list: List<BaseBannerAdapter<*, out RecyclerView.ViewHolder>>?) {
        val isEmptyList = list.isNullOrEmpty()
        // Page 1 means a refresh or the first load: the progress bar and refresh animation are
        // stopped and the data replaces the list.
        if (currentPage == 1) {
            contentLoading.visibility = View.GONE
            refreshLayout.finishRefresh()
            if (!isEmptyList) {
                emptyView.visibility = View.GONE
                adapter.clear()
                adapter.addItems(list!!, true)
            } else {
                // An empty first page shows the empty view only when nothing is already listed;
                // e.g. a refresh that returns nothing while 20 items remain keeps those items and
                // hides no data.
                if (adapter.itemCount <= 0) emptyView.visibility = View.VISIBLE
            }
        } else {
            // Later pages append, and loadFinished gets false on an empty page, e.g. page 3
            // returning no items.
            if (!isEmptyList) adapter.addItems(list!!, true)
            recyclerView.loadFinished(!isEmptyList)
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="BaseFragment">
    /**
     * 布局文件
     */
    override fun getLayoutId() = R.layout.fragment_refresh_list

    /**
     * 初始化控件UI
     */
    @CallSuper
    override fun initView(bundle: Bundle?) {
        // These lateinit assignments must come before every other step and every other method that
        // touches the widgets.
        flContainer = binding.container
        refreshLayout = binding.refreshLayout
        recyclerView = binding.recyclerView
        emptyView = binding.emptyView
        contentLoading = binding.progressBar

        flContainer.setBackgroundColor(ResUtils.getColor(containerColor))
        recyclerView.setBackgroundColor(ResUtils.getColor(recyclerColor))

        // The header is created and stored so setupLoadMore can check its refresh state.
        refreshHeaderView = createRefreshHeader()
        refreshLayout.setDelay(500)
        refreshLayout.setRefreshOverView(refreshHeaderView)
        refreshLayout.setRefreshListener(this)

        layoutManager = createLayoutManager()
        adapter = MultiTypeAdapter(requireContext())
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)

        emptyView.visibility = View.GONE // 空视图

        emptyView.setDesc(getString(R.string.empty_desc))
        emptyView.setIcon(R.string.empty_icon)
        // Retry reruns onRefresh, which resets currentPage to 1 unless a load-more is running.
        emptyView.setButton(getString(R.string.empty_retry)) {
            onRefresh()
        }

        contentLoading.visibility = View.VISIBLE // 进度显示
        // Makes the first onDataLoaded take the replace branch.
        currentPage = 1
    }

    /**
     * 列表是否要求可刷新
     */
    override fun isPullToRefreshEnabled() = true

    /**
     * 列表视图刷新时调用
     */
    @CallSuper
    override fun onRefresh() {
        // While a load-more is running, the refresh is ended on the next loop pass instead, and
        // currentPage stays as it is.
        if (recyclerView.isLoadingMore) {
            this.refreshLayout.post { this.refreshLayout.finishRefresh() }
            return
        }
        this.currentPage = 1
    }
    // </editor-fold>
}
