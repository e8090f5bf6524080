/*
 * Binds the three buttons of the action button row layout to typed fields. inflate creates the
 * layout and bind looks each button up by id under the root, then builds the binding. If any id is
 * absent, bind fails with a NullPointerException naming the missing resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.action_button_row under a LinearLayout root.
 */
public final class ActionButtonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionPrimary;

  @NonNull
  public final MaterialButton actionSecondary;

  @NonNull
  public final MaterialButton actionTertiary;

  private ActionButtonRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionPrimary, @NonNull MaterialButton actionSecondary,
      @NonNull MaterialButton actionTertiary) {
    this.rootView = rootView;
    this.actionPrimary = actionPrimary;
    this.actionSecondary = actionSecondary;
    this.actionTertiary = actionTertiary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, then added by hand, so bind always receives the
    // layout's own root. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.action_button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionButtonRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id holds the first missing
    // view's id.
    missingId: {
      id = R.id.action_primary;
      MaterialButton actionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (actionPrimary == null) {
        break missingId;
      }

      id = R.id.action_secondary;
      MaterialButton actionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (actionSecondary == null) {
        break missingId;
      }

      id = R.id.action_tertiary;
      MaterialButton actionTertiary = ViewBindings.findChildViewById(rootView, id);
      if (actionTertiary == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActionButtonRowBinding((LinearLayout) rootView, actionPrimary, actionSecondary,
          actionTertiary);
    }
    // The numeric id is turned into its resource name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
