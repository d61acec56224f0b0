/*
 * Gives typed access to the views of the activity_beautify layout: a FrameLayout and a
 * TitleBarView, held as public final fields. Callers either inflate the layout or bind a view that
 * is already inflated. Each short entry point fills in DataBindingUtil's default component and
 * forwards to a variant that takes an explicit component, and that variant hands
 * R.layout.activity_beautify to ViewDataBinding. ActivityBeautifyBindingImpl finds the two views
 * and passes them to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.actionbar.TitleBarView;

/**
 * Data binding for the activity_beautify layout.
 */
public abstract class ActivityBeautifyBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final FrameLayout container;

    @androidx.annotation.NonNull
    public final TitleBarView titleBarView;

    /**
     * The views are stored once here and never reassigned; localFieldCount goes straight to
     * ViewDataBinding, and ActivityBeautifyBindingImpl passes 0 because nothing is observed.
     */
    public ActivityBeautifyBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, TitleBarView titleBarView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleBarView = titleBarView;
    }

    @androidx.annotation.NonNull
    public static ActivityBeautifyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ActivityBeautifyBinding inflateWithAttach(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithAttachAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ActivityBeautifyBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // With a null root and attachToRoot false, the returned hierarchy is detached, so layout
        // parameters on the layout's root element are not resolved against any parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_beautify, null, false, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ActivityBeautifyBinding inflateWithAttachAndComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // When root is non-null and attachToRoot is true, the inflated layout is added to root;
        // when attachToRoot is false, root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_beautify, root, attachToRoot, component);
    }

    public static ActivityBeautifyBinding bind(@androidx.annotation.NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBeautifyBinding bindWithComponent(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // ViewDataBinding.bind returns the base type, so this cast is needed; it throws
        // ClassCastException if the returned binding is of another class.
        return (ActivityBeautifyBinding) ViewDataBinding.bind(component, view, R.layout.activity_beautify);
    }
}
