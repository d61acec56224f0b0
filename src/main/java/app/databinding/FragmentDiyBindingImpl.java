package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;

/**
 * Binds the root LinearLayout in slot 0 and the views found by id in slots 1 to 14. Nothing is
 * bound by expression.
 */
public class FragmentDiyBindingImpl extends FragmentDiyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_list, 1);
    sViewsWithIds.put(R.id.card_view1, 2);
    sViewsWithIds.put(R.id.iv_img1, 3);
    sViewsWithIds.put(R.id.tv_name1, 4);
    sViewsWithIds.put(R.id.iv_beauty, 5);
    sViewsWithIds.put(R.id.card_view2, 6);
    sViewsWithIds.put(R.id.iv_img2, 7);
    sViewsWithIds.put(R.id.tv_name2, 8);
    sViewsWithIds.put(R.id.tv_dq, 9);
    sViewsWithIds.put(R.id.tv_tx, 10);
    sViewsWithIds.put(R.id.tv_wheel, 11);
    sViewsWithIds.put(R.id.do_beautify, 12);
    sViewsWithIds.put(R.id.do_clear, 13);
    sViewsWithIds.put(R.id.do_help, 14);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentDiyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FragmentDiyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[2]
        , (CardView) bindings[6]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (ImageView) bindings[5]
        , (ImageView) bindings[3]
        , (ImageView) bindings[7]
        , (ImageView) bindings[1]
        , (TextView) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    return false;
  }
}
