/*
 * Binds the recycler panel layout by id only. The public constructor has mapBindings walk the view
 * tree once into a four-slot array, and the private one casts those slots into the superclass and
 * keeps the LinearLayout root. Nothing is bound by expression, so mDirtyFlags only records whether
 * a rebind is pending; every read and write of it locks on this instance.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvenor.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerPanelBindingImpl extends RecyclerPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0, kept here because the superclass takes only the list and the two texts.
     */
    @NonNull
    private final LinearLayout linearRoot;

    // dirty flag
    private long mDirtyFlags = -1;

    static {
        // Null means the layout includes no other layouts, so every slot comes from the id table.
        sIncludes = null;
        // Each id maps to a slot in the array filled by mapBindings, and slot 0 is the root.
        // header_text fills subtitleText and title_text fills titleText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_text, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.title_text, 3);
    }

    public RecyclerPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 must be one more than the highest slot, 3. A new id needs a new slot and a larger
        // count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order: slot 2, then 3, then 1.
        // Slots 3 and 1 are both TextViews, so swapping them still compiles and runs but swaps the
        // two texts.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.linearRoot = (LinearLayout) bindings[0];
        // Clears the root's tag, leaving setTag free for app code; setRootTag then records this
        // binding on the root.
        this.linearRoot.setTag(null);

        // Runs only after every field is assigned. invalidateAll leaves mDirtyFlags at 1, so
        // hasPendingBindings stays true until executeBindings clears it.
        setRootTag(root);
        invalidateAll();
    }

    // reports whether any binding is still dirty
    @Override
    public boolean hasPendingBindings() {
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
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the 0 passed to super as the local field count means nothing is observed,
        // so there is no change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored for any id, yet every call reports it as set.
        boolean variableSet = true;
        return variableSet;
    }

}
