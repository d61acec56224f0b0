/*
 * Binds R.layout.activity_kefu by id only. The public constructor has mapBindings walk the tree
 * once into four slots, and the private one casts them into the superclass and keeps the root.
 * From then on mDirtyFlags alone records whether a rebind is pending. invalidateAll and
 * executeBindings change it under this instance's lock, and hasPendingBindings reads it under the
 * same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.actionbar.TitleBarView;

/**
 * Binds the root LinearLayout plus a button, a list and a title bar found by id.
 */
public class ActivityKefuBindingImpl extends ActivityKefuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Null means no included layouts, so only the ids below map to slots.
        sIncludes = null;
        // Three ids take slots 1 to 3 and the root takes slot 0, so 4 slots are requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_view, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.btn_kefu, 3);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public ActivityKefuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityKefuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in reverse slot order (3, 2, 1) to match the superclass parameters. All three
        // types differ, so a mix-up fails to compile or throws ClassCastException.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[3]
                , (RecyclerView) bindings[2]
                , (TitleBarView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag, leaving setTag free for app code; setRootTag next records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned and sets the flag to 1.
        invalidateAll();
    }

    // True while the dirty flag is set
    @Override
    public boolean hasPendingBindings() {
        // Locks so that a read on another thread sees the latest write from invalidateAll or
        // executeBindings.
        synchronized (this) {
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
        // Called outside the lock; it schedules executeBindings instead of running it here.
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
        // Nothing is stored, and every call reports success whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    // Nothing to bind; only clears the dirty flag
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Zero makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
