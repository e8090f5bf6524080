/*
 * Caches the fourteen child views of the way-type report layout: a toolbar-typed action_buttons
 * view, five checkboxes, a title, a free-text field, five option rows and a submit button.
 * Instances come only from bind, called directly or through inflate, and bind checks all fourteen
 * ids in a fixed order before calling the constructor. The fields are final and checked non-null,
 * so holders of this binding can use any of them at once. A layout missing one of the ids fails
 * fast with a NullPointerException instead of returning a partly filled binding.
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
 * Views of R.layout.fragment_map_feedback_report_way_type under a LinearLayout root.
 */
public final class FragmentMapFeedbackReportWayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppToolbar, so the view under action_buttons must be of that class or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final AppToolbar actionButtons;

  @NonNull
  public final CheckBox cbOption1;

  @NonNull
  public final CheckBox cbOption2;

  @NonNull
  public final CheckBox cbOption3;

  @NonNull
  public final CheckBox cbTypeDeadend;

  @NonNull
  public final CheckBox cbTypeNotDeadend;

  @NonNull
  public final TextView destinationTitle;

  @NonNull
  public final EditText otherEditText;

  /**
   * The five row views are held as plain View, so any view class under these ids is accepted.
   */
  @NonNull
  public final View rowOption1;

  @NonNull
  public final View rowOption2;

  @NonNull
  public final View rowOption3;

  @NonNull
  public final View rowOption4;

  @NonNull
  public final View rowOption5;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Private, and only bind calls it. Many parameters share a type (five CheckBox, five View), so a
   * swapped argument in bind would still compile; the order here and in that call must match.
   */
  private FragmentMapFeedbackReportWayTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbar actionButtons, @NonNull CheckBox cbOption1, @NonNull CheckBox cbOption2,
      @NonNull CheckBox cbOption3, @NonNull CheckBox cbTypeDeadend,
      @NonNull CheckBox cbTypeNotDeadend, @NonNull TextView destinationTitle,
      @NonNull EditText otherEditText, @NonNull View rowOption1, @NonNull View rowOption2,
      @NonNull View rowOption3, @NonNull View rowOption4, @NonNull View rowOption5,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.cbOption1 = cbOption1;
    this.cbOption2 = cbOption2;
    this.cbOption3 = cbOption3;
    this.cbTypeDeadend = cbTypeDeadend;
    this.cbTypeNotDeadend = cbTypeNotDeadend;
    this.destinationTitle = destinationTitle;
    this.otherEditText = otherEditText;
    this.rowOption1 = rowOption1;
    this.rowOption2 = rowOption2;
    this.rowOption3 = rowOption3;
    this.rowOption4 = rowOption4;
    this.rowOption5 = rowOption5;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapFeedbackReportWayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapFeedbackReportWayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate step so that inflate
    // returns the layout root, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map_feedback_report_way_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapFeedbackReportWayTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from action_buttons to submit_button and stop at the first null, with id
    // reassigned before each one. If, say, row_option3 is missing, rows 4 and 5 and submit_button
    // are never searched and the message names row_option3.
    missingId: {
      id = R.id.action_buttons;
      AppToolbar actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.cb_option1;
      CheckBox cbOption1 = ViewBindings.findChildViewById(rootView, id);
      if (cbOption1 == null) {
        break missingId;
      }

      id = R.id.cb_option2;
      CheckBox cbOption2 = ViewBindings.findChildViewById(rootView, id);
      if (cbOption2 == null) {
        break missingId;
      }

      id = R.id.cb_option3;
      CheckBox cbOption3 = ViewBindings.findChildViewById(rootView, id);
      if (cbOption3 == null) {
        break missingId;
      }

      id = R.id.cb_type_deadend;
      CheckBox cbTypeDeadend = ViewBindings.findChildViewById(rootView, id);
      if (cbTypeDeadend == null) {
        break missingId;
      }

      id = R.id.cb_type_not_deadend;
      CheckBox cbTypeNotDeadend = ViewBindings.findChildViewById(rootView, id);
      if (cbTypeNotDeadend == null) {
        break missingId;
      }

      id = R.id.destination_title;
      TextView destinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (destinationTitle == null) {
        break missingId;
      }

      id = R.id.other_edit_text;
      EditText otherEditText = ViewBindings.findChildViewById(rootView, id);
      if (otherEditText == null) {
        break missingId;
      }

      id = R.id.row_option1;
      View rowOption1 = ViewBindings.findChildViewById(rootView, id);
      if (rowOption1 == null) {
        break missingId;
      }

      id = R.id.row_option2;
      View rowOption2 = ViewBindings.findChildViewById(rootView, id);
      if (rowOption2 == null) {
        break missingId;
      }

      id = R.id.row_option3;
      View rowOption3 = ViewBindings.findChildViewById(rootView, id);
      if (rowOption3 == null) {
        break missingId;
      }

      id = R.id.row_option4;
      View rowOption4 = ViewBindings.findChildViewById(rootView, id);
      if (rowOption4 == null) {
        break missingId;
      }

      id = R.id.row_option5;
      View rowOption5 = ViewBindings.findChildViewById(rootView, id);
      if (rowOption5 == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentMapFeedbackReportWayTypeBinding((LinearLayout) rootView, actionButtons,
          cbOption1, cbOption2, cbOption3, cbTypeDeadend, cbTypeNotDeadend, destinationTitle, otherEditText, rowOption1, rowOption2, rowOption3, rowOption4, rowOption5, submitButton);
    }
    // Resolves the id left by the failing step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
