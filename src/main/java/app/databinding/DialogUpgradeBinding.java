/*
 * Base binding type for the upgrade dialog. It holds the title, close icon, release-notes text and
 * three button TextViews as final fields filled by the concrete subclass. The inflate overloads
 * without a component use DataBindingUtil's default and forward to the deprecated overloads, which
 * call inflateInternal with R.layout.dialog_upgrade. The bind overloads wrap an existing view
 * instead. Every path therefore resolves the same layout id and returns a subclass instance cast
 * to this type.
 */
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

import com.smalls.chaoren.q.R;

/**
 * Holds the views of R.layout.dialog_upgrade: title, close button, release notes and the cancel,
 * web-download and upgrade buttons.
 */
public abstract class DialogUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final TextView btnWeb;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are in alphabetical order of field name. Five of the six are TextViews, so swapping
   * two of them still compiles but binds the wrong view.
   */
  public DialogUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView
      btnCancel, TextView btnUpgrade, TextView btnWeb, ImageView ivClose, TextView tvContent,
      TextView tvTitle) {
    // The local field count is the number of observable fields tracked. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnUpgrade = btnUpgrade;
    this.btnWeb = btnWeb;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root comes back with no parent, ready to be set as the dialog's content.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_upgrade, null, false, component);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, which then must not be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_upgrade, root, attachToRoot, component);
  }

  public static DialogUpgradeBinding bind(@NonNull View view) {
    // Uses the default component, null unless one was set for the process.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.dialog_upgrade.
    return (DialogUpgradeBinding) ViewDataBinding.bind(component, view, R.layout.dialog_upgrade);
  }
}
