/*
 * Binds the refresh list layout by id. The public constructor has mapBindings fill a five-slot
 * array from the view tree, and the private one casts each slot to the type the superclass
 * expects, the root included. Nothing is bound by expression, so mDirtyFlags only marks a pending
 * rebind: invalidateAll sets it and calls requestRebind, executeBindings clears it, and
 * hasPendingBindings reads it, all under this instance's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvenor.common.R;
import com.lorvenor.ui.widget.empty.EmptyView;
import com.lorvenor.ui.widget.recycler.SmRecyclerView;
import com.lorvenor.ui.widget.refresh.RefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RefreshListBindingImpl extends RefreshListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // dirty flag
    private long mDirtyFlags = -1;

    static {
        // No included layouts, so the id table below is the only source of slots.
        sIncludes = null;
        // Slot 0 is the root and needs no id entry. Slots 1 to 4 come from these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }

    public RefreshListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the highest slot, 4, plus one. A new id needs both an entry above and a larger
        // count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, slot 0, becomes container, so the layout's root must be a FrameLayout or
        // construction throws ClassCastException. This class keeps no separate root field.
        super(bindingComponent, root, 0
            , (ContentLoadingProgressBar) bindings[4]
            , (EmptyView) bindings[3]
            , (FrameLayout) bindings[0]
            , (SmRecyclerView) bindings[2]
            , (RefreshLayout) bindings[1]
            );
        // Clears the root's tag through container, leaving setTag free for app code; setRootTag
        // then records this binding on the root.
        this.container.setTag(null);

        // Runs after every field is assigned. invalidateAll leaves mDirtyFlags at 1, so
        // hasPendingBindings stays true until executeBindings runs.
        setRootTag(root);
        invalidateAll();
    }

    // reports whether any binding is still dirty
    @Override
    public boolean hasPendingBindings() {
        // Locking on this pairs with the writes in invalidateAll and executeBindings, so a caller
        // on another thread sees their latest value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // marks all bindings dirty
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules executeBindings instead of running it
        // here.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: super was given 0 local fields, so nothing is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every id as set.
        boolean variableSet = true;
        return variableSet;
    }

}
