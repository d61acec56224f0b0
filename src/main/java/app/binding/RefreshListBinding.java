/*
 * Gives typed access to the views of the refresh_list layout: a refresh layout, a container, a
 * recycler view, an empty-state view and a content-loading progress bar. The static inflate and
 * bind factories default the binding component through DataBindingUtil.getDefaultComponent(). They
 * then delegate to ViewDataBinding with R.layout.refresh_list, so every path yields an instance
 * holding the same five view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvenor.common.R;
import com.lorvenor.ui.widget.empty.EmptyView;
import com.lorvenor.ui.widget.recycler.SmRecyclerView;
import com.lorvenor.ui.widget.refresh.RefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class RefreshListBinding extends ViewDataBinding {

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final SmRecyclerView recyclerView;

    @NonNull
    public final RefreshLayout refreshLayout;

    /**
     * Arguments are positional and their order (progressBar, emptyView, container, recyclerView,
     * refreshLayout) differs from the field declaration order. Each is assigned to the field of
     * its own name, so a caller must follow the parameter list, not the field list.
     */
    public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ContentLoadingProgressBar progressBar, EmptyView emptyView, FrameLayout container,
            SmRecyclerView recyclerView, RefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component, producing a detached binding exactly like the
        // deprecated two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attachment, the returned root has no parent; adding it to the
        // screen is the caller's job.
        return ViewDataBinding.inflateInternal(inflater, R.layout.refresh_list, null, false, component);
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps root and attachToRoot unchanged and only fills in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root at once. When it is false,
        // root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.refresh_list, root, attachToRoot, component);
    }

    public static RefreshListBinding bind(@NonNull View view) {
        // Used when the refresh_list view already exists, for example from an inflated item or
        // fragment view, instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RefreshListBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding picks the binding from the layout id; the cast converts its base-typed
        // result to this class.
        return (RefreshListBinding) ViewDataBinding.bind(component, view, R.layout.refresh_list);
    }
}
