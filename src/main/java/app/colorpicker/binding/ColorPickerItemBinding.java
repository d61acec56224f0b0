/*
 * Binds the flag bubble layout, whose root FrameLayout holds an image view with the bubble id.
 * inflate builds the tree, and bind checks that single required child. The resulting binding's
 * rootView and frame fields refer to the same view object.
 */
package app.colorpicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.skydoves.colorpickerview.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.Binding;
import viewbinding.BindingViews;

public final class ColorPickerItemBinding implements Binding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final FrameLayout frame;

  private ColorPickerItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets the layout root. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.colorpickerview_flag_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerItemBinding bind(@NonNull View rootView) {
    // The root view itself doubles as the frame container.
    int id;
    // Only the bubble lookup can break out to the throw below. The root is cast rather than looked
    // up, so a root that is not a FrameLayout raises ClassCastException instead of the
    // missing-view error.
    missingId: {
      id = R.id.bubble;
      AppCompatImageView imageView = (AppCompatImageView) BindingViews.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      FrameLayout frame = (FrameLayout) rootView;

      return new ColorPickerItemBinding((FrameLayout) rootView, imageView, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
