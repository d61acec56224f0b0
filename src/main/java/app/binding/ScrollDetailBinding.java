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

import d.e0_2;
import d.g0_2;

/**
 * Abstract view holder for R.layout.scroll_detail. The constructor takes the views in a different
 * order than the fields are declared, so subclasses must pass them by position: action, summary,
 * info, icon, scroll, name, divider.
 */
public abstract class ScrollDetailBinding extends ViewDataBinding {

    @e0_2
    public final TextView actionText;

    @e0_2
    public final View divider;

    @e0_2
    public final TextView infoText;

    @e0_2
    public final ImageView iconImage;

    @e0_2
    public final TextView nameText;

    @e0_2
    public final MaxHeightScrollView scrollView;

    @e0_2
    public final TextView summaryText;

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

    @e0_2
    public static ScrollDetailBinding inflate(@e0_2 LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @e0_2
    public static ScrollDetailBinding inflate(@e0_2 LayoutInflater inflater,
            @g0_2 Object component) {
        // Inflated with no parent and not attached, so the caller adds the returned root to a
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.scroll_detail, null, false, component);
    }

    @e0_2
    public static ScrollDetailBinding inflate(@e0_2 LayoutInflater inflater,
            @g0_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @e0_2
    public static ScrollDetailBinding inflate(@e0_2 LayoutInflater inflater,
            @g0_2 ViewGroup root, boolean attachToRoot, @g0_2 Object component) {
        // With attachToRoot false, a non-null root only supplies layout parameters; with true, the
        // view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.scroll_detail, root, attachToRoot, component);
    }

    public static ScrollDetailBinding bind(@e0_2 View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScrollDetailBinding bind(@e0_2 View view, @g0_2 Object component) {
        // Throws ClassCastException when the view's layout resolves to a binding of another type.
        return (ScrollDetailBinding) ViewDataBinding.bind(component, view, R.layout.scroll_detail);
    }
}
