/*
 * Concrete binding for fragment_customize. mapBindings fills a four-slot array from the inflated
 * tree: slot 0 is the root LinearLayout and slots 1 to 3 hold the scroll view, indicator and
 * pager. The private constructor casts those slots onto the fields. There are no variables or
 * observed fields, so the dirty flag set at creation is the only pending work, and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.indicator.MagicIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCustomizeBindingImpl extends FragmentCustomizeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // For example, scroll_view is slot 1 but is the second view argument, while
        // magic_indicator, in slot 2, is the first.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.magic_indicator, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    // views
    @NonNull
    private final LinearLayout root;

    /**
     * -1 sets every bit, so work is reported as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    public FragmentCustomizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCustomizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MagicIndicator) bindings[2]
            , (NestedScrollView) bindings[1]
            , (ViewPager) bindings[3]
            );
        this.root = (LinearLayout) bindings[0];
        // this.root is the private LinearLayout field from slot 0, while setRootTag receives the
        // constructor parameter. Clearing the plain tag happens after mapBindings has used it.
        this.root.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind that requestRebind schedules sees every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, the initial -1 included, means executeBindings has not run since
            // the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing depends on variables, so this only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change ever requests a rebind.
        return false;
    }
}
