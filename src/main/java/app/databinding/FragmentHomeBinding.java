package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvenor.ui.widget.banner.Banner;
import com.smalls.chaoren.q.R;

/**
 * Holds the views of R.layout.fragment_home. The radio buttons are tab_cloth, tab_diy, tab_dq and
 * tab_peg in that order; FragmentHomeBindingImpl passes its slots in this parameter order.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioButton radioButtonOne;

  @NonNull
  public final RadioButton radioButtonTwo;

  @NonNull
  public final RadioButton radioButtonThree;

  @NonNull
  public final RadioButton radioButtonFour;

  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner
      banner, ImageView imageView, RadioGroup radioGroup, RecyclerView recyclerView, RadioButton
      radioButtonOne, RadioButton radioButtonTwo, RadioButton radioButtonThree, RadioButton
      radioButtonFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.imageView = imageView;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.radioButtonOne = radioButtonOne;
    this.radioButtonTwo = radioButtonTwo;
    this.radioButtonThree = radioButtonThree;
    this.radioButtonFour = radioButtonFour;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_home);
  }
}
