/*
 * Inflates or binds R.layout.way_direction: a toolbar, destination title, input, button, and
 * one-way and two-way radio buttons, each with a matching layout. bind looks the eight views up
 * under the root in the order of the fields, stops at the first one missing and throws with its
 * resource name; with all found, it builds the binding around the root, which must be a
 * LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;
import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Views of R.layout.way_direction under a LinearLayout root.
 */
public final class WayDirectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView destinationTitle;

  @NonNull
  public final EditText input;

  @NonNull
  public final LinearLayout oneWayLayout;

  @NonNull
  public final RadioButton radioOneWay;

  @NonNull
  public final RadioButton radioTwoWay;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final LinearLayout twoWayLayout;

  private WayDirectionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull TextView destinationTitle, @NonNull EditText input,
      @NonNull LinearLayout oneWayLayout, @NonNull RadioButton radioOneWay,
      @NonNull RadioButton radioTwoWay, @NonNull AppToolbar toolbar,
      @NonNull LinearLayout twoWayLayout) {
    this.rootView = rootView;
    this.button = button;
    this.destinationTitle = destinationTitle;
    this.input = input;
    this.oneWayLayout = oneWayLayout;
    this.radioOneWay = radioOneWay;
    this.radioTwoWay = radioTwoWay;
    this.toolbar = toolbar;
    this.twoWayLayout = twoWayLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WayDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WayDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that bind receives the layout's own root; with attachToParent
    // true the root is added to parent afterwards, which needs parent non-null.
    View root = inflater.inflate(R.layout.way_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WayDirectionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that wasn't found.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.destination_title;
      TextView destinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (destinationTitle == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // Each lookup takes the first match under the root, so an id used twice in the layout binds
      // whichever comes first in child order.
      id = R.id.one_way_layout;
      LinearLayout oneWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneWayLayout == null) {
        break missingId;
      }

      id = R.id.radio_one_way;
      RadioButton radioOneWay = ViewBindings.findChildViewById(rootView, id);
      if (radioOneWay == null) {
        break missingId;
      }

      id = R.id.radio_two_way;
      RadioButton radioTwoWay = ViewBindings.findChildViewById(rootView, id);
      if (radioTwoWay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.two_way_layout;
      LinearLayout twoWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoWayLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a LinearLayout,
      // as getRoot returns one.
      return new WayDirectionBinding((LinearLayout) rootView, button, destinationTitle, input,
          oneWayLayout, radioOneWay, radioTwoWay, toolbar, twoWayLayout);
    }
    // E.g. with two_way_layout absent, getResourceName yields a name ending in id/two_way_layout,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
