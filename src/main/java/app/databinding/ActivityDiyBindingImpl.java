/*
 * Binds the Diy activity layout by id. mapBindings fills an eighteen-slot array from the view
 * tree, and the private constructor casts seventeen of the slots into the superclass and keeps the
 * LinearLayout root itself. mDirtyFlags only marks a pending rebind: invalidateAll sets it and
 * executeBindings clears it, both locked on this instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvenor.ui.widget.actionbar.TitleBarView;
import com.smalls.chaoren.q.R;

/**
 * Binds the root LinearLayout in slot 0 and the views found by id in slots 1 to 17. Nothing is
 * bound by expression.
 */
public class ActivityDiyBindingImpl extends ActivityDiyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id's number is its slot in the array from mapBindings. Slot 0 is the root and needs no
    // entry.
    sViewsWithIds.put(R.id.title_bar_view, 1);
    sViewsWithIds.put(R.id.frameLayout1, 2);
    sViewsWithIds.put(R.id.imageView4, 3);
    sViewsWithIds.put(R.id.cardView1, 4);
    sViewsWithIds.put(R.id.imageView2, 5);
    sViewsWithIds.put(R.id.textView5, 6);
    sViewsWithIds.put(R.id.frameLayout2, 7);
    sViewsWithIds.put(R.id.imageView1, 8);
    sViewsWithIds.put(R.id.cardView2, 9);
    sViewsWithIds.put(R.id.imageView3, 10);
    sViewsWithIds.put(R.id.textView6, 11);
    sViewsWithIds.put(R.id.textView4, 12);
    sViewsWithIds.put(R.id.textView7, 13);
    sViewsWithIds.put(R.id.textView8, 14);
    sViewsWithIds.put(R.id.textView1, 15);
    sViewsWithIds.put(R.id.textView2, 16);
    sViewsWithIds.put(R.id.textView3, 17);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityDiyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is one more than the highest slot, 17. A new id needs a new slot and a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ActivityDiyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameters, not slot order, starting with slots 4 and 9.
    // Eight are TextViews and four are ImageViews, so a swap within one type still compiles and
    // runs but binds the wrong view.
    super(bindingComponent, root, 0
        , (CardView) bindings[4]
        , (CardView) bindings[9]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (FrameLayout) bindings[2]
        , (FrameLayout) bindings[7]
        , (ImageView) bindings[8]
        , (ImageView) bindings[5]
        , (ImageView) bindings[10]
        , (ImageView) bindings[3]
        , (TitleBarView) bindings[1]
        , (TextView) bindings[12]
        , (TextView) bindings[6]
        , (TextView) bindings[11]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag, leaving setTag free for app code; setRootTag then records this
    // binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned, and moves mDirtyFlags from -1 to 1. Both values
    // are non-zero, so a rebind is pending either way.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Nothing is stored, and every id is reported as set.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: super was given 0 local fields, so nothing is observed.
    return false;
  }
}
