/*
 * Concrete beautify-dialog binding that collects the root and six views by id, passes them to the
 * abstract parent and keeps a single dirty flag. The public constructor lets mapBindings fill a
 * seven-slot array from the root, guided by the id-to-slot table in the static block. The private
 * constructor casts those slots into the parent's fields and stores the FrameLayout root. With no
 * variables or observables, binding only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.indicator.MagicIndicator;

public class DialogBeautifyBindingImpl extends DialogBeautifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the mapBindings array. For example, tv_title goes to slot 1 and
        // becomes titleText, and content_loading goes to slot 6 and becomes contentLoading.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.sl_header_indicator, 2);
        sViewsWithIds.put(R.id.magic_indicator, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
        sViewsWithIds.put(R.id.content_loading, 6);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public DialogBeautifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 covers slot 0 for the root plus the six ids in the table, and the highest
        // slot the casts read is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogBeautifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor's parameters, not the slot numbers,
        // which is why the first view argument comes from slot 6.
        super(bindingComponent, root, 0
                , (ContentLoadingProgressBar) bindings[6]
                , (MagicIndicator) bindings[3]
                , (ScrollView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (ViewPager) bindings[4]
        );
        // This cast fails at runtime if the dialog layout's root is no longer a FrameLayout.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view after its layout tag has been cleared, so a later
        // lookup from that root returns this instance.
        setRootTag(root);
        // Setting the flag here makes hasPendingBindings true until the requested rebind reaches
        // executeBindings.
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
            // After this reset, hasPendingBindings returns false until invalidateAll sets the flag
            // again.
            mDirtyFlags = 0;
        }
    }
}
