/*
 * Exposes the views of the activity_producer layout as sixteen public final fields, each typed by
 * its widget class: eleven TextViews, an ImageView, an EditText, a RecyclerView, a LinearLayout
 * and a TitleBarView. The static inflate overloads either inflate the layout through
 * ViewDataBinding.inflateInternal or forward to one that does, using DataBindingUtil's default
 * component. The bind overloads wrap a view that is already inflated. A subclass finds the views
 * and hands them to the constructor, which stores each one once.
 */
package app.skin.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvenor.ui.widget.actionbar.TitleBarView;

/**
 * Typed handle to the views of the activity_producer layout. Each final field holds the view with the
 * same-named id and is set once, at construction.
 */
public abstract class SkinEditorBinding extends ViewDataBinding {
  @NonNull
  public final TextView body1;

  @NonNull
  public final TextView body2;

  @NonNull
  public final TextView body3;

  @NonNull
  public final TextView clearToneLayer;

  @NonNull
  public final RecyclerView colorRecyclerView;

  @NonNull
  public final TextView gamePreview;

  @NonNull
  public final TextView modelReduction;

  @NonNull
  public final TextView multiply;

  @NonNull
  public final TextView reduction;

  @NonNull
  public final TextView selectPicture;

  @NonNull
  public final ImageView showImage;

  @NonNull
  public final EditText skinName;

  @NonNull
  public final TextView texturePreview;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final LinearLayout toneLayerView;

  @NonNull
  public final TextView wheel1;

  /**
   * Parameters follow the fields' name order, so a subclass must pass each view in its position.
   * Swapping two TextViews would still compile but would bind the wrong views.
   */
  public SkinEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView body1, TextView body2, TextView body3, TextView clearToneLayer,
      RecyclerView colorRecyclerView, TextView gamePreview, TextView modelReduction,
      TextView multiply, TextView reduction, TextView selectPicture, ImageView showImage,
      EditText skinName, TextView texturePreview, TitleBarView titleBarView,
      LinearLayout toneLayerView, TextView wheel1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body1 = body1;
    this.body2 = body2;
    this.body3 = body3;
    this.clearToneLayer = clearToneLayer;
    this.colorRecyclerView = colorRecyclerView;
    this.gamePreview = gamePreview;
    this.modelReduction = modelReduction;
    this.multiply = multiply;
    this.reduction = reduction;
    this.selectPicture = selectPicture;
    this.showImage = showImage;
    this.skinName = skinName;
    this.texturePreview = texturePreview;
    this.titleBarView = titleBarView;
    this.toneLayerView = toneLayerView;
    this.wheel1 = wheel1;
  }

  @NonNull
  public static SkinEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this forwards to the two-argument overload, whose root view is
    // returned detached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SkinEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is also
    // added to it, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkinEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.smalls.chaoren.q.R.layout.activity_producer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SkinEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the returned root is not attached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.inflateInternal(inflater, com.smalls.chaoren.q.R.layout.activity_producer, null, false, component);
  }

  /**
   * Binds a view that is already inflated. The view must come from the activity_producer layout.
   */
  public static SkinEditorBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkinEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id with the view so the lookup produces the activity_producer binding,
    // then casts the result to this type.
    return (SkinEditorBinding)ViewDataBinding.bind(component, view, com.smalls.chaoren.q.R.layout.activity_producer);
  }
}
