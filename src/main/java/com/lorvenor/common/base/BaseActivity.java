/*
 * Base activity that pairs a data binding with an optional ViewModel and a loading overlay.
 * onCreate resolves the ViewModel and builds a loading dialog. Subclasses then call
 * setContentView(int), which inflates the binding, sets its root as the window content, creates
 * the LoadingStateHelper and runs initView and then initData. The loading, error and attach
 * methods all pass through to that helper and do nothing until setContentView has run.
 */
package com.lorvenor.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.LayoutRes;

import com.lorvenor.common.R;
import com.lorvenor.common.utils.ViewModelUtils;
import com.lorvenor.library.statusbar.StatusBarSettings;
import com.lorvenor.library.statusbar.StatusBarUtils;
import com.lorvenor.ui.widget.dialog.LoadingDialog;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseActivity<VM extends ViewModel, SV extends ViewDataBinding> extends AppCompatActivity {

    // This stays null when ViewModelUtils finds no ViewModel class for this activity.
    public VM viewModel;

    public SV binding;

    // This is created only in setContentView and cleared in onDestroy, so every loading call made
    // outside that span is a silent no-op.
    private LoadingStateHelper loadingHelper;

    public LoadingDialog loadingDialog;

    private void initViewModel() {
        Class<VM> viewModelClass = ViewModelUtils.getViewModelClass(this);
        if (viewModelClass != null) viewModel = new ViewModelProvider(this).get(viewModelClass);
    }

    private void ensureLoadingHelper() {
        if (loadingHelper == null) loadingHelper = new LoadingStateHelper(this);
    }

    // ----------------------------- 对外 API：显示/隐藏加载 -----------------------------

    public boolean isLoading() {
        // Loading is read from the helper's progress bar, the one showLoading shows, while its view
        // is attached (hideLoading detaches it).
        return loadingHelper != null && loadingHelper.isLoading() && loadingHelper.getRootView().getParent() != null;
    }

    /**
     * 显示加载视图
     */
    public void showLoading() {
        if (loadingHelper != null) {
            loadingHelper.showLoading();
        }
    }

    public void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.hide();
        }
    }

    public void setStatusBarLightMode() {
        StatusBarUtils.INSTANCE.setLightMode(this, true);
    }

    public void setupStatusBar() {
        // 透明状态栏
        StatusBarSettings.setFitsSystemWindows(this, true);

        StatusBarSettings.setTranslucentStatus(this);

        // 状态栏背景色
        StatusBarSettings.setDarkStyle(this, false);
        // A colour of 0 means ARGB all zero, which makes the status bar fully transparent before
        // the dark-text attempt that follows.
        StatusBarSettings.setStatusBarColor(this, 0);
        // 状态栏字体
        if (!StatusBarSettings.setDarkStyle(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarSettings.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * 显示错误
     */
    public void showError() {
        if (loadingHelper != null) {
            // The error state is shown through the helper's empty view.
            loadingHelper.showEmpty();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();

        // A dim amount of 0 keeps the activity behind the dialog from darkening. onDestroy
        // dismisses and releases this dialog, so it relies on onCreate having run first.
        loadingDialog = new LoadingDialog(this, R.style.dialog_fullscreen_loading, null);
        loadingDialog.getWindow().getAttributes().dimAmount = 0f;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingHelper = null;
        loadingDialog.dismiss();
        loadingDialog.release();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layout is inflated with no parent and not attached, then its root becomes the window
        // content. initView and initData below therefore run with binding set and the loading
        // helper ready, in that order.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), layoutResID, null, false);
        getWindow().setContentView(binding.getRoot());
        ensureLoadingHelper();
        initView();
        initData();
    }

    /**
     * 可选：如果你想把加载视图放在特定容器上（例如 ConstraintLayout），用此方法。
     */
    public void attachLoadingView(ViewGroup container) {
        // Called before setContentView, this is ignored, because the helper does not exist yet.
        if (loadingHelper != null) {
            loadingHelper.setContainer(container);
        }
    }

    /**
     * 可选：带布局参数版本（如需要设置 margin / gravity）
     */
    public void attachLoadingViewWithParams(ViewGroup container, ViewGroup.LayoutParams params) {
        if (loadingHelper != null) {
            loadingHelper.setContainerWithParams(container, params);
        }
    }

    /**
     * 初始化View及View事件
     */
    public abstract void initView();

    /**
     * 初始化加载并更新数据
     */
    public abstract void initData();
}
