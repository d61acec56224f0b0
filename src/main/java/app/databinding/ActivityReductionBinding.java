/*
 * Holds typed references to two card views, two image views and a title bar from the
 * activity_reduction layout. Instances come from inflating that layout or from binding an existing
 * view. The overloads that omit a component pass DataBindingUtil's default component to the
 * overloads that take one explicitly. Those overloads call ViewDataBinding's bind or
 * inflateInternal with the activity_reduction id and cast the result. The fields are final and
 * public, and are set once by the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.actionbar.TitleBarView;

public abstract class ActivityReductionBinding extends ViewDataBinding {

    @NonNull
    public final CardView bottomCardView;

    @NonNull
    public final ImageView bottomImageView;

    @NonNull
    public final TitleBarView titleBarView;

    @NonNull
    public final CardView topCardView;

    @NonNull
    public final ImageView topImageView;


    /**
     * The constructor takes the views in the order bottom card, top card, bottom image, top image,
     * then title bar, which differs from the field order. Any subclass must cast its bound views
     * in exactly this sequence.
     */
    public ActivityReductionBinding(Object bindingComponent, View root, int localFieldCount
            , CardView bottomCardView
            , CardView topCardView
            , ImageView bottomImageView
            , ImageView topImageView
            , TitleBarView titleBarView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomCardView = bottomCardView;
        this.bottomImageView = bottomImageView;
        this.titleBarView = titleBarView;
        this.topCardView = topCardView;
        this.topImageView = topImageView;
    }

    public static ActivityReductionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReductionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast depends on the library returning the binding class registered for
        // activity_reduction, so the view must belong to that layout.
        return (ActivityReductionBinding) bind(bindingComponent, view, R.layout.activity_reduction);
    }

    @NonNull
    public static ActivityReductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps LayoutInflater semantics: the parent supplies layout parameters, and it receives
        // the root view only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityReductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityReductionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_reduction, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityReductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflating with a null parent means the root view's layout parameters from the XML are
        // not resolved against a container, and the caller attaches the view later.
        return (ActivityReductionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_reduction, null, false, bindingComponent);
    }

}
