/*
 * Binds R.layout.toolbar_edit: inflate builds the layout and passes its root to bind, which finds
 * a MaterialButton, a hint TextView, an EditText and an AppToolbar and keeps them with the
 * LinearLayout root. Its button, input and toolbar ids match those SettingsFormBinding uses, but
 * each binding looks them up only under its own root.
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
 * Views of R.layout.toolbar_edit under a LinearLayout root.
 */
public final class ToolbarEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView hint;

  @NonNull
  public final EditText input;

  @NonNull
  public final AppToolbar toolbar;

  private ToolbarEditBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull TextView hint, @NonNull EditText input, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.hint = hint;
    this.input = input;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row as the returned view for bind. The explicit addView attaches it
    // afterwards, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.toolbar_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, hint, input, toolbar; if hint and toolbar are both absent, the break
    // after hint reports hint.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All four children exist at this point; only the LinearLayout cast of the root can still
      // fail.
      return new ToolbarEditBinding((LinearLayout) rootView, button, hint, input, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
