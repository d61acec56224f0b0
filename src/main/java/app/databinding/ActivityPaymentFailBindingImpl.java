/*
 * Concrete payment failure binding. mapBindings fills a four-slot array in one walk of the view
 * tree, and the private constructor hands fixed slots of that array to the parent. The layout has
 * no variables or observables, so the only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.actionbar.TitleBarView;

public class ActivityPaymentFailBindingImpl extends ActivityPaymentFailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The root LinearLayout stays in slot 0. The title bar, description and finish text take slots
    // 1, 2 and 3, which match the bindings indices the constructor reads.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar_view, 1);
    sViewsWithIds.put(R.id.tv_desc, 2);
    sViewsWithIds.put(R.id.tv_finish, 3);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootLayout;

  public ActivityPaymentFailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has four slots: the root plus the three ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityPaymentFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TitleBarView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's tag after mapping, then stores this binding on the root through
    // setRootTag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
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
    // Nothing is observed, so this never asks for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id and stores nothing, because the layout has no variables.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the entire binding pass.
      mDirtyFlags = 0L;
    }
  }
}
