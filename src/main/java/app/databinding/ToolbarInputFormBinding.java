/*
 * Binds an already inflated view tree with a CoordinatorLayout root: a submit button, an answer
 * field and its TextInputLayout, a progress bar, the toolbar and a text view. Only bind is
 * offered, so callers inflate the layout themselves and pass in its root. bind looks up six ids in
 * a fixed order and either returns a fully filled binding or throws a NullPointerException naming
 * the first id not found.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;

public final class ToolbarInputFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * btnSubmit, etAnswer and pbLoading are filled from the ids button, text_input and progressBar
   * respectively.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etAnswer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView textView;

  private ToolbarInputFormBinding(@NonNull CoordinatorLayout rootView, @NonNull Button button,
      @NonNull TextInputEditText textInput, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout inputLayout, @NonNull AppToolbar toolbar,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnSubmit = button;
    this.etAnswer = textInput;
    this.pbLoading = progressBar;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already contain all six children; bind does no inflating, so a view from another
   * layout fails at the first id it lacks.
   */
  @NonNull
  public static ToolbarInputFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Uses text_input and inputLayout rather than the input_text and text_input_layout ids read
      // by ToolbarInputBinding, so the two bindings need differently named children even though
      // button, progressBar and toolbar share ids.
      id = R.id.text_input;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // form_text is looked up last, so it is reported only when the five earlier ids all
      // resolved.
      id = R.id.form_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a CoordinatorLayout.
      return new ToolbarInputFormBinding((CoordinatorLayout) rootView, button, textInput,
          progressBar, inputLayout, toolbar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
