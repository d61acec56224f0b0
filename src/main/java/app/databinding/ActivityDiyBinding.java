/*
 * Typed handle to the activity_diy layout, exposing seventeen views: two CardViews, eight
 * TextViews, two FrameLayouts, four ImageViews and a TitleBarView. A caller gets an instance by
 * inflating the layout through an inflate overload, or by wrapping an already inflated root with
 * bind. The library then builds the concrete subclass that fills the fields. Overloads with no
 * component argument fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads, which are the only ones here that call ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.actionbar.TitleBarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityDiyBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView1;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final FrameLayout frameLayout1;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final TitleBarView titleBarView;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    /**
     * The parameters arrive in a fixed order that the concrete subclass must match. Several share
     * a type (eight TextViews, four ImageViews), so passing two of them swapped still compiles but
     * points a field at the wrong view.
     */
    public ActivityDiyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView1, CardView cardView2, TextView textView1, TextView textView2,
        TextView textView3, FrameLayout frameLayout1, FrameLayout frameLayout2,
        ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4,
        TitleBarView titleBarView, TextView textView4, TextView textView5, TextView textView6,
        TextView textView7, TextView textView8) {
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final and is assigned once here, so each keeps pointing at the same view
        // for the life of the binding.
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.frameLayout1 = frameLayout1;
        this.frameLayout2 = frameLayout2;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.titleBarView = titleBarView;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
    }

    @NonNull
    public static ActivityDiyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDiyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and no attach leave the root without parent-derived layout params until
        // the caller places it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_diy, null, false, component);
    }

    @NonNull
    public static ActivityDiyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDiyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given it supplies layout params. attachToRoot decides whether the inflated
        // tree is also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_diy, root, attachToRoot, component);
    }

    public static ActivityDiyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDiyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_diy layout.
        return (ActivityDiyBinding) ViewDataBinding.bind(component, view, R.layout.activity_diy);
    }
}
