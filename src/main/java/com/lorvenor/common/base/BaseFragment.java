/*
 * Base fragment that inflates a data-bound layout once, resolves an optional ViewModel and loads
 * data lazily. The fragment calls loadData only once its view has been created and it has been
 * reported visible, either through onHiddenChanged or through setUserVisibleHint. The visibility
 * and load flags decide whether a later show triggers another load. The loading helper is created
 * in onCreate, and the show, hide and attach methods pass through to it.
 */
package com.lorvenor.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

import com.lorvenor.common.R;
import com.lorvenor.common.utils.ViewModelUtils;
import com.lorvenor.ui.widget.dialog.LoadingDialog;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseFragment<VM extends ViewModel, SV extends ViewDataBinding> extends Fragment {

    /**
     * 获取布局文件
     */
    @LayoutRes
    public abstract int getLayoutId();

    // Set in onAttach by casting the context, so the host has to be an Activity or a
    // ClassCastException is thrown; its inflater is used for the binding.
    private Activity activity;

    public VM viewModel;

    public SV binding;

    public LoadingDialog loadingDialog;

    // loading helper
    private LoadingStateHelper loadingHelper;

    public boolean isVisibleToUser = false;
    public boolean isViewCreated = false;
    // Set back to true on every onCreateView, so a recreated view loads again on its next visible
    // event.
    private boolean isFirstLoad = true;
    private boolean isDataLoaded = false;


    private void initLoadingHelper() {
        if (loadingHelper == null) {
            loadingHelper = new LoadingStateHelper(requireContext());
        }
    }

    private void initViewModel() {
        Class<VM> viewModelClass = ViewModelUtils.getViewModelClass(this);
        if (null != viewModelClass) viewModel = new ViewModelProvider(this).get(viewModelClass);
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState 状态bundle
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 显示 loading
     */
    public void showLoading() {
        if (loadingHelper != null) {
            loadingHelper.showLoading();
        }
    }

    /**
     * 隐藏 loading
     */
    public void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.hide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    public void onVisible() {
        isVisibleToUser = true;
        tryLoadData();
    }

    public void onInvisible() {
        isVisibleToUser = false;
    }

    private void tryLoadData() {
        // For example, onCreateView runs while the fragment is hidden and nothing loads; later
        // onHiddenChanged(false) calls loadData. A second show finds isFirstLoad false and
        // isDataLoaded false, so it does not reload. Both flags are cleared before loadData runs.
        if (isVisibleToUser && isViewCreated && (isFirstLoad || isDataLoaded)) {
            isFirstLoad = false;
            isDataLoaded = false;
            loadData();
        }
    }

    /**
     * 显示错误
     */
    public void showError() {
        if (loadingHelper != null) {
            loadingHelper.showEmpty();
        }
    }


    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoadingHelper();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isFirstLoad = true;
        // A new dialog is built on every onCreateView, with dimming off.
        loadingDialog = new LoadingDialog(requireContext(), R.style.dialog_loading, null);
        loadingDialog.getWindow().getAttributes().dimAmount = 0f;
        if (binding == null) {
            // The binding is kept across view destruction, so a recreated view returns the same
            // root and skips initView and the immediate load.
            binding = DataBindingUtil.inflate(activity.getLayoutInflater(), getLayoutId(), null, false);
            // Set before initView so that the tryLoadData call can load when the fragment is
            // already visible. onDestroyView does not clear it.
            isViewCreated = true;
            initViewModel();
            initView(savedInstanceState);
            tryLoadData();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only visibility is reset, so a reload needs a new visible event.
        isVisibleToUser = false;
    }

    /**
     * 可选：如果你想把加载视图放在特定容器上（例如 ConstraintLayout），用此方法。
     */
    public void attachLoadingView(ViewGroup container) {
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
     * findViewById
     */
    public <T extends View> T findView(int id) {
        // getView() is null outside the view's lifetime, so this works only between onCreateView
        // and onDestroyView.
        return getView().findViewById(id);
    }

    /**
     * Fragment 可见性提示变化时调用
     *
     * @param isVisibleToUser true 显示的, false 隐藏的
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super has stored it, and that drives the same onVisible and
        // onInvisible path that onHiddenChanged uses.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * 检查Fragment是否依附在可用的宿主中
     */
    public boolean isActive() {
        return !isRemoving() && !isDetached() && getActivity() != null;
    }

    /**
     * @return 加载状态是否显示
     */
    public boolean isLoadingShowing() {
        // True only while the helper reports loading and its root view is still attached to a
        // parent.
        return loadingHelper != null && loadingHelper.isLoading() && loadingHelper.getRootView().getParent() != null;
    }

}
