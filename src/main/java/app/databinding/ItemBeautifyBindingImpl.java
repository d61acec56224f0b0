/*
 * Concrete item binding. mapBindings fills a four-slot array in one walk of the view tree, with
 * the card root at slot 0 and the three id-mapped views after it, and the private constructor
 * passes those slots to the parent in order. No variables or observables exist, so binding only
 * sets and clears a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.beautify.app.view.widget.RatioImageView;

public class ItemBeautifyBindingImpl extends ItemBeautifyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The numbers put here are the indices the constructor reads: image_view is 1, title is 2 and
    // vip is 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_view, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.vip, 3);
  }

  private long mDirtyFlags = -1L;

  public ItemBeautifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has four slots: the card root plus the three ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemBeautifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CardView) bindings[0], (RatioImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3]);
    // The card is the root, so its tag is cleared through the field before setRootTag stores this
    // binding on it.
    this.cardView.setTag(null);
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
    // Nothing is observed, so this always returns false.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every id without storing anything.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flag, and no view is touched.
      mDirtyFlags = 0L;
    }
  }
}
