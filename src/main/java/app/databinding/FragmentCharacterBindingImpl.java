/*
 * Concrete binding for fragment_character. The public constructor has mapBindings turn the
 * inflated tree into a four-slot array, with the root LinearLayout in slot 0 and the three
 * id-mapped views after it. The private constructor then casts the slots onto the parent's fields.
 * There are no variables or observed fields, so a single dirty bit set at creation is cleared by
 * executeBindings and no view is written to.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.beautify.app.view.widget.ToggleScrollViewPager;
import com.lorvenor.ui.widget.indicator.MagicIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCharacterBindingImpl extends FragmentCharacterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow this table, not the order of the fields. For example, iv_search is slot 2,
        // so bindings[2] becomes ivSearch, the first view argument.
        sViewsWithIds.put(R.id.magic_indicator, 1);
        sViewsWithIds.put(R.id.iv_search, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 sets all bits, so hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1;
    public FragmentCharacterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root LinearLayout plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCharacterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (MagicIndicator) bindings[1]
            , (ToggleScrollViewPager) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain tag that mapBindings read. setRootTag then stores this binding on the
        // root, so bind can return it later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Placed after every field is assigned, because requestRebind schedules executeBindings.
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
            // Stays true until executeBindings resets the flags to zero.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this never requests a rebind.
        return false;
    }
}
