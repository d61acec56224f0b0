/*
 * Base binding type for the welfare screen. It exposes the title bar and the RecyclerView as final
 * fields that the concrete subclass fills from the inflated tree. The inflate overloads without a
 * component fill in DataBindingUtil's default and forward to the deprecated overloads. Those call
 * inflateInternal with R.layout.activity_welfare. The bind overloads do the same for a view that
 * is already inflated, so every entry point ends with the same layout id.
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

import com.lorvenor.ui.widget.actionbar.TitleBarView;
import com.smalls.chaoren.q.R;

/**
 * Holds the views of R.layout.activity_welfare: the title bar over the welfare grid.
 */
public abstract class ActivityWelfareBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarView titleBarView;

  public ActivityWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TitleBarView titleBarView) {
    // The local field count is the number of observable fields tracked. The concrete subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBarView = titleBarView;
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which may be null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach set to false, the root comes back detached and the caller adds
    // it to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_welfare, null, false, component);
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, and root must not be null for
    // that.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_welfare, root, attachToRoot, component);
  }

  public static ActivityWelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelfareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.activity_welfare. A view from another
    // layout gives a different binding class or none.
    return (ActivityWelfareBinding) ViewDataBinding.bind(component, view, R.layout.activity_welfare);
  }
}
