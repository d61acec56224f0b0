/*
 * Concrete binding for activity_payment_success. Its public constructor asks
 * ViewDataBinding.mapBindings to walk the root view and fill a four-slot array, and the private
 * constructor casts each slot to the type the base class expects. The mDirtyFlags field, guarded
 * by synchronizing on this, records whether a rebind is pending. invalidateAll marks the binding
 * dirty and requests a rebind, and executeBindings sets no view properties; it only clears the
 * flag.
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

public class ActivityPaymentSuccessBindingImpl extends ActivityPaymentSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root LinearLayout, so
     * the ids start at 1 and the array size passed to mapBindings is 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_view, 1);
        sViewsWithIds.put(R.id.tv_pay_tis, 2);
        sViewsWithIds.put(R.id.tv_finish, 3);
    }

    @NonNull
    private final LinearLayout linearLayout;

    /**
     * A value of -1 sets every bit, so hasPendingBindings reports true from construction until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public ActivityPaymentSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (tv_finish) becomes finishText and slot 2 (tv_pay_tis) becomes payTipText,
        // following the base constructor's parameter order rather than the map's numbering. A
        // local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.lorvenor.ui.widget.actionbar.TitleBarView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.linearLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.linearLayout.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change, since the binding observes no fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
