/*
 * Typed handle to the views of the activity_beautify_help layout: a back ImageView, a
 * MagicIndicator and a ViewPager2, held as final fields. A caller gets an instance in one of two
 * ways: an inflate overload builds the view tree, or bind wraps a root that is already inflated.
 * Either way the data binding library creates the concrete subclass and fills the fields. The
 * overloads with no component argument pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated overloads, and only those call into ViewDataBinding, always with the same layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.indicator.MagicIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityBeautifyHelpBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the views exactly as the subclass passes them. The three parameters have different
     * types, so putting them in the wrong order fails to compile.
     */
    public ActivityBeautifyHelpBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivBack, MagicIndicator magicIndicator,
        ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityBeautifyHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBeautifyHelpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null parent and no attach, so the root gets no layout params from a
        // parent until the caller places it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_beautify_help, null, false, component);
    }

    @NonNull
    public static ActivityBeautifyHelpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBeautifyHelpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the tree is added to root. When it is false, root only
        // supplies layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_beautify_help, root, attachToRoot, component);
    }

    public static ActivityBeautifyHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBeautifyHelpBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_beautify_help layout.
        return (ActivityBeautifyHelpBinding) ViewDataBinding.bind(component, view, R.layout.activity_beautify_help);
    }
}
