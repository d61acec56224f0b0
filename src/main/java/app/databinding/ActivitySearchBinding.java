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
     * Final fields are set once by the constructor from the inflated view tree and never change
     * after.
     */
    @d.e0_2
    public final FrameLayout frameLayout;

    @d.e0_2
    public final EditText searchEditText;

    @d.e0_2
    public final TextView backTextView;

    /**
     * Arguments after the first three must match the order in which the Impl subclass passes its
     * binding slots.
     */
    public ActivitySearchBinding(Object c, View v, int i, FrameLayout frameLayout, EditText searchEditText, TextView backTextView) {
        super(c, v, i);
        this.frameLayout = frameLayout;
        this.searchEditText = searchEditText;
        this.backTextView = backTextView;
    }

    @d.e0_2
    public static ActivitySearchBinding inflate(@d.e0_2 LayoutInflater inflater) {
        // Uses the default component. Prefer this over the deprecated overload taking a component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @d.e0_2
    public static ActivitySearchBinding inflateWithAttach(@d.e0_2 LayoutInflater inflater, @d.g0_2 ViewGroup root, boolean attachToRoot) {
        return inflateWithAttachAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @d.e0_2
    public static ActivitySearchBinding inflateWithComponent(@d.e0_2 LayoutInflater inflater, @d.g0_2 Object component) {
        // The null parent and false mean the returned root is attached to nothing. The caller must
        // add it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, component);
    }

    @Deprecated
    @d.e0_2
    public static ActivitySearchBinding inflateWithAttachAndComponent(@d.e0_2 LayoutInflater inflater, @d.g0_2 ViewGroup root, boolean attachToRoot, @d.g0_2 Object component) {
        // When attachToRoot is true, the inflated layout becomes a child of root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
    }

    public static ActivitySearchBinding bind(@d.e0_2 View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchBinding bindWithComponent(@d.e0_2 View view, @d.g0_2 Object component) {
        // The cast holds only if the view was inflated from activity_search.
        return (ActivitySearchBinding) ViewDataBinding.bind(component, view, R.layout.activity_search);
    }
}
