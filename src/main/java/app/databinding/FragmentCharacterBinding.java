/*
 * Typed handle to the fragment_character layout: a search ImageView, a MagicIndicator and a
 * ToggleScrollViewPager. inflate creates the view tree, while bind wraps an existing root. The
 * overloads that take no component supply DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated overloads, which call ViewDataBinding with the fragment_character layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.beautify.app.view.widget.ToggleScrollViewPager;
import com.lorvenor.ui.widget.indicator.MagicIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentCharacterBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ToggleScrollViewPager viewPager;

    /**
     * The three views have distinct types, so the compiler checks the argument order.
     */
    public FragmentCharacterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivSearch, MagicIndicator magicIndicator, ToggleScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSearch = ivSearch;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentCharacterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCharacterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Detached inflation: with no parent, the root gets no parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_character, null, false, component);
    }

    @NonNull
    public static FragmentCharacterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the caller stays
        // responsible for adding the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCharacterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_character, root, attachToRoot, component);
    }

    public static FragmentCharacterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCharacterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of a fragment_character layout.
        return (FragmentCharacterBinding) ViewDataBinding.bind(component, view, R.layout.fragment_character);
    }
}
