/*
 * Exposes the Kefu layout's button, list and title bar as final fields, filled once by the
 * subclass constructor. The static inflate overloads build a new R.layout.activity_kefu tree, and
 * bind wraps one already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which do the work.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lorvenor.ui.widget.actionbar.TitleBarView;
import com.smalls.chaoren.q.R;

/**
 * Holds the views of R.layout.activity_kefu: the title bar, the question list and the contact
 * button. Parameters follow ActivityKefuBindingImpl's slots: btn_kefu 3, recycler_view 2,
 * title_bar_view 1.
 */
public abstract class ActivityKefuBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarView titleBarView;

  /**
   * Fields are assigned once here and stay final; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  public ActivityKefuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton materialButton, RecyclerView recyclerView, TitleBarView titleBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.materialButton = materialButton;
    this.recyclerView = recyclerView;
    this.titleBarView = titleBarView;
  }

  @NonNull
  public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root's layout_ attributes unapplied until
    // the root is added somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_kefu, null, false, component);
  }

  @NonNull
  public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a parent, the root gets LayoutParams from it; attachToRoot true also adds the root as a
    // child.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_kefu, root, attachToRoot, component);
  }

  public static ActivityKefuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKefuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated R.layout.activity_kefu tree; the result is cast to
    // this type.
    return (ActivityKefuBinding) ViewDataBinding.bind(component, view, R.layout.activity_kefu);
  }
}
