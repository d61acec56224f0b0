/*
 * Binds the color picker dialog layout's views into typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up seven required children by id and creates the binding only
 * if every lookup succeeds. The root must be a ScrollView, since bind casts it to one. Callers
 * read the child views through the public final fields, which the private constructor sets once. A
 * missing child aborts with a NullPointerException naming that child's resource.
 */
package app.colorpicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.R;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.Binding;
import viewbinding.BindingViews;

public final class ColorPickerDialogBinding implements Binding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AlphaSlideBar alphaSlideBar;

  @NonNull
  public final FrameLayout alphaSlideBarContainer;

  @NonNull
  public final BrightnessSlideBar brightnessSlideBar;

  @NonNull
  public final FrameLayout brightnessSlideBarContainer;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final FrameLayout colorPickerContainer;

  @NonNull
  public final Space space;

  private ColorPickerDialogBinding(@NonNull ScrollView rootView,
      @NonNull AlphaSlideBar alphaSlideBar, @NonNull FrameLayout alphaSlideBarContainer,
      @NonNull BrightnessSlideBar brightnessSlideBar,
      @NonNull FrameLayout brightnessSlideBarContainer, @NonNull ColorPickerView colorPickerView,
      @NonNull FrameLayout colorPickerContainer, @NonNull Space space) {
    this.rootView = rootView;
    this.alphaSlideBar = alphaSlideBar;
    this.alphaSlideBarContainer = alphaSlideBarContainer;
    this.brightnessSlideBar = brightnessSlideBar;
    this.brightnessSlideBarContainer = brightnessSlideBarContainer;
    this.colorPickerView = colorPickerView;
    this.colorPickerContainer = colorPickerContainer;
    this.space = space;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the inflated root gets no layout params from a parent and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attaching is done by hand below, so bind always receives the
    // layout's own root and never the parent, which the inflater would return if attachToRoot were
    // true.
    View root = inflater.inflate(R.layout.colorpickerview_dialog_colorpicker, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and falling to the throw
    // below with id still holding the failed id. For example, a missing brightnessSlideBarFrame
    // leaves id equal to R.id.brightnessSlideBarFrame, so the message names that resource.
    missingId: {
      id = R.id.alphaSlideBar;
      AlphaSlideBar alphaSlideBar = (AlphaSlideBar) BindingViews.findChildViewById(rootView, id);
      if (alphaSlideBar == null) {
        break missingId;
      }

      id = R.id.alphaSlideBarFrame;
      FrameLayout alphaSlideBarContainer = (FrameLayout) BindingViews.findChildViewById(rootView, id);
      if (alphaSlideBarContainer == null) {
        break missingId;
      }

      id = R.id.brightnessSlideBar;
      BrightnessSlideBar brightnessSlideBar = (BrightnessSlideBar) BindingViews.findChildViewById(rootView, id);
      if (brightnessSlideBar == null) {
        break missingId;
      }

      id = R.id.brightnessSlideBarFrame;
      FrameLayout brightnessSlideBarContainer = (FrameLayout) BindingViews.findChildViewById(rootView, id);
      if (brightnessSlideBarContainer == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = (ColorPickerView) BindingViews.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.colorPickerViewFrame;
      FrameLayout colorPickerContainer = (FrameLayout) BindingViews.findChildViewById(rootView, id);
      if (colorPickerContainer == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space space = (Space) BindingViews.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast throws ClassCastException, not
      // the missing-view error, if the root is not a ScrollView.
      return new ColorPickerDialogBinding((ScrollView) rootView, alphaSlideBar,
          alphaSlideBarContainer, brightnessSlideBar, brightnessSlideBarContainer, colorPickerView,
          colorPickerContainer, space);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
