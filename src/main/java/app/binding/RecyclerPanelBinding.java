/*
 * Holds typed references to the list and the title and subtitle text views of the recycler_panel
 * layout. Its static factories either inflate that layout or bind an existing view to it. Each
 * factory without a component argument forwards to its twin with
 * DataBindingUtil.getDefaultComponent(), and the twins leave the real work to ViewDataBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvenor.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class RecyclerPanelBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the two-argument form with the default component, so the result is
        // likewise detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false inflates the layout detached; the caller must add
        // the binding's root view to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.recycler_panel, null, false, component);
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Following LayoutInflater rules, true adds the inflated layout to root. False only uses
        // root for layout parameters, and a null root ignores the flag.
        return ViewDataBinding.inflateInternal(inflater, R.layout.recycler_panel, root, attachToRoot, component);
    }

    public static RecyclerPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerPanelBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the view; the cast
        // narrows the base type it returns.
        return (RecyclerPanelBinding) ViewDataBinding.bind(component, view, R.layout.recycler_panel);
    }
}
