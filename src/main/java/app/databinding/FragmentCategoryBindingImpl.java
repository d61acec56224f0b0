/*
 * Builds the fragment_category binding by mapping six view ids to slots 1 to 6 of a seven-element
 * array, with the root FrameLayout in slot 0. It then passes those views up to
 * FragmentCategoryBinding. The layout has no variables or observable fields, so the binding cycle
 * only uses a dirty flag: the constructor sets it and requests a rebind, hasPendingBindings
 * reports it, and executeBindings clears it without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.empty.EmptyView;
import com.lorvenor.ui.widget.indicator.MagicIndicator;

/**
 * Binding implementation for the fragment_category layout.
 */
public class FragmentCategoryBindingImpl extends FragmentCategoryBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slots feed the super call. For example, R.id.container lands in slot 1 and becomes
        // linearLayout, and R.id.content_loading lands in slot 6 and becomes contentLoadingBar.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.magic_indicator, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
        sViewsWithIds.put(R.id.content_loading, 6);
    }

    /**
     * This is the root view taken from slot 0, not the view with id container; that view is the
     * public linearLayout field.
     */
    @androidx.annotation.NonNull
    private final FrameLayout container;

    private long mDirtyFlags = -1L;

    public FragmentCategoryBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count 7 is the highest slot, 6, plus one; an id mapped to slot 7 would need the
        // count raised to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ContentLoadingProgressBar) bindings[6], (EmptyView) bindings[5], (MagicIndicator) bindings[3], (NestedScrollView) bindings[2], (ViewPager2) bindings[4]);
        this.container = (FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.container.setTag(null);
        setRootTag(root);
        // This sets the flag to 1 and requests the first rebind, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for any variable id even though nothing is stored, and onFieldChange always
        // returns false because no field is observed.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object bean, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, because there is no expression to evaluate.
            mDirtyFlags = 0;
        }
    }
}
