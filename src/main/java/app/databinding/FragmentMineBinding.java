/*
 * Gives typed access to twenty-six views of the mine fragment layout and provides static factories
 * that inflate that layout or attach to a view already built from it. The views include a
 * ConstraintLayout, a GridLayout, a StatusBarHeightViewFrame, a CircleImageView, an ImageView, two
 * LinearLayouts and a set of TextViews. The component-free overloads take DataBindingUtil's
 * default component and forward to the deprecated overloads. Those give the fragment_mine layout
 * id to ViewDataBinding and cast the result to this abstract type, so the object returned is a
 * concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.imageview.CircleImageView;
import com.lorvenor.ui.widget.statusbar.StatusBarHeightViewFrame;

/**
 * Every view field is final and assigned once in the constructor, so each reference stays valid
 * for as long as the binding is held.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final GridLayout grid;
    @NonNull
    public final StatusBarHeightViewFrame statusBarFrame;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView tagImage;
    @NonNull
    public final TextView tvCloth;
    @NonNull
    public final TextView tvClothType;
    @NonNull
    public final TextView tvDiy;
    @NonNull
    public final TextView tvDiyType;
    @NonNull
    public final TextView tvHelp;
    @NonNull
    public final TextView tvId;
    @NonNull
    public final TextView tvKefu;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvModel;
    @NonNull
    public final TextView tvModelType;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvQqQun;
    @NonNull
    public final TextView tvReduction;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView userClothVipBuyTv;
    @NonNull
    public final TextView userClothVipDesTv;
    @NonNull
    public final LinearLayout userClothVipLayout;
    @NonNull
    public final TextView userModVipBuyTv;
    @NonNull
    public final TextView userModVipDesTv;
    @NonNull
    public final LinearLayout userModVipLayout;

    /**
     * All twenty-six views are taken by position and copied into the same-named fields, so a
     * subclass must pass them in exactly this parameter order. Swapping two TextView arguments
     * would compile but point the fields at the wrong views. localFieldCount is forwarded
     * unchanged to ViewDataBinding.
     */
    public FragmentMineBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout content, GridLayout grid, StatusBarHeightViewFrame statusBarFrame, CircleImageView avatarImage, ImageView tagImage, TextView tvCloth, TextView tvClothType, TextView tvDiy, TextView tvDiyType, TextView tvHelp, TextView tvId, TextView tvKefu, TextView tvLogin, TextView tvModel, TextView tvModelType, TextView tvNick, TextView tvQqQun, TextView tvReduction, TextView tvSetting, TextView tvShare, TextView userClothVipBuyTv, TextView userClothVipDesTv, LinearLayout userClothVipLayout, TextView userModVipBuyTv, TextView userModVipDesTv, LinearLayout userModVipLayout) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.grid = grid;
        this.statusBarFrame = statusBarFrame;
        this.avatarImage = avatarImage;
        this.tagImage = tagImage;
        this.tvCloth = tvCloth;
        this.tvClothType = tvClothType;
        this.tvDiy = tvDiy;
        this.tvDiyType = tvDiyType;
        this.tvHelp = tvHelp;
        this.tvId = tvId;
        this.tvKefu = tvKefu;
        this.tvLogin = tvLogin;
        this.tvModel = tvModel;
        this.tvModelType = tvModelType;
        this.tvNick = tvNick;
        this.tvQqQun = tvQqQun;
        this.tvReduction = tvReduction;
        this.tvSetting = tvSetting;
        this.tvShare = tvShare;
        this.userClothVipBuyTv = userClothVipBuyTv;
        this.userClothVipDesTv = userClothVipDesTv;
        this.userClothVipLayout = userClothVipLayout;
        this.userModVipBuyTv = userModVipBuyTv;
        this.userModVipDesTv = userModVipDesTv;
        this.userModVipLayout = userModVipLayout;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component. The deprecated overloads accept an explicit one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the tree comes back detached, and a fragment
        // usually returns its root from its view-creation callback.
        return (FragmentMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root can be null here. When it is given and attachToRoot is false, it only supplies
        // layout parameters to the inflated root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated tree is added to root as part of this call.
        return (FragmentMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    public static FragmentMineBinding bind(@NonNull View view) {
        // No inflation happens; the view is expected to be the root already inflated from
        // fragment_mine.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes ViewDataBinding returns a binding made for fragment_mine, which is the
        // layout id passed alongside the view.
        return (FragmentMineBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_mine);
    }
}
