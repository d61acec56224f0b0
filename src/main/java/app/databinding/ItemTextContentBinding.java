/*
 * Holds typed references to a material card view and a text view from the item_text_content
 * layout. Instances come from inflating that layout or from binding a view that is already
 * inflated. Overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one. Those overloads call ViewDataBinding's bind or inflateInternal with the
 * layout id and cast the result. Both fields are final and set only by the constructor.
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

import com.google.android.material.card.MaterialCardView;
import com.smalls.chaoren.q.R;

public abstract class ItemTextContentBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView textView;


    /**
     * A subclass passes the card first and the text view second, and its casts must keep that
     * order.
     */
    public ItemTextContentBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialCardView cardView
            , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.textView = textView;
    }

    public static ItemTextContentBinding bind(@NonNull View view) {
        // The default component is null unless the app set one through DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTextContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemTextContentBinding) bind(bindingComponent, view, R.layout.item_text_content);
    }

    @NonNull
    public static ItemTextContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTextContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent only shapes the layout parameters and
        // the root view stays detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTextContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemTextContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_text_content, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemTextContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached root that the caller must add
        // itself.
        return (ItemTextContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_text_content, null, false, bindingComponent);
    }

}
