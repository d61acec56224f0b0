/*
 * Connects a five-view layout under a NestedScrollView root to its binding. A static table maps
 * each view id to a slot. The public constructor has mapBindings fill a six-slot array from the
 * view tree, and the private constructor hands the views to the superclass in its own parameter
 * order. It then tags the root and marks the binding dirty. mDirtyFlags is the only state, written
 * by invalidateAll and executeBindings and read by hasPendingBindings, all under this object's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.actionbar.TitleBarView;

/**
 * Binding for a layout whose root is a NestedScrollView, with five views looked up by ID and no
 * bound variables or expressions.
 */
public class ActivityReductionBindingImpl extends ActivityReductionBinding {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has nothing to
     * bind there.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the bindings array. An id missing here is not
     * looked up, and its view gets no slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // 控件导入ID
        sViewsWithIds.put(R.id.title_bar_view, 1);
        // Slot numbers follow the order of the layout, not the order of the superclass constructor
        // arguments.
        sViewsWithIds.put(R.id.card_view_data, 2);
        // The two ImageViews take slots 3 and 5 and sit after their CardViews at 2 and 4, so the
        // slots alternate card then image.
        sViewsWithIds.put(R.id.iv_data, 3);
        sViewsWithIds.put(R.id.card_view_fast, 4);
        sViewsWithIds.put(R.id.iv_fast, 5);
    }

    // 根布局
    @NonNull
    private final NestedScrollView mboundView0;

    /**
     * All bits set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityReductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 6 is the root in slot 0 plus the five IDs 1 to 5. Adding an ID means
        // raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityReductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slots 2, 4, 3, 5, 1. Swapping two slots
        // of the same view type would compile but bind the wrong view.
        super(bindingComponent, root, 0
                , (CardView) bindings[2]
                , (CardView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (TitleBarView) bindings[1]
        );
        // 控件绑定
        this.mboundView0 = (NestedScrollView) bindings[0];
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
        // Synchronized so a read does not race with the writes in invalidateAll and
        // executeBindings.
        synchronized (this) {
            // Any nonzero value, including the starting -1, counts as pending.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * 标记全部脏并请求重新绑定
     */
    @Override
    public void invalidateAll() {
        // The value 1 is the single "everything" bit. There are no per-field bits because nothing
        // is observed.
        synchronized (this) {
            // 使渲染脏页
            this.mDirtyFlags = 1L;
        }
        // Requested after releasing the lock so the rebind path does not run under this monitor.
        requestRebind();
    }

    /**
     * 页面属性依赖
     *
     * @return boolean
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never anything to rebind.
        return false;
    }

    /**
     * 参数设置通知
     *
     * @return boolean
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Every variable id is reported as accepted, even though the layout declares none and the
        // value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * 执行绑定
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions, executing the bindings only marks them clean.
            this.mDirtyFlags = 0L;
        }
    }
}
