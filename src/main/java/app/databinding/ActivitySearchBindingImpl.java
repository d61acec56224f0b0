/*
 * Builds the activity_search binding by mapping three view ids to slots 1 to 3 of a four-element
 * array, with the root LinearLayout in slot 0. It then passes those views up to
 * ActivitySearchBinding. With no variables or observable fields, binding reduces to a dirty flag:
 * the constructor sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;

/**
 * Binding implementation for the activity_search layout.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.edit_text goes to slot 1 and R.id.tv_back to slot 2, while R.id.content goes to
        // slot 3; the super call reads them in the order 3, 1, 2.
        sViewsWithIds.put(R.id.edit_text, 1);
        sViewsWithIds.put(R.id.tv_back, 2);
        sViewsWithIds.put(R.id.content, 3);
    }

    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    /**
     * The constructor's invalidateAll replaces this with 1; only 0 means there is no pending work.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count 4 is the highest slot, 3, plus one, so every mapped slot fits in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (EditText) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared from the root before setRootTag records this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The same lock as the writes in invalidateAll and executeBindings, so this read sees
            // the latest flag value.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object bean, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the only work done here, because the layout declares nothing to
            // bind.
            mDirtyFlags = 0;
        }
    }
}
