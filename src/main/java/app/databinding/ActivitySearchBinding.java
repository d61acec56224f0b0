/*
 * Gives typed access to the activity_search layout through three public final fields: a
 * FrameLayout, an EditText and a TextView. Callers either inflate the layout or bind a view that
 * already exists. The shorter entry points fill in DataBindingUtil.getDefaultComponent() and
 * forward to the variants that take an explicit component, and those variants pass
 * R.layout.activity_search to ViewDataBinding. ActivitySearchBindingImpl locates the three views
 * in the inflated tree and passes them to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;

/**
 * Data binding for the activity_search layout.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {

    /**
     * ActivitySearchBindingImpl fills this from the view with id content, not from a view named
     * after the field.
     */
    @androidx.annotation.NonNull
    public final FrameLayout frameLayout;

    @androidx.annotation.NonNull
    public final EditText searchEditText;

    @androidx.annotation.NonNull
    public final TextView backTextView;

    /**
     * The parameter order is frameLayout, searchEditText, backTextView, and
     * ActivitySearchBindingImpl supplies slots 3, 1 and 2 in that order; adding a view therefore
     * means changing both constructors together.
     */
    public ActivitySearchBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, EditText searchEditText, TextView backTextView) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.searchEditText = searchEditText;
        this.backTextView = backTextView;
    }

    @androidx.annotation.NonNull
    public static ActivitySearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ActivitySearchBinding inflateWithAttach(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithAttachAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ActivitySearchBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // A null root with attachToRoot false returns a detached hierarchy, so root-level layout
        // parameters in the XML are not applied against a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ActivitySearchBinding inflateWithAttachAndComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root;
        // when it is false, root only provides layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
    }

    public static ActivitySearchBinding bind(@androidx.annotation.NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchBinding bindWithComponent(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast is required because ViewDataBinding.bind returns the base type; it throws
        // ClassCastException if a binding of a different class comes back.
        return (ActivitySearchBinding) ViewDataBinding.bind(component, view, R.layout.activity_search);
    }
}
