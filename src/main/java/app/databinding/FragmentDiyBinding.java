package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;

/**
 * Holds the views of R.layout.fragment_diy: two car slots (ivList, ivBeauty), each covered by its
 * card once a car is picked, the nitrogen/body/wheel choices and the three buttons.
 */
public abstract class FragmentDiyBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView doBeautify;

  @NonNull
  public final TextView doClear;

  @NonNull
  public final TextView doHelp;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final TextView tvDq;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvTx;

  @NonNull
  public final TextView tvWheel;

  public FragmentDiyBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView
      cardView1, CardView cardView2, TextView doBeautify, TextView doClear, TextView doHelp,
      ImageView ivBeauty, ImageView ivImg1, ImageView ivImg2, ImageView ivList, TextView tvDq,
      TextView tvName1, TextView tvName2, TextView tvTx, TextView tvWheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.doBeautify = doBeautify;
    this.doClear = doClear;
    this.doHelp = doHelp;
    this.ivBeauty = ivBeauty;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivList = ivList;
    this.tvDq = tvDq;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvTx = tvTx;
    this.tvWheel = tvWheel;
  }

  @NonNull
  public static FragmentDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy, null, false, component);
  }

  @NonNull
  public static FragmentDiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy, root, attachToRoot, component);
  }

  public static FragmentDiyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDiyBinding) ViewDataBinding.bind(component, view, R.layout.fragment_diy);
  }
}
