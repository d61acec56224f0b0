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
     * All six views come from fragment_category and are assigned exactly once.
     */
    @d.e0_2
    public final LinearLayout linearLayout;

    @d.e0_2
    public final ContentLoadingProgressBar contentLoadingBar;

    @d.e0_2
    public final EmptyView emptyView;

    @d.e0_2
    public final MagicIndicator magicIndicator;

    @d.e0_2
    public final NestedScrollView scrollView;

    @d.e0_2
    public final ViewPager2 viewPager;

    /**
     * The view arguments follow the Impl slot order: 1, 6, 5, 3, 2, 4 for linearLayout through
     * viewPager.
     */
    public FragmentCategoryBinding(Object c, View v, int i, LinearLayout linearLayout, ContentLoadingProgressBar contentLoadingBar, EmptyView emptyView, MagicIndicator magicIndicator, NestedScrollView scrollView, ViewPager2 viewPager) {
        super(c, v, i);
        this.linearLayout = linearLayout;
        this.contentLoadingBar = contentLoadingBar;
        this.emptyView = emptyView;
        this.magicIndicator = magicIndicator;
        this.scrollView = scrollView;
        this.viewPager = viewPager;
    }

    @d.e0_2
    public static FragmentCategoryBinding inflate(@d.e0_2 LayoutInflater inflater) {
        // Delegates with the default component, so layout resolution lives in one place.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @d.e0_2
    public static FragmentCategoryBinding inflateWithAttach(@d.e0_2 LayoutInflater inflater, @d.g0_2 ViewGroup root, boolean attachToRoot) {
        return inflateWithAttachAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @d.e0_2
    public static FragmentCategoryBinding inflateWithComponent(@d.e0_2 LayoutInflater inflater, @d.g0_2 Object component) {
        // Inflates with no parent and without attaching. Layout params from the root tag are not
        // applied against a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_category, null, false, component);
    }

    @Deprecated
    @d.e0_2
    public static FragmentCategoryBinding inflateWithAttachAndComponent(@d.e0_2 LayoutInflater inflater, @d.g0_2 ViewGroup root, boolean attachToRoot, @d.g0_2 Object component) {
        // When attachToRoot is true, the new hierarchy is added to root as it is built.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_category, root, attachToRoot, component);
    }

    public static FragmentCategoryBinding bind(@d.e0_2 View view) {
        // The view must be the root of a fragment_category inflation.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCategoryBinding bindWithComponent(@d.e0_2 View view, @d.g0_2 Object component) {
        // The cast fails if the view belongs to another layout.
        return (FragmentCategoryBinding) ViewDataBinding.bind(component, view, R.layout.fragment_category);
    }
}
