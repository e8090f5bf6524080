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
 * Binds R.layout.action_buttons under a ConstraintLayout. It shares the action_button and
 * icon_view ids with ActionGridBinding.
 */
public final class ActionButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final RoundedBackgroundTextView roundedTextView;

  @NonNull
  public final MaterialButton secondaryButton;

  private ActionButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull MaterialButton primaryButton,
      @NonNull RoundedBackgroundTextView roundedTextView, @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.roundedTextView = roundedTextView;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated detached and added to parent only on request. A true attachToParent needs a non-null
   * parent.
   */
  @NonNull
  public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run primaryButton, secondaryButton, action_button, icon_view, roundedTextView, which
   * differs from the constructor order. The order only decides which missing id is reported first.
   */
  @NonNull
  public static ActionButtonsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The field button is read from R.id.action_button.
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

      // The lookup result is assigned to the declared type. A view of another class under this id
      // surfaces as ClassCastException here, not as the missing-view message.
      id = R.id.roundedTextView;
      RoundedBackgroundTextView roundedTextView = ViewBindings.findChildViewById(rootView, id);
      if (roundedTextView == null) {
        break missingId;
      }

      return new ActionButtonsBinding((ConstraintLayout) rootView, button, imageView,
          primaryButton, roundedTextView, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
