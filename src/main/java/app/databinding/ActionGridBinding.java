/*
 * Wraps the action_grid layout so callers get its three material buttons, a plain button, an image
 * and two rounded-background text views as typed fields instead of repeated lookups. inflate
 * builds the view tree without attaching it, adds it to parent when asked, then hands the root to
 * bind. bind looks up every child and builds the instance only when all are found; otherwise it
 * throws and names the first absent id. The fields are final and set once, so a binding stays tied
 * to the one view tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.obredex.R;
import ir.obredex.boom.view.roundedbgtextview.RoundedBackgroundTextView;

/**
 * Binds R.layout.action_grid. action_button and icon_view match ActionButtonsBinding, but the
 * primary and secondary buttons use grid_primary_button and grid_secondary_button.
 */
public final class ActionGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RoundedBackgroundTextView firstTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * secondTextView is looked up by R.id.textView; no id here contains "second".
   */
  @NonNull
  public final RoundedBackgroundTextView secondTextView;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * thirdButton uses the camel-case id R.id.thirdButton, unlike the grid_ ids of the other two
   * material buttons.
   */
  @NonNull
  public final MaterialButton thirdButton;

  private ActionGridBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull RoundedBackgroundTextView firstTextView, @NonNull ImageView imageView,
      @NonNull MaterialButton primaryButton,
      @NonNull RoundedBackgroundTextView secondTextView,
      @NonNull MaterialButton secondaryButton, @NonNull MaterialButton thirdButton) {
    this.rootView = rootView;
    this.button = button;
    this.firstTextView = firstTextView;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.secondTextView = secondTextView;
    this.secondaryButton = secondaryButton;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets the root take its layout params from parent without
    // attaching it; the addView below attaches it. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.action_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout that lacks a required id still
    // throws after the view has been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActionGridBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // Each failed lookup breaks straight to the throw below, with id still holding the id that
    // failed. For example, if grid_secondary_button is absent, id is R.id.grid_secondary_button
    // and the primaryButton already found is discarded.
    missingId: {
      id = R.id.grid_primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.grid_secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.first_textView;
      RoundedBackgroundTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      RoundedBackgroundTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. The
      // arguments follow the constructor's order, not the lookup order.
      return new ActionGridBinding((ConstraintLayout) rootView, button, firstTextView, imageView,
          primaryButton, secondTextView, secondaryButton, thirdButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
