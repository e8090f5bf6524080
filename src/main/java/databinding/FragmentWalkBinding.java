/*
 * Wraps the fragment_walk layout, giving typed access to its back button, three text views and a
 * progress bar. An inflate method builds the tree and passes its root to bind, which resolves each
 * child by id. bind throws when any of the five is absent, so a returned binding always has every
 * field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.fragment_walk under a LinearLayout root.
 */
public final class FragmentWalkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView etaText;

  @NonNull
  public final TextView instructionText;

  @NonNull
  public final ProgressBar walkingLoading;

  /**
   * Private, so bind is the only way to create an instance and every field has passed its null
   * check.
   */
  private FragmentWalkBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton backButton,
      @NonNull TextView distanceText, @NonNull TextView etaText, @NonNull TextView instructionText,
      @NonNull ProgressBar walkingLoading) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.distanceText = distanceText;
    this.etaText = etaText;
    this.instructionText = instructionText;
    this.walkingLoading = walkingLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The result stays detached until its root is added to a container, and without a parent the
   * root's layout_* attributes produce no LayoutParams.
   */
  @NonNull
  public static FragmentWalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams; attaching is a separate addView
    // call, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_walk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkBinding bind(@NonNull View rootView) {
    int id;
    // If distance_text is missing, the break skips eta_text and the rest, and id still equals
    // R.id.distance_text for the message below.
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.eta_text;
      TextView etaText = ViewBindings.findChildViewById(rootView, id);
      if (etaText == null) {
        break missingId;
      }

      id = R.id.instruction_text;
      TextView instructionText = ViewBindings.findChildViewById(rootView, id);
      if (instructionText == null) {
        break missingId;
      }

      id = R.id.walking_loading;
      ProgressBar walkingLoading = ViewBindings.findChildViewById(rootView, id);
      if (walkingLoading == null) {
        break missingId;
      }

      return new FragmentWalkBinding((LinearLayout) rootView, backButton, distanceText, etaText,
          instructionText, walkingLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
