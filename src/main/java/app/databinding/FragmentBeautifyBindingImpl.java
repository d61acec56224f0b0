/*
 * Concrete binding in which the RecyclerView is the layout's root. The single slot of the mapped
 * array is therefore that root, and no id table is needed. There are no variables or observables,
 * and a dirty flag set by invalidateAll and cleared by executeBindings is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentBeautifyBindingImpl extends FragmentBeautifyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // There is no id table because the only view is reached as the root that is passed in, not by
    // id.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public FragmentBeautifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has one slot, for the root alone.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentBeautifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
    // The root here is the RecyclerView, so its tag is cleared through the field before setRootTag
    // stores this binding on it.
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and stores nothing.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting the flag is the whole pass, and afterwards hasPendingBindings returns false.
      mDirtyFlags = 0L;
    }
  }
}
