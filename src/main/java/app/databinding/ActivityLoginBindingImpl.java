/*
 * Concrete login binding that finds the root and six id-bearing views, hands them to the abstract
 * parent and tracks one dirty flag. The public constructor has mapBindings walk the root and fill
 * a seven-slot array. Slot 0 is the root, and slots 1 to 6 follow the id table built in the static
 * block. The private constructor then casts each slot into the parent's fields. The layout has no
 * variables or observables, so a rebind only resets the flag.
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
import com.lorvenor.ui.widget.statusbar.StatusBarHeightViewFrame;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final StatusBarHeightViewFrame mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is a slot in the array that mapBindings fills. For example, iv_login_qq goes
        // to slot 3, which the private constructor passes on as qqLoginIcon, so changing a number
        // here means changing the matching cast below.
        sViewsWithIds.put(R.id.iv_my_back, 1);
        sViewsWithIds.put(R.id.ll_login_parent, 2);
        sViewsWithIds.put(R.id.iv_login_qq, 3);
        sViewsWithIds.put(R.id.iv_login_wx, 4);
        sViewsWithIds.put(R.id.tv_login_tis, 5);
        sViewsWithIds.put(R.id.tv_qqzon_login, 6);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the root plus the six ids in sViewsWithIds, and the casts below read slots
        // 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        // This cast throws ClassCastException if the root of the login layout becomes a different
        // view type.
        this.mboundView0 = (StatusBarHeightViewFrame) bindings[0];
        // Clearing the root's tag leaves it free, and setRootTag then records this binding on the
        // root so that later lookups from that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings returns true from
        // construction until executeBindings runs.
        invalidateAll();
    }

    // True while the dirty flag is set
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write the flag.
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
