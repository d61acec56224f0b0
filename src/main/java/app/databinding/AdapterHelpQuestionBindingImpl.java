/*
 * Connects a help-question row's views to AdapterHelpQuestionBinding. The static block builds the
 * id-to-slot table. The public constructor has mapBindings fill a five-slot array from the row
 * view, and the private constructor passes the four child slots to the superclass, tags the root
 * and marks the binding dirty. No expressions are bound, so the dirty flag only toggles between 1
 * after invalidateAll and 0 after executeBindings, guarded by this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;

/**
 * Binds the root LinearLayout in slot 0 and the four views listed in sViewsWithIds. No view has a
 * bound expression.
 */
public class AdapterHelpQuestionBindingImpl extends AdapterHelpQuestionBinding {

    /**
     * Declared without an initializer and set in the static block below. Static initialisation
     * finishes before either constructor can read it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 4. Slot 0 is the root, so the constructor below asks for 5
        // slots.
        sViewsWithIds = new SparseIntArray();
        // The LinearLayout with id sel_ll takes slot 1 and holds the title and icon, which take
        // slots 2 and 3.
        sViewsWithIds.put(R.id.sel_ll, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.content, 4);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public AdapterHelpQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 5 is one more than the highest slot, 4. Adding an id to the table means
        // raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdapterHelpQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 4 goes first.
        // Slots 4 and 2 are both TextView, so swapping them would still compile.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag so setRootTag can put this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, and replaces the -1 start value with 1.
        invalidateAll();
    }

    // True while the dirty flag is set
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock covers only the read of the flag, so the method returns a snapshot that
            // another thread can change right after.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks all bindings dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind request is not made while holding this
        // monitor.
        requestRebind();
    }

    // No observable fields are watched
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // The layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, even though no variable is ever stored.
        boolean variableSet = true;
        return variableSet;
    }

    // Nothing to bind; only clears the dirty flag
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
