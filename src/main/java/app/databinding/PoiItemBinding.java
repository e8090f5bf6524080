/*
 * Holds typed references to eight required children of the poi_item layout under a LinearLayout
 * root: buttons, texts and two containers. inflate inflates the layout and passes its root to
 * bind. bind searches the ids in a fixed order and throws naming the first missing one; otherwise
 * it builds the instance with every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.poi_item under a LinearLayout root.
 */
public final class PoiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton callButton;

  /**
   * Found under R.id.container below the root, so it is never rootView itself.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialButton navigateButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  /**
   * A LinearLayout child separate from rootView, found under group_working_hours.
   */
  @NonNull
  public final LinearLayout groupWorkingHours;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView moreText;

  private PoiItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton callButton,
      @NonNull FrameLayout container, @NonNull MaterialButton navigateButton,
      @NonNull TextView nameText, @NonNull TextView addressText,
      @NonNull LinearLayout groupWorkingHours, @NonNull TextView statusText,
      @NonNull TextView moreText) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.container = container;
    this.navigateButton = navigateButton;
    this.nameText = nameText;
    this.addressText = addressText;
    this.groupWorkingHours = groupWorkingHours;
    this.statusText = statusText;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches with addView, so a parent still supplies layout
    // params; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.poi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search: if name_text is missing, call_button, container and
    // navigate_button were found, the message names name_text, and the last four ids are not
    // searched.
    missingId: {
      id = R.id.call_button;
      // findChildViewById looks through rootView's children and their descendants only; it returns
      // null when rootView is not a ViewGroup, which here breaks at call_button.
      MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.navigate_button;
      MaterialButton navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.group_working_hours;
      LinearLayout groupWorkingHours = ViewBindings.findChildViewById(rootView, id);
      if (groupWorkingHours == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // The cast comes last, so a missing child is reported ahead of a wrong root type.
      return new PoiItemBinding((LinearLayout) rootView, callButton, container, navigateButton,
          nameText, addressText, groupWorkingHours, statusText, moreText);
    }
    // The resource name in package:type/entry form goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
