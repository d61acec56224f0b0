/*
 * Typed handle to the activity_sm_skin layout, exposing a FrameLayout named content and a
 * TitleBarView. A caller inflates the layout through an inflate overload, or attaches to an
 * already inflated root with bind. Overloads with no component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding with the activity_sm_skin layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.actionbar.TitleBarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivitySmSkinBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final TitleBarView titleBarView;

    /**
     * The two views differ in type, so the subclass cannot swap them without a compile error.
     */
    public ActivitySmSkinBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout content, TitleBarView titleBarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.titleBarView = titleBarView;
    }

    @NonNull
    public static ActivitySmSkinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySmSkinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached from any parent, so no parent layout params are applied to the root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sm_skin, null, false, component);
    }

    @NonNull
    public static ActivitySmSkinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySmSkinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the tree is added to root. When it is false, root only lends
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sm_skin, root, attachToRoot, component);
    }

    public static ActivitySmSkinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySmSkinBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_sm_skin layout.
        return (ActivitySmSkinBinding) ViewDataBinding.bind(component, view, R.layout.activity_sm_skin);
    }
}
