/*
 * Concrete binding for fragment_skin_list. ViewDataBinding.mapBindings fills a five-slot array
 * from the inflated tree using the id table. The constructor hands slots 1 to 4 to SkinListBinding
 * in that class's parameter order and keeps slot 0 as the root LinearLayout. Its one piece of
 * state, mDirtyFlags, is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings, all under a lock on this object.
 */
package app.skin.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SkinListBindingImpl extends SkinListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here differ from the parent's parameter order; the private constructor does
        // the reordering.
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.flContainer, 1);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.recyclerView, 2);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.empty, 3);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.addSkin, 4);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public SkinListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 is root slot 0 plus the four view slots 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SkinListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // addSkin comes from bindings[4] and empty from bindings[3], matching the table above,
        // even though they are the parent's first two view parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.lorvenor.ui.widget.recycler.SmRecyclerView) bindings[2]
            );
        // The cast requires the layout's root to be a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings stays true until executeBindings sets the
        // flag to 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                // No variables are bound, so executing only clears the pending flag.
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the field count is 0), so no change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and nothing is stored, as the layout declares no variables.
        return true;
    }
}
