/*
 * Binds a yes/no contribution form from fragment_contribute_yes_no: a question text, yes and no
 * check boxes, a comment input, a submit button, a loading progress bar and a toolbar. inflate
 * constructs the tree and delegates to bind. bind looks up the seven children in a fixed order and
 * builds the binding only when none is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;
import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Views of R.layout.fragment_contribute_yes_no under a LinearLayout root.
 */
public final class FragmentContributeYesNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final ProgressBar frameLoading;

  /**
   * yes and no are separate CheckBox views; this binding only holds them and adds no rule that
   * clears one when the other is checked.
   */
  @NonNull
  public final CheckBox noButton;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final CheckBox yesButton;

  private FragmentContributeYesNoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText commentInput, @NonNull ProgressBar frameLoading, @NonNull CheckBox noButton,
      @NonNull TextView questionText, @NonNull MaterialButton submitButton,
      @NonNull AppToolbar toolbar, @NonNull CheckBox yesButton) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.frameLoading = frameLoading;
    this.noButton = noButton;
    this.questionText = questionText;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContributeYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContributeYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given, so the view passed to bind is
    // the form's own root; addView then places it after the parent's existing children.
    View root = inflater.inflate(R.layout.fragment_contribute_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContributeYesNoBinding bind(@NonNull View rootView) {
    // id holds the resource id under lookup and is declared before the labeled block so the code
    // after the block can still read it.
    int id;
    missingId: {
      id = R.id.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.frame_loading;
      ProgressBar frameLoading = ViewBindings.findChildViewById(rootView, id);
      if (frameLoading == null) {
        break missingId;
      }

      id = R.id.no_button;
      CheckBox noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // FragmentContributionsBinding uses the same R.id.toolbar constant; each binding searches
      // only the tree it is given, so the two do not interfere.
      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.yes_button;
      CheckBox yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view, in the order the constructor expects
      // them.
      return new FragmentContributeYesNoBinding((LinearLayout) rootView, commentInput,
          frameLoading, noButton, questionText, submitButton, toolbar, yesButton);
    }
    // Example: if only yes_button is missing, the six earlier lookups succeed, id ends as
    // yes_button, and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
