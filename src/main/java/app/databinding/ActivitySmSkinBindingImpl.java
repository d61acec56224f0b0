/*
 * Concrete binding for activity_sm_skin. mapBindings walks the inflated tree into a three-slot
 * array: the root LinearLayout in slot 0, the title bar in slot 1 and content in slot 2. The
 * private constructor casts those slots onto the fields. With no variables or observed fields, the
 * binding work is one dirty flag, set at creation and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.actionbar.TitleBarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySmSkinBindingImpl extends ActivitySmSkinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // For example, content maps to slot 2, so bindings[2] becomes the parent's content field,
        // even though content is the first view argument of the parent constructor.
        sViewsWithIds.put(R.id.title_bar_view, 1);
        sViewsWithIds.put(R.id.content, 2);
    }
    // views
    @NonNull
    private final LinearLayout root;

    private long mDirtyFlags = -1;
    /**
     * 3 is the root slot plus the two id-mapped views.
     */
    public ActivitySmSkinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySmSkinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (TitleBarView) bindings[1]
            );
        this.root = (LinearLayout) bindings[0];
        // Here this.root is this class's private LinearLayout field, while the root passed to
        // setRootTag is the constructor parameter. The plain tag is cleared only once mapBindings
        // has read it.
        this.root.setTag(null);
        setRootTag(root);
        // Runs last, so requestRebind only sees a fully built binding.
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
            // The initial -1 and every invalidateAll make this true until executeBindings runs.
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
            // There is nothing to apply, so this only resets the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
