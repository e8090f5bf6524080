/*
 * Holds the fourteen views of the new-way report form as final fields, so code reading the form's
 * inputs and choices reaches them without lookups. bind checks fourteen ids in a fixed order
 * beneath a LinearLayout root and builds the binding only when all are present. The inflate
 * overloads inflate the layout and then defer to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;
import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Views of R.layout.fragment_map_feedback_report_new_way under a LinearLayout root.
 */
public final class FragmentMapFeedbackReportNewWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final CheckBox cbFeature1;

  @NonNull
  public final CheckBox cbFeature2;

  @NonNull
  public final CheckBox cbFeature3;

  @NonNull
  public final CheckBox cbFeature4;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etMaxSpeed;

  @NonNull
  public final EditText etRoadName;

  @NonNull
  public final EditText etTypeDescription;

  /**
   * Typed as plain View, so bind accepts any view type with this id, and callers can use only View
   * methods on it.
   */
  @NonNull
  public final View layoutOneWay;

  @NonNull
  public final View layoutTwoWay;

  /**
   * The radio buttons are bound apart from the one-way and two-way layouts; bind requires all four
   * of these views to be present.
   */
  @NonNull
  public final RadioButton radioOneWay;

  @NonNull
  public final RadioButton radioTwoWay;

  @NonNull
  public final AppToolbar toolbar;

  private FragmentMapFeedbackReportNewWayBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull CheckBox cbFeature1, @NonNull CheckBox cbFeature2,
      @NonNull CheckBox cbFeature3, @NonNull CheckBox cbFeature4, @NonNull EditText etComment,
      @NonNull EditText etMaxSpeed, @NonNull EditText etRoadName,
      @NonNull EditText etTypeDescription, @NonNull View layoutOneWay, @NonNull View layoutTwoWay,
      @NonNull RadioButton radioOneWay, @NonNull RadioButton radioTwoWay,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbFeature1 = cbFeature1;
    this.cbFeature2 = cbFeature2;
    this.cbFeature3 = cbFeature3;
    this.cbFeature4 = cbFeature4;
    this.etComment = etComment;
    this.etMaxSpeed = etMaxSpeed;
    this.etRoadName = etRoadName;
    this.etTypeDescription = etTypeDescription;
    this.layoutOneWay = layoutOneWay;
    this.layoutTwoWay = layoutTwoWay;
    this.radioOneWay = radioOneWay;
    this.radioTwoWay = radioTwoWay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapFeedbackReportNewWayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved and the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapFeedbackReportNewWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, with attachToRoot false. Attachment happens in the
    // addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map_feedback_report_new_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapFeedbackReportNewWayBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the error path, so the constructor
    // runs only when all fourteen views were found.
    missingId: {
      // id is updated before every search, so it names the failing view. If cb_feature3 is
      // missing, cb_feature1 and cb_feature2 have already been found, the message names
      // cb_feature3, and later ids such as et_comment are never searched.
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_feature1;
      CheckBox cbFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (cbFeature1 == null) {
        break missingId;
      }

      id = R.id.cb_feature2;
      CheckBox cbFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (cbFeature2 == null) {
        break missingId;
      }

      id = R.id.cb_feature3;
      CheckBox cbFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (cbFeature3 == null) {
        break missingId;
      }

      id = R.id.cb_feature4;
      CheckBox cbFeature4 = ViewBindings.findChildViewById(rootView, id);
      if (cbFeature4 == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.et_max_speed;
      EditText etMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etMaxSpeed == null) {
        break missingId;
      }

      id = R.id.et_road_name;
      EditText etRoadName = ViewBindings.findChildViewById(rootView, id);
      if (etRoadName == null) {
        break missingId;
      }

      id = R.id.et_type_description;
      EditText etTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (etTypeDescription == null) {
        break missingId;
      }

      id = R.id.layout_one_way;
      View layoutOneWay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOneWay == null) {
        break missingId;
      }

      id = R.id.layout_two_way;
      View layoutTwoWay = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwoWay == null) {
        break missingId;
      }

      id = R.id.radio_one_way;
      RadioButton radioOneWay = ViewBindings.findChildViewById(rootView, id);
      if (radioOneWay == null) {
        break missingId;
      }

      id = R.id.radio_two_way;
      RadioButton radioTwoWay = ViewBindings.findChildViewById(rootView, id);
      if (radioTwoWay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast is the only check on the root's type; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentMapFeedbackReportNewWayBinding((LinearLayout) rootView, btnSubmit,
          cbFeature1, cbFeature2, cbFeature3, cbFeature4, etComment, etMaxSpeed, etRoadName, etTypeDescription, layoutOneWay, layoutTwoWay, radioOneWay, radioTwoWay, toolbar);
    }
    // getResourceName maps the stored id to its resource name, so the message identifies the view
    // rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
