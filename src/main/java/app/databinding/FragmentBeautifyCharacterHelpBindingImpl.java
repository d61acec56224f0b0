/*
 * Concrete binding for fragment_beautify_character_help. ViewDataBinding.mapBindings fills a
 * four-slot array from the root view: the NestedScrollView in slot 0 and three id-mapped views in
 * slots 1 to 3. The private constructor casts those slots into the base class's fields.
 * mDirtyFlags, guarded by synchronizing on this, marks whether a rebind is pending. invalidateAll
 * sets it and requests a rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;

public class FragmentBeautifyCharacterHelpBindingImpl extends FragmentBeautifyCharacterHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * open_vip takes slot 1, content slot 2 and jz_video slot 3. Slot 0 is left for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.open_vip, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.jz_video, 3);
    }

    @NonNull
    private final NestedScrollView scrollView;

    /**
     * Set to -1, so a rebind counts as pending from construction until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public FragmentBeautifyCharacterHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBeautifyCharacterHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (content) becomes frameLayout, slot 3 (jz_video) becomes videoPlayer and slot 1
        // (open_vip) becomes vipText, following the base constructor's order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.lorvenor.beautify.app.view.widget.VideoPlayer) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks the library to schedule executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the pending flag; no expressions are evaluated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
