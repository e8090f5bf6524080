/*
 * Holds typed references to a bar of five buttons inside a LinearLayout, so callers can reach them
 * without calling findViewById. inflate builds the layout and passes the new view to bind. bind
 * looks up each button by id and throws a NullPointerException naming the first id it cannot find;
 * if all are found, it calls the private constructor. Every field is set once and never changes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnCall;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnMenu;

  @NonNull
  public final MaterialButton btnNavigate;

  /**
   * Parameters arrive in the order bind finds them, not in field order, so the mapping is by
   * position: fifthButton becomes btnShare, firstButton btnCall, fourthButton btnSave,
   * secondButton btnMenu and thirdButton btnNavigate. Reordering either list without the other
   * swaps buttons silently.
   */
  private ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton fifthButton,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton fourthButton,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    // container is the same object as rootView, so llOptions and getRoot() return one
    // LinearLayout.
    this.llOptions = container;
    this.btnShare = fifthButton;
    this.btnCall = firstButton;
    this.btnSave = fourthButton;
    this.btnMenu = secondButton;
    this.btnNavigate = thirdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without attaching
    // the view; attachment then happens by hand. When attachToParent is true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fifth_button;
      MaterialButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.fourth_button;
      MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      return new ButtonBarBinding((LinearLayout) rootView, fifthButton, firstButton,
          fourthButton, secondButton, thirdButton, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
