/*
 * Concrete payment binding that finds the layout's views in one pass and hands them to the
 * abstract parent. The static table maps each view id to a slot in the array that mapBindings
 * fills, and the private constructor then reads fixed slots, so the table and the constructor's
 * indices must change together. The layout has no variables or observables, so the dirty flag is
 * the only state. It starts non-zero, invalidateAll sets it, and executeBindings clears it without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.actionbar.TitleBarView;

public class ActivityPaymentBindingImpl extends ActivityPaymentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is left for the root LinearLayout, and the ids take slots 1 to 10. For example,
    // R.id.layout_ali_pay is put at 7, so bindings[7] is the first view argument passed up, as
    // layoutAliPay.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar_view, 1);
    sViewsWithIds.put(R.id.tv_goods_name, 2);
    sViewsWithIds.put(R.id.tv_goods_price, 3);
    sViewsWithIds.put(R.id.ll_pay, 4);
    sViewsWithIds.put(R.id.layout_wx_pay, 5);
    sViewsWithIds.put(R.id.v_wxpay, 6);
    sViewsWithIds.put(R.id.layout_ali_pay, 7);
    sViewsWithIds.put(R.id.v_alipay, 8);
    sViewsWithIds.put(R.id.layout_qq_pay, 9);
    sViewsWithIds.put(R.id.webView, 10);
  }

  /**
   * A non-zero value means a binding pass is pending. The value -1 marks a fresh instance until
   * the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootLayout;

  public ActivityPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 11: one slot for the root plus the ten ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[7], (LinearLayout) bindings[9], (LinearLayout) bindings[5], (LinearLayout) bindings[4], (TitleBarView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[8], (View) bindings[6], (WebView) bindings[10]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag on the root layout once mapping is done. setRootTag then links this binding
    // to the root view so that later bind lookups on that view can return it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first binding pass, which is empty here.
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
    // No observable fields are tracked, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variable id without storing anything, because the layout declares no
    // variables.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only resets the dirty flag. There are no expressions to evaluate, and after this
      // hasPendingBindings returns false.
      mDirtyFlags = 0L;
    }
  }
}
