/*
 * Gives typed access to the toolbar_input layout's button, text field, its TextInputLayout, a
 * progress bar and the toolbar, on a CoordinatorLayout root. inflate builds the tree without
 * attaching it, attaches it to parent only when asked, then calls bind. bind resolves the five ids
 * in a fixed order and returns a binding only when all are present; otherwise it throws, naming
 * the first missing id. The edit text and its layout are looked up as separate children, so each
 * must carry its own id in the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;

public final class ToolbarInputBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Holds the TextInputEditText with id input_text; the constructor parameter is named textInput.
   */
  @NonNull
  public final TextInputEditText etQuestion;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppToolbar toolbar;

  private ToolbarInputBinding(@NonNull CoordinatorLayout rootView, @NonNull Button button,
      @NonNull TextInputEditText textInput, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout inputLayout, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.etQuestion = textInput;
    this.progressBar = progressBar;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent but not attached; the addView below attaches it and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.toolbar_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.input_text;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // text_input_layout is checked after input_text, so a layout missing both reports
      // input_text.
      id = R.id.text_input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the constructor's order; the cast requires a CoordinatorLayout root.
      return new ToolbarInputBinding((CoordinatorLayout) rootView, button, textInput, progressBar,
          inputLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
