/*
 * Locates the activity_beautify views once, by walking the root with a fixed id-to-slot map, and
 * passes them to ActivityBeautifyBinding. The layout declares no variables or observable fields,
 * so the binding cycle only toggles a dirty flag. The constructor marks the flag and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.actionbar.TitleBarView;

/**
 * Binding implementation for the activity_beautify layout.
 */
public class ActivityBeautifyBindingImpl extends ActivityBeautifyBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each value is a slot in the array built by mapBindings; slot 0 is absent from this map and
     * is read back as the root LinearLayout.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar_view, 1);
        sViewsWithIds.put(R.id.content, 2);
    }

    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    /**
     * invalidateAll in the constructor overwrites this with 1; any non-zero value counts as
     * pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityBeautifyBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count 3 is the highest slot, 2, plus one; mapping another id to slot 3 would require
        // raising it to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityBeautifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds R.id.content and becomes container, and slot 1 holds R.id.title_bar_view; a
        // slot given the wrong type fails here with ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (TitleBarView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // requestRebind runs after the lock is released; the rebind it asks for ends in
        // executeBindings, which resets the flag to 0.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts every variable id and reports success, although no variable is stored;
        // onFieldChange below always returns false for the same reason.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object bean, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
