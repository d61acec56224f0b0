/*
 * Base binding type for the buy-VIP dialog. It holds the close button, the clickable buy card and
 * the four text views as final fields, filled by the concrete subclass from the inflated tree. The
 * inflate overloads without a component fill in DataBindingUtil's default and forward to the
 * deprecated ones, which call inflateInternal with R.layout.dialog_bug_vip. The bind overloads
 * wrap a view that is already inflated and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;

/**
 * Holds the views of R.layout.dialog_bug_vip: the title with its close button and the buy card
 * (rlBuy) with the VIP type, description and price.
 */
public abstract class DialogBugVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlBuy;

  @NonNull
  public final TextView tvBuyDesc;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvBuyTitle;

  @NonNull
  public final TextView tvBuyType;

  /**
   * Parameters come in alphabetical order of field name, not layout order. Four of them are
   * TextViews, so passing two of those in the wrong order still compiles.
   */
  public DialogBugVipBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView
      ivClose, RelativeLayout rlBuy, TextView tvBuyDesc, TextView tvBuyPrice, TextView tvBuyTitle,
      TextView tvBuyType) {
    // The local field count is the number of observable fields tracked. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rlBuy = rlBuy;
    this.tvBuyDesc = tvBuyDesc;
    this.tvBuyPrice = tvBuyPrice;
    this.tvBuyTitle = tvBuyTitle;
    this.tvBuyType = tvBuyType;
  }

  @NonNull
  public static DialogBugVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component, which is null unless one was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBugVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, which suits a dialog that sets its own content
    // view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bug_vip, null, false, component);
  }

  @NonNull
  public static DialogBugVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBugVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root must be non-null so the tree has somewhere to go.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bug_vip, root, attachToRoot, component);
  }

  public static DialogBugVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBugVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.dialog_bug_vip.
    return (DialogBugVipBinding) ViewDataBinding.bind(component, view, R.layout.dialog_bug_vip);
  }
}
