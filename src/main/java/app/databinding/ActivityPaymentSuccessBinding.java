/*
 * Holds typed references to the title bar and the two text views of the activity_payment_success
 * layout. It creates an instance either by inflating that layout or by binding a view that is
 * already inflated. The shorter bind and inflate overloads supply DataBindingUtil's default
 * component and delegate to the overloads that take one. Those overloads call ViewDataBinding's
 * bind or inflateInternal with this layout's id and cast the result. The fields are final and are
 * set once, by the constructor a concrete subclass calls.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.actionbar.TitleBarView;

public abstract class ActivityPaymentSuccessBinding extends ViewDataBinding {

    @NonNull
    public final TextView finishText;

    @NonNull
    public final TextView payTipText;

    @NonNull
    public final TitleBarView titleBarView;


    /**
     * The parameter order here (title bar, finish text, tip text) differs from the field order
     * below. A subclass must pass its views in this order, so reordering these parameters means
     * changing the subclass's casts too.
     */
    public ActivityPaymentSuccessBinding(Object bindingComponent, View root, int localFieldCount
            , TitleBarView titleBarView
            , TextView finishText
            , TextView payTipText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleBarView = titleBarView;
        this.finishText = finishText;
        this.payTipText = payTipText;
    }

    public static ActivityPaymentSuccessBinding bind(@NonNull View view) {
        // The default component comes from DataBindingUtil and is null unless the app registered
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPaymentSuccessBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast depends on the library returning this layout's binding class for the layout id
        // passed in, so the view must come from activity_payment_success.
        return (ActivityPaymentSuccessBinding) bind(bindingComponent, view, R.layout.activity_payment_success);
    }

    @NonNull
    public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityPaymentSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_payment_success, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false inflates the layout unattached, so the caller must
        // add the returned root view to a container itself.
        return (ActivityPaymentSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_payment_success, null, false, bindingComponent);
    }

}
