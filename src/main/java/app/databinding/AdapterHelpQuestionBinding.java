/*
 * Base binding type for one row of the help-question list. The four views are final fields that
 * the concrete subclass fills from the inflated tree. The inflate overloads without a component
 * fill in DataBindingUtil's default and forward to the deprecated ones, which call inflateInternal
 * with R.layout.adapter_help_question. bind wraps a row view that already exists, for example one
 * recycled by an adapter, in a binding of this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;

/**
 * Holds the views of one R.layout.adapter_help_question row: answerText (id title) and
 * expandIcon sit in the clickable contentLayout (id sel_ll); questionText (id content) opens below.
 * Parameters follow AdapterHelpQuestionBindingImpl: content 4, icon 3, sel_ll 1, title 2.
 */
public abstract class AdapterHelpQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView questionText;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView answerText;

  /**
   * The four views must be passed in parameter order. Because two of them are TextViews, mixing up
   * questionText and answerText still compiles.
   */
  public AdapterHelpQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView questionText, ImageView expandIcon, LinearLayout contentLayout, TextView answerText) {
    // The local field count is the number of observable fields to track. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.questionText = questionText;
    this.expandIcon = expandIcon;
    this.contentLayout = contentLayout;
    this.answerText = answerText;
  }

  @NonNull
  public static AdapterHelpQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHelpQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The row is inflated with no parent and left detached, so parent layout params are not
    // applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_help_question, null, false, component);
  }

  @NonNull
  public static AdapterHelpQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHelpQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // For list rows, the usual call passes the list as root with attachToRoot false, so the row
    // gets the parent's layout params but is not added yet.
    return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_help_question, root, attachToRoot, component);
  }

  /**
   * Uses the default component, which is null unless one was set for the process.
   */
  public static AdapterHelpQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHelpQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.adapter_help_question.
    return (AdapterHelpQuestionBinding) ViewDataBinding.bind(component, view, R.layout.adapter_help_question);
  }
}
