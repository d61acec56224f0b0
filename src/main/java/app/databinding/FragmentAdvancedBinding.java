/*
 * Gives typed access to a layout holding a MagicIndicator and a ToggleScrollViewPager. The static
 * inflate methods create the tree from R.layout.fragment_advanced, and the bind methods wrap an
 * existing tree. Both go through ViewDataBinding, which makes the concrete binding and passes in
 * the views it finds. Overloads without a component argument forward using DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.beautify.app.view.widget.ToggleScrollViewPager;
import com.lorvenor.ui.widget.indicator.MagicIndicator;

public abstract class FragmentAdvancedBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ToggleScrollViewPager viewPager;

  /**
   * Stores the indicator and the pager exactly as the subclass passes them, taken from slots 1 and
   * 2 of its mapped array.
   */
  public FragmentAdvancedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, ToggleScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAdvancedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_advanced, null, false, component);
  }

  @NonNull
  public static FragmentAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a container and attachToRoot false, the root takes layout params from the container but
    // is not added to it; with true it is also added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAdvancedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_advanced, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated fragment_advanced layout.
   */
  public static FragmentAdvancedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdvancedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAdvancedBinding) ViewDataBinding.bind(component, view, R.layout.fragment_advanced);
  }
}
