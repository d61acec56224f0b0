/*
 * Connects a tab-style fragment layout to its binding: a MagicIndicator, a search icon and a
 * ToggleScrollViewPager under a LinearLayout root. The static table gives the three ids slots 1 to
 * 3. mapBindings fills a four-slot array from the view tree, and the private constructor passes
 * the children to the superclass in its parameter order, tags the root and marks the binding
 * dirty. mDirtyFlags is the only mutable state. It is written under this object's lock by
 * invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.beautify.app.view.widget.ToggleScrollViewPager;
import com.lorvenor.ui.widget.indicator.MagicIndicator;

/**
 * Binding for a layout whose root is a LinearLayout, with three views looked up by ID and no bound
 * variables or expressions.
 */
public class FragmentCarBindingImpl extends FragmentCarBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. Ids not listed here are not
     * looked up.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // 控件导入ID
        sViewsWithIds.put(R.id.magic_indicator, 1);
        // Each value is a slot in the bindings array; slot 0 is the root, so IDs start at 1.
        sViewsWithIds.put(R.id.iv_search, 2);
        // The pager takes slot 3 and is cast to ToggleScrollViewPager in the private constructor,
        // so the view in the layout must be of that type.
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    // 根布局
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starting with every bit set means a binding is pending even before invalidateAll runs. Any
     * nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentCarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 4 is the root plus the three IDs above. It must be one more than the
        // highest value in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentCarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each cast must match the type of the view
        // mapped to that slot.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (MagicIndicator) bindings[1]
                , (ToggleScrollViewPager) bindings[3]
        );
        // 控件绑定
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        // 设置根视图标记
        setRootTag(root);
        // 请求全部重新绑定
        invalidateAll();
    }

    /**
     * 检测脏页
     *
     * @return boolean
     */
    @Override
    public boolean hasPendingBindings() {
        // Locked because invalidateAll may set the flags while executeBindings clears them.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * 标记全部脏并请求重新绑定
     */
    @Override
    public void invalidateAll() {
        // The value 1 is the single "everything" bit and replaces the starting -1.
        synchronized (this) {
            // 使渲染脏页
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock so the rebind request is not made while holding this binding's
        // monitor.
        requestRebind();
    }

    /**
     * 页面属性依赖
     *
     * @return boolean
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    /**
     * 参数设置通知
     *
     * @return boolean
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Every variable id is reported as accepted and the value is discarded, since the layout
        // declares none.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * 执行绑定
     */
    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a bind only resets the pending state.
        synchronized (this) {
            // Clearing the flag is what makes hasPendingBindings return false after a rebind.
            this.mDirtyFlags = 0L;
        }
    }
}
