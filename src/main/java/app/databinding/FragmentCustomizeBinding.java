/*
 * Typed handle to the fragment_customize layout, exposing a MagicIndicator, a NestedScrollView and
 * a ViewPager from androidx.viewpager rather than ViewPager2. An inflate overload builds the view
 * tree, while bind wraps a root that is already inflated. The overloads with no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, and only those call
 * ViewDataBinding with the fragment_customize layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.indicator.MagicIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentCustomizeBinding extends ViewDataBinding {

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The three views have distinct types, so the compiler rejects a misordered call from the
     * subclass.
     */
    public FragmentCustomizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MagicIndicator magicIndicator, NestedScrollView scrollView, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.scrollView = scrollView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCustomizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and no attach leave the root without parent layout params until it is
        // placed.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_customize, null, false, component);
    }

    @NonNull
    public static FragmentCustomizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCustomizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given it supplies layout params. attachToRoot decides whether the tree is
        // also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_customize, root, attachToRoot, component);
    }

    public static FragmentCustomizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCustomizeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of a fragment_customize layout.
        return (FragmentCustomizeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_customize);
    }
}
