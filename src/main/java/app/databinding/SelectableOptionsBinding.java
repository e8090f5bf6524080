/*
 * Binds a scrollable options panel rooted in a NestedScrollView: a handle view, an overlay view,
 * an icon, a description text, a custom selectable option group, and left and right buttons.
 * inflate inflates the layout and passes it to bind. bind finds the seven children by id and
 * throws a NullPointerException naming the first missing id; otherwise it casts the root to
 * NestedScrollView and builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import ir.obredex.R;
import ir.obredex.boom.view.SelectableGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectableOptionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView descriptionText;

  /**
   * handle and overlay are plain Views, so any view class under those ids passes bind.
   */
  @NonNull
  public final View handle;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final MaterialButton leftButton;

  @NonNull
  public final SelectableGroup optionGroup;

  @NonNull
  public final View overlay;

  @NonNull
  public final MaterialButton rightButton;

  /**
   * Parameters come in lookup order, buttons first and description last, while the fields are
   * assigned in a different order. Each argument is matched by name, so renaming one side means
   * changing the other too.
   */
  private SelectableOptionsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton leftButton, @NonNull MaterialButton rightButton,
      @NonNull View handle, @NonNull View overlay, @NonNull AppCompatImageView iconImage,
      @NonNull SelectableGroup optionGroup, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.handle = handle;
    this.iconImage = iconImage;
    this.leftButton = leftButton;
    this.optionGroup = optionGroup;
    this.overlay = overlay;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent to build layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.selectable_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so when several views are
    // missing, only the earliest one in this order is reported.
    missingId: {
      id = R.id.left_button;
      MaterialButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      MaterialButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.handle;
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.option_group;
      SelectableGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView, and it runs only after every
      // child has been found.
      return new SelectableOptionsBinding((NestedScrollView) rootView, leftButton, rightButton,
          handle, overlay, iconImage, optionGroup, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
