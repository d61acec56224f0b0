/*
 * Holds this layout's LinearLayout and ImageView as final fields, set once by the subclass
 * constructor. inflate builds a new R.layout.activity_model_picture tree, and bind wraps an
 * inflated one. The overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads, which hand the layout id to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;

/**
 * Holds the views of R.layout.activity_model_picture: the full-screen picture and the close bar.
 */
public abstract class ActivityModelPictureBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView pinchImageView;

  /**
   * pinchImageView is typed as a plain ImageView, so callers reach only ImageView methods through
   * it.
   */
  public ActivityModelPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, ImageView pinchImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.pinchImageView = pinchImageView;
  }

  @NonNull
  public static ActivityModelPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModelPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root's layout_ attributes unapplied until
    // the root is placed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_model_picture, null, false, component);
  }

  @NonNull
  public static ActivityModelPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModelPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a parent, the root gets LayoutParams from it; attachToRoot true also adds the root to
    // it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_model_picture, root, attachToRoot, component);
  }

  public static ActivityModelPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModelPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated R.layout.activity_model_picture tree; the result is cast to
    // this type.
    return (ActivityModelPictureBinding) ViewDataBinding.bind(component, view, R.layout.activity_model_picture);
  }
}
