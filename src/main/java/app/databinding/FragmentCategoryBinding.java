/*
 * Gives typed access to the fragment_category layout through six public final fields, all set once
 * by the constructor: a LinearLayout, a ContentLoadingProgressBar, an EmptyView, a MagicIndicator,
 * a NestedScrollView and a ViewPager2. Static methods either inflate R.layout.fragment_category
 * through ViewDataBinding.inflateInternal or bind an already inflated view through
 * ViewDataBinding.bind. Each convenience form supplies DataBindingUtil's default component before
 * forwarding. FragmentCategoryBindingImpl finds the six views and hands them to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.empty.EmptyView;
import com.lorvenor.ui.widget.indicator.MagicIndicator;

/**
 * Data binding for the fragment_category layout.
 */
public abstract class FragmentCategoryBinding extends ViewDataBinding {

    /**
     * FragmentCategoryBindingImpl fills this from the view whose id is container, so the field
     * name and that id refer to the same view.
     */
    @androidx.annotation.NonNull
    public final LinearLayout linearLayout;

    @androidx.annotation.NonNull
    public final ContentLoadingProgressBar contentLoadingBar;

    @androidx.annotation.NonNull
    public final EmptyView emptyView;

    @androidx.annotation.NonNull
    public final MagicIndicator magicIndicator;

    @androidx.annotation.NonNull
    public final NestedScrollView scrollView;

    @androidx.annotation.NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameters follow field order, not lookup order: FragmentCategoryBindingImpl passes slots 1,
     * 6, 5, 3, 2 and 4. Because the six types differ, a slot placed in the wrong position fails
     * with ClassCastException at the cast before this constructor runs.
     */
    public FragmentCategoryBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, ContentLoadingProgressBar contentLoadingBar, EmptyView emptyView, MagicIndicator magicIndicator, NestedScrollView scrollView, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayout = linearLayout;
        this.contentLoadingBar = contentLoadingBar;
        this.emptyView = emptyView;
        this.magicIndicator = magicIndicator;
        this.scrollView = scrollView;
        this.viewPager = viewPager;
    }

    @androidx.annotation.NonNull
    public static FragmentCategoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Identical to inflateWithAttach with a null root and attachToRoot false, since both end
        // in inflateInternal with the default component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static FragmentCategoryBinding inflateWithAttach(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithAttachAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentCategoryBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // With a null root the hierarchy comes back detached, and layout parameters on the XML
        // root element are not resolved against a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_category, null, false, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentCategoryBinding inflateWithAttachAndComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // A non-null root with attachToRoot true adds the inflated layout to root; with
        // attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_category, root, attachToRoot, component);
    }

    public static FragmentCategoryBinding bind(@androidx.annotation.NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCategoryBinding bindWithComponent(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the base type; it throws
        // ClassCastException if the returned binding is of another class.
        return (FragmentCategoryBinding) ViewDataBinding.bind(component, view, R.layout.fragment_category);
    }
}
