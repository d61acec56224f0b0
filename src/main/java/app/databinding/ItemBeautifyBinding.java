/*
 * Gives typed access to one list item: a CardView root that holds a RatioImageView, a title text
 * and an ImageView named vip. The inflate methods build R.layout.item_beautify, and the bind
 * methods wrap an existing item view. Both go through ViewDataBinding, which creates the concrete
 * binding and passes in the views it finds. Overloads without a component argument forward using
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smalls.chaoren.q.R;
import com.lorvenor.beautify.app.view.widget.RatioImageView;

public abstract class ItemBeautifyBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vip;

  /**
   * The CardView comes from slot 0 of the concrete binding's array because it is the root. The
   * image, title and vip views come from slots 1 to 3, in that order.
   */
  public ItemBeautifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, RatioImageView imageView, TextView title, ImageView vip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.title = title;
    this.vip = vip;
  }

  @NonNull
  public static ItemBeautifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params from a list are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBeautifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemBeautifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_beautify, null, false, component);
  }

  @NonNull
  public static ItemBeautifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the card gets the parent's layout params but is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBeautifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemBeautifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_beautify, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated item_beautify layout.
   */
  public static ItemBeautifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBeautifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBeautifyBinding) ViewDataBinding.bind(component, view, R.layout.item_beautify);
  }
}
