/*
 * Wraps the item_color layout in a binding object that exposes its one named view, color, as a
 * RoundedImageView. Each inflate overload either inflates the layout through
 * ViewDataBinding.inflateInternal or forwards to one that does, filling in DataBindingUtil's
 * default component. Each bind overload wraps a view that is already inflated and casts the result
 * to this type. A subclass finds the color view and passes it to the constructor, which stores it
 * once.
 */
package app.skin.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Typed handle to the item_color layout. Its only named view is color, a RoundedImageView.
 */
public abstract class SkinColorBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView color;

  /**
   * The subclass supplies the color view it has already found; _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  public SkinColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView color) {
    super(_bindingComponent, _root, _localFieldCount);
    this.color = color;
  }

  @NonNull
  public static SkinColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the default component, so the layout is inflated
    // with no parent and is not attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SkinColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater.inflate, attachToRoot true adds the inflated layout to root, while
    // false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkinColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.smalls.chaoren.q.R.layout.item_color, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SkinColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root view is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.inflateInternal(inflater, com.smalls.chaoren.q.R.layout.item_color, null, false, component);
  }

  /**
   * Uses the default DataBindingComponent. The view must come from the item_color layout.
   */
  public static SkinColorBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkinColorBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id with the view so the lookup produces the item_color binding, then casts
    // the result to this type.
    return (SkinColorBinding)ViewDataBinding.bind(component, view, com.smalls.chaoren.q.R.layout.item_color);
  }
}
