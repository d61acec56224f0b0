/*
 * Holds typed references to six views of the login layout, plus static factories that either
 * inflate that layout or attach to a view already inflated from it. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those pass the login layout id to ViewDataBinding and cast the result to this abstract type, so
 * the object returned is always a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;

/**
 * Each view field is final and set once by the constructor, so it points at the same view for the
 * whole life of the binding.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView qqLoginIcon;
    @NonNull
    public final ImageView wxLoginIcon;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final LinearLayout loginParent;
    @NonNull
    public final TextView loginTipsText;
    @NonNull
    public final TextView qqZoneLoginText;

    /**
     * The views are stored by position, not looked up by id, so a subclass must pass them in
     * exactly this parameter order. localFieldCount tells ViewDataBinding how many observable
     * fields to track.
     */
    public ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount, ImageView qqLoginIcon, ImageView wxLoginIcon, ImageView backIcon, LinearLayout loginParent, TextView loginTipsText, TextView qqZoneLoginText) {
        super(bindingComponent, root, localFieldCount);
        this.qqLoginIcon = qqLoginIcon;
        this.wxLoginIcon = wxLoginIcon;
        this.backIcon = backIcon;
        this.loginParent = loginParent;
        this.loginTipsText = loginTipsText;
        this.qqZoneLoginText = qqZoneLoginText;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component. The deprecated overloads take an explicit one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false gives a detached tree, so the caller must add the
        // binding's root view to a hierarchy itself.
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    /**
     * Nothing is inflated here; the view passed in is expected to be the root inflated from the
     * login layout.
     */
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityLoginBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_login);
    }
}
