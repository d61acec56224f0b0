/*
 * Holds typed references to a frame container, a video player and a text view from the
 * fragment_beautify_character_help layout. Instances are made by inflating the layout or by
 * binding a view that is already inflated. Overloads without a component pass DataBindingUtil's
 * default component to those that take one. Those overloads call ViewDataBinding's bind or
 * inflateInternal with the layout id and cast the result. The three fields are final and are
 * assigned only by the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.beautify.app.view.widget.VideoPlayer;

public abstract class FragmentBeautifyCharacterHelpBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final VideoPlayer videoPlayer;

    @NonNull
    public final TextView vipText;


    /**
     * The views must arrive in the order frame, video player, then text view. A subclass's casts
     * rely on this sequence, so reordering the parameters means reordering those casts.
     */
    public FragmentBeautifyCharacterHelpBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frameLayout
            , VideoPlayer videoPlayer
            , TextView vipText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.videoPlayer = videoPlayer;
        this.vipText = vipText;
    }

    public static FragmentBeautifyCharacterHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBeautifyCharacterHelpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast depends on the library returning this layout's binding class for
        // fragment_beautify_character_help.
        return (FragmentBeautifyCharacterHelpBinding) bind(bindingComponent, view, R.layout.fragment_beautify_character_help);
    }

    @NonNull
    public static FragmentBeautifyCharacterHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBeautifyCharacterHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This is the overload for inflating against a parent. The parent receives the root view
        // only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBeautifyCharacterHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentBeautifyCharacterHelpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_beautify_character_help, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentBeautifyCharacterHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false yields a detached root view that the caller must
        // add to a container.
        return (FragmentBeautifyCharacterHelpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_beautify_character_help, null, false, bindingComponent);
    }

}
