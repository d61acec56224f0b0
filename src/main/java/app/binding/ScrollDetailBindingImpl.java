/*
 * Binds the scroll detail layout by id. mapBindings fills an eight-slot array once, and the
 * private constructor casts the seven id slots into the superclass and keeps the LinearLayout root
 * from slot 0. Nothing is bound by expression, so mDirtyFlags only marks a pending rebind.
 * invalidateAll sets it and executeBindings clears it, both under this instance's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvenor.common.R;
import com.lorvenor.common.widget.MaxHeightScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScrollDetailBindingImpl extends ScrollDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0, held here because the superclass receives only the seven id views.
     */
    @NonNull
    private final LinearLayout linearRoot;

    // dirty flag
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slot numbers index the array from mapBindings, and slot 0 is the root. header_text lands
        // in nameText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_text, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.info_text, 3);
        sViewsWithIds.put(R.id.icon_image, 4);
        sViewsWithIds.put(R.id.action_text, 5);
        // divider is cast to a plain View, so any view type in the layout passes the cast.
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.summary_text, 7);
    }

    public ScrollDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: one more than the highest slot, 7. Adding an id means a new slot
        // and raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Four arguments are TextViews (slots 5, 7, 3 and 1). Swapping two of them still compiles and
     * runs but fills the wrong fields.
     */
    private ScrollDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by position, not by slot order. The layout's scroll_view must be a
        // MaxHeightScrollView, or the cast throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (MaxHeightScrollView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[6]
            );
        this.linearRoot = (LinearLayout) bindings[0];
        // Clears the root's tag, leaving setTag free for app code; setRootTag below records this
        // binding on the root.
        this.linearRoot.setTag(null);

        // Runs after all fields are set. invalidateAll leaves mDirtyFlags at 1, so
        // hasPendingBindings keeps returning true until executeBindings clears it.
        setRootTag(root);
        invalidateAll();
    }

    // reports whether any binding is still dirty
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // marks all bindings dirty
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules executeBindings for later instead of
        // running it now.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: super got 0 local fields, so nothing is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and answers true for every id.
        boolean variableSet = true;
        return variableSet;
    }

}
