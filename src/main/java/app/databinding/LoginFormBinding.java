/*
 * Binds a login form: username and password EditTexts, a MaterialButton, an AppToolbar and a
 * footer TextView under a LinearLayout root. inflate builds the form from its layout and passes
 * the root to bind. bind resolves all five children by ID and builds the binding only if every one
 * exists. The binding stores no text of its own; input values are read from the EditText fields.
 */
package app.databinding;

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
 * Views of R.layout.login_form under a LinearLayout root.
 */
public final class LoginFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView footer;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final EditText usernameInput;

  /**
   * Looked up last in bind, so it is only reported missing when the other four views are present.
   */
  @NonNull
  public final MaterialButton button;

  /**
   * Private constructor used solely by bind.
   */
  private LoginFormBinding(@NonNull LinearLayout rootView, @NonNull TextView footer,
      @NonNull EditText passwordInput, @NonNull AppToolbar toolbar, @NonNull EditText usernameInput,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.footer = footer;
    this.passwordInput = passwordInput;
    this.toolbar = toolbar;
    this.usernameInput = usernameInput;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless shortcut through the three-argument inflate.
   */
  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches only when asked; attachToParent true with a null parent throws
   * at addView.
   */
  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go footer, password_input, toolbar, username_input, button, each storing its ID in id
   * first. A form missing both username_input and button therefore fails naming username_input.
   * getResourceName produces the package-qualified name used in the message.
   */
  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.username_input;
      EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LoginFormBinding((LinearLayout) rootView, footer, passwordInput, toolbar,
          usernameInput, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
