/*
 * Gives typed access to the views of the payment screen layout: a title bar, the goods name and
 * price texts, a row of pay options made of three option layouts and two marker views, and a
 * WebView. The static inflate methods build the view tree from R.layout.activity_payment, and the
 * bind methods attach to a tree that is already inflated. Both go through ViewDataBinding, which
 * creates the concrete binding and passes the views it finds into the constructor. Each overload
 * without a component argument forwards to the one that takes it, using DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.actionbar.TitleBarView;

public abstract class ActivityPaymentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutAliPay;

  @NonNull
  public final LinearLayout layoutQqPay;

  @NonNull
  public final LinearLayout layoutWxPay;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final View vAlipay;

  @NonNull
  public final View vWxpay;

  @NonNull
  public final WebView webView;

  /**
   * Each view argument is stored unchanged in its matching final field. The subclass supplies them
   * in this order from its mapped bindings array, so reordering parameters of the same type, such
   * as the four LinearLayouts, would still compile but would silently swap the views.
   */
  public ActivityPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutAliPay, LinearLayout layoutQqPay, LinearLayout layoutWxPay,
      LinearLayout llPay, TitleBarView titleBarView, TextView tvGoodsName, TextView tvGoodsPrice,
      View vAlipay, View vWxpay, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAliPay = layoutAliPay;
    this.layoutQqPay = layoutQqPay;
    this.layoutWxPay = layoutWxPay;
    this.llPay = llPay;
    this.titleBarView = titleBarView;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.vAlipay = vAlipay;
    this.vWxpay = vWxpay;
    this.webView = webView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so no parent layout params are applied and
    // the caller must add the returned root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPaymentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_payment, null, false, component);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root and attachToRoot false, the inflated tree takes layout params from root but is
    // not added to it; with true it is also attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPaymentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_payment, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated activity_payment layout, and the result is cast to
   * this type.
   */
  public static ActivityPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPaymentBinding) ViewDataBinding.bind(component, view, R.layout.activity_payment);
  }
}
