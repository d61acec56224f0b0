package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smalls.chaoren.q.R;

/**
 * Holds the views of R.layout.fragment_nitrogen: the preview, the colour list and the build button.
 */
public abstract class FragmentNitrogenBinding extends ViewDataBinding {
  @NonNull
  public final TextView build;

  @NonNull
  public final RecyclerView colorRecyclerView;

  @NonNull
  public final ImageView showImage;

  public FragmentNitrogenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView build, RecyclerView colorRecyclerView, ImageView showImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.build = build;
    this.colorRecyclerView = colorRecyclerView;
    this.showImage = showImage;
  }

  @NonNull
  public static FragmentNitrogenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNitrogenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nitrogen, null, false, component);
  }

  @NonNull
  public static FragmentNitrogenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNitrogenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nitrogen, root, attachToRoot, component);
  }

  public static FragmentNitrogenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNitrogenBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNitrogenBinding) ViewDataBinding.bind(component, view, R.layout.fragment_nitrogen);
  }
}
