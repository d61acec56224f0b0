/*
 * Concrete binding for activity_producer. A static table maps each of the sixteen view ids to a
 * slot, and the constructor has ViewDataBinding.mapBindings fill a 17-slot array from the inflated
 * tree. It then reorders those slots into the parent constructor's name-sorted parameters, while
 * the root LinearLayout takes slot 0. With no variables and no observed fields, the binding's only
 * state is mDirtyFlags: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it, each under a lock on this object.
 */
package app.skin.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SkinEditorBindingImpl extends SkinEditorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root; each number must match the index
        // that the private constructor reads.
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.titleBarView, 1);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.showImage, 2);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.body1, 3);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.body2, 4);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.body3, 5);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.wheel1, 6);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.skinName, 7);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.selectPicture, 8);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.colorRecyclerView, 9);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.texturePreview, 10);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.gamePreview, 11);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.reduction, 12);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.modelReduction, 13);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.clearToneLayer, 14);
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.multiply, 15);
        // The highest slot is 16, so the array that mapBindings fills needs 17 entries.
        sViewsWithIds.put(com.smalls.chaoren.q.R.id.toneLayerView, 16);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public SkinEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 17 is one more than the highest slot in sViewsWithIds; it must exceed every
        // slot number in that table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SkinEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's name order, not slot order. For example, body1 is read
        // from bindings[3] because the table maps R.id.body1 to 3, and clearToneLayer, fourth in
        // the parent, comes from bindings[14].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.lorvenor.ui.widget.actionbar.TitleBarView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 holds the root view, and the cast requires the layout's root to be a
        // LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                // Nothing is bound from variables, so running the bindings only resets the flag to
                // 0.
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered 0 local fields and there is nothing to
        // observe.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value, since the layout has no variables.
        return true;
    }
}
