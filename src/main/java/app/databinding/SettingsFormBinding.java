/*
 * Binds R.layout.settings_form, the largest of these bindings: inflate builds it and hands its
 * root to bind, which finds eight required children. These are two CheckBoxes, two inner
 * LinearLayouts, a footer TextView, an EditText, an AppToolbar and a MaterialButton, kept with the
 * LinearLayout root in final fields. Its input, toolbar and button ids are the same ones
 * ToolbarEditBinding looks up, but each binding searches only under its own root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Views of R.layout.settings_form under a LinearLayout root.
 */
public final class SettingsFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox firstCheckBox;

  /**
   * Typed LinearLayout, so the view under first_layout must be a LinearLayout or subclass; the
   * generic lookup result is cast at the assignment and fails with ClassCastException otherwise.
   */
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView footer;

  @NonNull
  public final EditText input;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final MaterialButton button;

  private SettingsFormBinding(@NonNull LinearLayout rootView, @NonNull CheckBox firstCheckBox,
      @NonNull LinearLayout firstLayout, @NonNull TextView footer, @NonNull EditText input,
      @NonNull CheckBox secondCheckBox, @NonNull LinearLayout secondLayout,
      @NonNull AppToolbar toolbar, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.firstCheckBox = firstCheckBox;
    this.firstLayout = firstLayout;
    this.footer = footer;
    this.input = input;
    this.secondCheckBox = secondCheckBox;
    this.secondLayout = secondLayout;
    this.toolbar = toolbar;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes inflate return the form root rather than parent. addView attaches
    // it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.settings_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    int id;
    // id follows the eight lookups in order. For a form lacking both footer and button, the footer
    // lookup breaks first and the message names footer.
    missingId: {
      id = R.id.first_check_box;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.second_check_box;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Only reached with all eight children non-null, which is why every field can be @NonNull.
      return new SettingsFormBinding((LinearLayout) rootView, firstCheckBox, firstLayout, footer,
          input, secondCheckBox, secondLayout, toolbar, button);
    }
    // getResourceName resolves through rootView's resources, so the message names the id as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
