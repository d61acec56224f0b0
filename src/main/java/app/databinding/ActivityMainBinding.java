/*
 * Holds this layout's two views as final fields, filled by the subclass constructor. inflate
 * builds a new R.layout.activity_main tree, and bind wraps an existing one. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which hand
 * the layout id to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvenor.beautify.app.view.widget.ToggleScrollViewPager;
import com.lorvenor.ui.widget.bottomtab.PageNavigationView;
import com.smalls.chaoren.q.R;

/**
 * Holds the views of R.layout.activity_main: the page pager over the bottom tab bar.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final PageNavigationView pageNavigationView;

  @NonNull
  public final ToggleScrollViewPager viewPager;

  /**
   * Parameter order is the tab bar, then the pager. The two types differ, so passing them in the
   * wrong order fails to compile.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageNavigationView pageNavigationView, ToggleScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageNavigationView = pageNavigationView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root's layout_ attributes unapplied until
    // the root is placed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a parent, the root's LayoutParams come from it; attachToRoot true also adds the root to
    // it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated R.layout.activity_main tree and casts the result to this
    // type.
    return (ActivityMainBinding) ViewDataBinding.bind(component, view, R.layout.activity_main);
  }
}
