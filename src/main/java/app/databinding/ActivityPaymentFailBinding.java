/*
 * Gives typed access to the views of the payment failure screen: a title bar and two text views,
 * one for a description and one for a finish action. The inflate and bind methods build or attach
 * to R.layout.activity_payment_fail through ViewDataBinding, which creates the concrete binding
 * and passes the views it finds into the constructor. Each overload without a component argument
 * forwards using DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.actionbar.TitleBarView;

public abstract class ActivityPaymentFailBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFinish;

  /**
   * Stores the three views as given. The two TextView parameters share a type, so swapping their
   * order would compile but would bind tvDesc and tvFinish to each other's views.
   */
  public ActivityPaymentFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarView titleBarView, TextView tvDesc, TextView tvFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBarView = titleBarView;
    this.tvDesc = tvDesc;
    this.tvFinish = tvFinish;
  }

  @NonNull
  public static ActivityPaymentFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPaymentFailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_payment_fail, null, false, component);
  }

  @NonNull
  public static ActivityPaymentFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPaymentFailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_payment_fail, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated activity_payment_fail layout, and the result is cast
   * to this type.
   */
  public static ActivityPaymentFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentFailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPaymentFailBinding) ViewDataBinding.bind(component, view, R.layout.activity_payment_fail);
  }
}
