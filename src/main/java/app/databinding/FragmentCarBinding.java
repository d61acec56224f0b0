/*
 * Holds typed references to an image view, an indicator and a view pager from the fragment_car
 * layout. Instances are made by binding an existing view or by inflating that layout. The
 * overloads without a component supply DataBindingUtil's default component. They hand off to the
 * overloads that call ViewDataBinding's bind or inflateInternal with the layout id and cast the
 * result to this type. The fields are final and assigned once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.beautify.app.view.widget.ToggleScrollViewPager;
import com.lorvenor.ui.widget.indicator.MagicIndicator;

public abstract class FragmentCarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ToggleScrollViewPager viewPager;


    /**
     * The parameter order (image, indicator, pager) matches the field order. A subclass must still
     * pass its cast views in this sequence.
     */
    public FragmentCarBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , MagicIndicator magicIndicator
            , ToggleScrollViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    public static FragmentCarBinding bind(@NonNull View view) {
        // The default component is null unless the app registered one with DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast depends on the library returning the binding class registered for fragment_car.
        return (FragmentCarBinding) bind(bindingComponent, view, R.layout.fragment_car);
    }

    @NonNull
    public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout parameters, and it receives the root view only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentCarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_car, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller must attach the returned root view.
        return (FragmentCarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_car, null, false, bindingComponent);
    }

}
