/*
 * Concrete binding for fragment_beautify_car_help. The public constructor lets
 * ViewDataBinding.mapBindings fill a three-slot array from the view tree: the root
 * NestedScrollView in slot 0 and two id-mapped views after it. The private constructor casts each
 * slot into the base fields. mDirtyFlags, read and written under a lock on this, tracks whether a
 * rebind is pending. executeBindings only clears the flag, because no view property is bound.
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

public class FragmentBeautifyCarHelpBindingImpl extends FragmentBeautifyCarHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The content id takes slot 1 and jz_video takes slot 2. Slot 0 is left for the root, which is
     * why mapBindings is asked for 3 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.jz_video, 2);
    }

    @NonNull
    private final NestedScrollView scrollView;

    /**
     * Starting at -1 keeps hasPendingBindings true until the first executeBindings call.
     */
    private long mDirtyFlags = -1;

    public FragmentBeautifyCarHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentBeautifyCarHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (content) becomes frameLayout and slot 2 (jz_video) becomes videoPlayer, matching
        // the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.lorvenor.beautify.app.view.widget.VideoPlayer) bindings[2]
            );
        this.scrollView = (NestedScrollView) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it.
        this.scrollView.setTag(null);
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
        // Returns false because the binding observes no fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
