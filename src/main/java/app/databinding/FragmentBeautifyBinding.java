/*
 * Gives typed access to a layout whose only bound view is a RecyclerView. The inflate methods
 * build R.layout.fragment_beautify, and the bind methods wrap an existing tree. Both go through
 * ViewDataBinding, which creates the concrete binding and passes the list into the constructor.
 * Overloads without a component argument forward using DataBindingUtil's default component.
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

import com.smalls.chaoren.q.R;

public abstract class FragmentBeautifyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the list view as given. In the concrete binding it is also the root view.
   */
  public FragmentBeautifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentBeautifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller adds the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBeautifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentBeautifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_beautify, null, false, component);
  }

  @NonNull
  public static FragmentBeautifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the list gets the parent's layout params but is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBeautifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentBeautifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_beautify, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated fragment_beautify layout.
   */
  public static FragmentBeautifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBeautifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBeautifyBinding) ViewDataBinding.bind(component, view, R.layout.fragment_beautify);
  }
}
