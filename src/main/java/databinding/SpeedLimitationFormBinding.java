/*
 * Inflates or binds R.layout.speed_limitation_form and exposes its two text inputs, toolbar,
 * current speed limitation text and label, and button as fields. Both inflate overloads end in
 * bind, which looks up each view by id under the root and builds the binding only when all six are
 * found; the root must be a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;
import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Views of R.layout.speed_limitation_form under a LinearLayout root.
 */
public final class SpeedLimitationFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final EditText speedInput;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView tvCurrentSpeedLimitation;

  @NonNull
  public final TextView tvCurrentSpeedLimitationLabel;

  @NonNull
  public final MaterialButton button;

  private SpeedLimitationFormBinding(@NonNull LinearLayout rootView, @NonNull EditText commentInput,
      @NonNull EditText speedInput, @NonNull AppToolbar toolbar,
      @NonNull TextView tvCurrentSpeedLimitation, @NonNull TextView tvCurrentSpeedLimitationLabel,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.speedInput = speedInput;
    this.toolbar = toolbar;
    this.tvCurrentSpeedLimitation = tvCurrentSpeedLimitation;
    this.tvCurrentSpeedLimitationLabel = tvCurrentSpeedLimitationLabel;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedLimitationFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedLimitationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent still supplies layout params while root, not parent, is
    // returned and bound; attaching is done by hand, and when attachToParent is true parent must
    // be non-null.
    View root = inflater.inflate(R.layout.speed_limitation_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedLimitationFormBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left at the first absent view, with id still holding that view's id;
    // falling out of it reaches the throw below.
    missingId: {
      id = R.id.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.speed_input;
      EditText speedInput = ViewBindings.findChildViewById(rootView, id);
      if (speedInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_current_speed_limitation;
      TextView tvCurrentSpeedLimitation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSpeedLimitation == null) {
        break missingId;
      }

      id = R.id.tv_current_speed_limitation_label;
      TextView tvCurrentSpeedLimitationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSpeedLimitationLabel == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root throws ClassCastException
      // even when all views are found.
      return new SpeedLimitationFormBinding((LinearLayout) rootView, commentInput, speedInput,
          toolbar, tvCurrentSpeedLimitation, tvCurrentSpeedLimitationLabel, button);
    }
    // getResourceName turns the id into its package:type/name form, so a missing speed input gives
    // a message ending in id/speed_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
