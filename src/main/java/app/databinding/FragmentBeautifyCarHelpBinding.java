/*
 * Holds typed references to a frame container and a video player from the
 * fragment_beautify_car_help layout. It can bind a view that is already inflated or inflate the
 * layout itself. Each overload without a component fills in DataBindingUtil's default component.
 * Calls then go to ViewDataBinding's bind or inflateInternal with the layout id, and the result is
 * cast to this type. The two fields are final and set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.beautify.app.view.widget.VideoPlayer;

public abstract class FragmentBeautifyCarHelpBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final VideoPlayer videoPlayer;


    /**
     * A subclass passes the frame first and the video player second, and its casts must keep that
     * order.
     */
    public FragmentBeautifyCarHelpBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frameLayout
            , VideoPlayer videoPlayer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.videoPlayer = videoPlayer;
    }

    public static FragmentBeautifyCarHelpBinding bind(@NonNull View view) {
        // The default component is null unless the app set one through DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBeautifyCarHelpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentBeautifyCarHelpBinding) bind(bindingComponent, view, R.layout.fragment_beautify_car_help);
    }

    @NonNull
    public static FragmentBeautifyCarHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBeautifyCarHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This is the overload that accepts a parent container. With attachToRoot false, the
        // parent only provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBeautifyCarHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentBeautifyCarHelpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_beautify_car_help, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentBeautifyCarHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the layout is inflated unattached, and the caller must place the root
        // view itself.
        return (FragmentBeautifyCarHelpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_beautify_car_help, null, false, bindingComponent);
    }

}
