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

    /**
     * container is the FrameLayout with R.id.content, not the layout root.
     */
    @d.e0_2
    public final FrameLayout container;

    @d.e0_2
    public final TitleBarView titleBarView;

    /**
     * The Impl passes slot 2 as container and slot 1 as titleBarView.
     */
    public ActivityBeautifyBinding(Object c, View v, int i, FrameLayout container, TitleBarView titleBarView) {
        super(c, v, i);
        this.container = container;
        this.titleBarView = titleBarView;
    }

    @d.e0_2
    public static ActivityBeautifyBinding inflate(@d.e0_2 LayoutInflater inflater) {
        // Default-component path. It ends in the deprecated overload below.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @d.e0_2
    public static ActivityBeautifyBinding inflateWithAttach(@d.e0_2 LayoutInflater inflater, @d.g0_2 ViewGroup root, boolean attachToRoot) {
        return inflateWithAttachAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @d.e0_2
    public static ActivityBeautifyBinding inflateWithComponent(@d.e0_2 LayoutInflater inflater, @d.g0_2 Object component) {
        // The null parent and false leave the result detached. The caller adds it to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_beautify, null, false, component);
    }

    @Deprecated
    @d.e0_2
    public static ActivityBeautifyBinding inflateWithAttachAndComponent(@d.e0_2 LayoutInflater inflater, @d.g0_2 ViewGroup root, boolean attachToRoot, @d.g0_2 Object component) {
        // Attaches to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_beautify, root, attachToRoot, component);
    }

    public static ActivityBeautifyBinding bind(@d.e0_2 View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBeautifyBinding bindWithComponent(@d.e0_2 View view, @d.g0_2 Object component) {
        // The cast assumes the view's layout is activity_beautify.
        return (ActivityBeautifyBinding) ViewDataBinding.bind(component, view, R.layout.activity_beautify);
    }
}
