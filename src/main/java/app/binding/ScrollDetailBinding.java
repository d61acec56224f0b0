/*
 * Holds typed references to the views of the scroll_detail layout: an icon, name, summary, info
 * and action texts, a divider and a MaxHeightScrollView. The static factories default the binding
 * component through DataBindingUtil.getDefaultComponent(). They then hand inflation or binding of
 * R.layout.scroll_detail to ViewDataBinding, so callers reach the seven views through the public
 * final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvenor.common.R;
import com.lorvenor.common.widget.MaxHeightScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ScrollDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final MaxHeightScrollView scrollView;

    @NonNull
    public final TextView summaryText;

    /**
     * Four of the seven view parameters are TextViews, so swapping actionText, summaryText,
     * infoText or nameText still compiles but silently binds the wrong text. Arguments must follow
     * this exact order, which is not the field declaration order.
     */
    public ScrollDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView actionText, TextView summaryText, TextView infoText, ImageView iconImage,
            MaxHeightScrollView scrollView, TextView nameText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.divider = divider;
        this.infoText = infoText;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.scrollView = scrollView;
        this.summaryText = summaryText;
    }

    @NonNull
    public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, so the binding is inflated without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false leaves the inflated root unattached and without parent layout
        // parameters until the caller adds it somewhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.scroll_detail, null, false, component);
    }

    @NonNull
    public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged and supplies only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // True attaches the inflated scroll_detail tree to root immediately; false uses root only
        // to build layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.scroll_detail, root, attachToRoot, component);
    }

    public static ScrollDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScrollDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The scroll_detail layout id selects the binding for the existing view; the cast narrows
        // the base ViewDataBinding result to this type.
        return (ScrollDetailBinding) ViewDataBinding.bind(component, view, R.layout.scroll_detail);
    }
}
