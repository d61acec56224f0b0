/*
 * Exposes six views of the beautify dialog layout: a ContentLoadingProgressBar, a MagicIndicator,
 * a ScrollView, a ViewPager and two TextViews. It also offers static factories that inflate that
 * layout or attach to an existing view. Overloads that take no component use DataBindingUtil's
 * default and forward to the deprecated ones. Those hand the dialog layout id to ViewDataBinding
 * and cast the result to this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.indicator.MagicIndicator;

/**
 * Each view field is final and is filled once in the constructor, so callers can keep a field
 * without re-reading it.
 */
public abstract class DialogBeautifyBinding extends ViewDataBinding {
    @NonNull
    public final ContentLoadingProgressBar contentLoading;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ScrollView headerScroll;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The views are stored by position, so a subclass must supply them in this exact parameter
     * order. localFieldCount is passed straight to ViewDataBinding as the number of observable
     * fields to watch.
     */
    public DialogBeautifyBinding(Object bindingComponent, View root, int localFieldCount, ContentLoadingProgressBar contentLoading, MagicIndicator magicIndicator, ScrollView headerScroll, TextView emptyText, TextView titleText, ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLoading = contentLoading;
        this.magicIndicator = magicIndicator;
        this.headerScroll = headerScroll;
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @NonNull
    public static DialogBeautifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component. The deprecated overloads let a caller pass its own.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBeautifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false return a detached tree, which the caller must add
        // to a window or container itself.
        return (DialogBeautifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_beautify, null, false, bindingComponent);
    }

    @NonNull
    public static DialogBeautifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBeautifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root. When it is false, root
        // only supplies layout parameters.
        return (DialogBeautifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_beautify, root, attachToRoot, bindingComponent);
    }

    public static DialogBeautifyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBeautifyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // No inflation happens; the view is expected to be the root already inflated from the
        // dialog layout.
        return (DialogBeautifyBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_beautify);
    }
}
