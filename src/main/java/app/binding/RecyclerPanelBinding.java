package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvenor.common.R;

import d.e0_2;
import d.g0_2;

/**
 * Abstract view holder for R.layout.recycler_panel. The three view fields are final and set once
 * by the subclass constructor, so they cannot be swapped after binding.
 */
public abstract class RecyclerPanelBinding extends ViewDataBinding {

    @e0_2
    public final RecyclerView recyclerView;

    @e0_2
    public final TextView titleText;

    @e0_2
    public final TextView subtitleText;

    public RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @e0_2
    public static RecyclerPanelBinding inflate(@e0_2 LayoutInflater inflater) {
        // With no parent and attachToRoot false, the inflated view is returned detached, and the
        // caller adds it to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @e0_2
    public static RecyclerPanelBinding inflate(@e0_2 LayoutInflater inflater,
            @g0_2 Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.recycler_panel, null, false, component);
    }

    @e0_2
    public static RecyclerPanelBinding inflate(@e0_2 LayoutInflater inflater,
            @g0_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @e0_2
    public static RecyclerPanelBinding inflate(@e0_2 LayoutInflater inflater,
            @g0_2 ViewGroup root, boolean attachToRoot, @g0_2 Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.recycler_panel, root, attachToRoot, component);
    }

    public static RecyclerPanelBinding bind(@e0_2 View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerPanelBinding bind(@e0_2 View view, @g0_2 Object component) {
        // The cast throws ClassCastException if the view's layout resolves to a binding that is
        // not a RecyclerPanelBinding.
        return (RecyclerPanelBinding) ViewDataBinding.bind(component, view, R.layout.recycler_panel);
    }
}
