/*
 * Typed handle to the activity_setting layout: three TextViews, a MaterialButton, a TitleBarView
 * and the layout's top-level LinearLayout, exposed as the field root. The inflate overloads create
 * the view tree, while bind attaches to one that already exists. The overloads with no component
 * fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which
 * reach ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.actionbar.TitleBarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    @NonNull
    public final TextView checkUpdate;

    @NonNull
    public final TextView clearCache;

    /**
     * Unlike the other view fields, this is the layout's own top-level LinearLayout, which the
     * concrete subclass takes from slot 0 of its binding array.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView devicesCount;

    @NonNull
    public final MaterialButton signOut;

    @NonNull
    public final TitleBarView titleBarView;

    /**
     * The subclass passes views in this parameter order, which differs from the order of its id
     * table. Three of the parameters are TextViews, so a swap among them would still compile.
     */
    public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView checkUpdate, TextView clearCache, LinearLayout root, TextView devicesCount,
        MaterialButton signOut, TitleBarView titleBarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkUpdate = checkUpdate;
        this.clearCache = clearCache;
        this.root = root;
        this.devicesCount = devicesCount;
        this.signOut = signOut;
        this.titleBarView = titleBarView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached from any parent, so no parent layout params are applied until the
        // caller places the view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot chooses whether the tree is added to root or root only lends layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_setting layout.
        return (ActivitySettingBinding) ViewDataBinding.bind(component, view, R.layout.activity_setting);
    }
}
