/*
 * Declares the four views of R.layout.activity_help as final fields and offers static ways to get
 * them: inflate builds a new tree, and bind wraps one already inflated. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which hand the
 * layout id to ViewDataBinding. The subclass constructor supplies the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvenor.ui.widget.actionbar.TitleBarView;
import com.lorvenor.ui.widget.empty.EmptyView;
import com.smalls.chaoren.q.R;

/**
 * Holds the views of R.layout.activity_help: the title bar over the help list, which shares its
 * place with the empty view and the loading bar.
 */
public abstract class ActivityHelpBinding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingProgressBar contentLoadingBar;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarView titleBarView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the views arrive already cast by the
   * subclass.
   */
  public ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentLoadingProgressBar contentLoadingBar, EmptyView emptyView, RecyclerView recyclerView,
      TitleBarView titleBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLoadingBar = contentLoadingBar;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.titleBarView = titleBarView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout_ attributes on the layout's root are
    // not applied until the caller places the root somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_help, null, false, component);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Given a parent, the root gets LayoutParams generated by it; attachToRoot true also adds the
    // root to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_help, root, attachToRoot, component);
  }

  public static ActivityHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated R.layout.activity_help tree; the result is cast to this
    // type.
    return (ActivityHelpBinding) ViewDataBinding.bind(component, view, R.layout.activity_help);
  }
}
