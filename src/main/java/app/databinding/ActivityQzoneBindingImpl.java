/*
 * Concrete binding for activity_qzone. ViewDataBinding.mapBindings walks the root view and
 * collects four views: the root LinearLayout in slot 0 and the three id-mapped views in slots 1 to
 * 3. The private constructor casts those views into the base fields. There are no bound
 * expressions, so mDirtyFlags only records whether a rebind is pending between invalidateAll and
 * executeBindings. All reads and writes of the flag synchronize on this instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;

public class ActivityQzoneBindingImpl extends ActivityQzoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The title bar goes to slot 1, web_progressbar to slot 2 and fl to slot 3. Slot 0 is left for
     * the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_view, 1);
        sViewsWithIds.put(R.id.web_progressbar, 2);
        sViewsWithIds.put(R.id.fl, 3);
    }

    @NonNull
    private final LinearLayout linearLayout;

    /**
     * Starting at -1, with every bit set, makes hasPendingBindings return true until the first
     * executeBindings call.
     */
    private long mDirtyFlags = -1;

    public ActivityQzoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityQzoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (fl) becomes frameLayout and slot 2 (web_progressbar) becomes progressIndicator,
        // following the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.lorvenor.ui.widget.actionbar.TitleBarView) bindings[1]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[2]
            );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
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
            // Any nonzero value counts as pending, so a single bit is enough here.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the pending state; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
