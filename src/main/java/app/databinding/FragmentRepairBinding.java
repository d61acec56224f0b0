/*
 * Gives typed access to a layout built around a single RecyclerView. The static inflate methods
 * create the tree from R.layout.fragment_repair, and the bind methods attach to one that already
 * exists. Both go through ViewDataBinding, which builds the concrete binding and hands the list to
 * the constructor. Overloads without a component argument forward using DataBindingUtil's default
 * component.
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

public abstract class FragmentRepairBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Keeps the RecyclerView passed in by the subclass, which takes it from slot 0 of its mapped
   * array.
   */
  public FragmentRepairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must place the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentRepairBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_repair, null, false, component);
  }

  @NonNull
  public static FragmentRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only takes layout params from the parent; with true it is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentRepairBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_repair, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated fragment_repair layout, and the result is cast to
   * this type.
   */
  public static FragmentRepairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRepairBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRepairBinding) ViewDataBinding.bind(component, view, R.layout.fragment_repair);
  }
}
