/*
 * Exposes four views of the fragment_skin_list layout as final fields: the addSkin and empty
 * TextViews, the flContainer FrameLayout and an SmRecyclerView. The inflate overloads inflate the
 * layout with ViewDataBinding.inflateInternal, filling in DataBindingUtil's default component when
 * none is given. The bind overloads wrap a view that is already inflated. The concrete subclass
 * locates the views and passes them to the constructor.
 */
package app.skin.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvenor.ui.widget.recycler.SmRecyclerView;

/**
 * Typed handle to the fragment_skin_list layout's views: addSkin, empty, flContainer and recyclerView. Each
 * is set once and never reassigned.
 */
public abstract class SkinListBinding extends ViewDataBinding {
  @NonNull
  public final TextView addSkin;

  @NonNull
  public final TextView empty;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SmRecyclerView recyclerView;

  /**
   * The view parameters follow the fields' name order. Swapping addSkin and empty would still
   * compile, since both are TextViews, but would bind the wrong views.
   */
  public SkinListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addSkin, TextView empty, FrameLayout flContainer, SmRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addSkin = addSkin;
    this.empty = empty;
    this.flContainer = flContainer;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static SkinListBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SkinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater.inflate, attachToRoot chooses whether the inflated layout is added to
    // root or whether root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.smalls.chaoren.q.R.layout.fragment_skin_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SkinListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the returned root detached.
    return ViewDataBinding.inflateInternal(inflater, com.smalls.chaoren.q.R.layout.fragment_skin_list, null, false, component);
  }

  /**
   * The view must come from the fragment_skin_list layout.
   */
  public static SkinListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkinListBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id with the view so the lookup yields the fragment_skin_list binding, then
    // casts the result to this type.
    return (SkinListBinding)ViewDataBinding.bind(component, view, com.smalls.chaoren.q.R.layout.fragment_skin_list);
  }
}
