/*
 * Holds typed references to a frame container, a title bar and a linear progress indicator from
 * the activity_qzone layout. Instances are made by inflating that layout or by binding a view that
 * is already inflated. The overloads without a component pass DataBindingUtil's default component
 * to the overloads that take one. Those overloads call ViewDataBinding's bind or inflateInternal
 * with the activity_qzone id and cast the result to this type. The fields are final and assigned
 * only in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.actionbar.TitleBarView;

public abstract class ActivityQzoneBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final TitleBarView titleBarView;


    /**
     * The parameter order is frame, title bar, then progress indicator. A subclass's constructor
     * casts must pass the views in exactly this order, or the views would land in the wrong
     * fields.
     */
    public ActivityQzoneBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frameLayout
            , TitleBarView titleBarView
            , LinearProgressIndicator progressIndicator
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.titleBarView = titleBarView;
        this.progressIndicator = progressIndicator;
    }

    public static ActivityQzoneBinding bind(@NonNull View view) {
        // The default component is null unless the app registered one with DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQzoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityQzoneBinding) bind(bindingComponent, view, R.layout.activity_qzone);
    }

    @NonNull
    public static ActivityQzoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQzoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityQzoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot false, the parent only supplies layout parameters
        // and the returned root view is not added to it.
        return (ActivityQzoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_qzone, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityQzoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent inflates the layout detached, and the caller must attach the root view
        // itself.
        return (ActivityQzoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_qzone, null, false, bindingComponent);
    }

}
