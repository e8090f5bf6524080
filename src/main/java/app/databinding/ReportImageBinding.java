/*
 * Maps the report_image layout onto final typed fields, so callers reach its buttons, text inputs,
 * radio groups, loading indicator and containers without repeated lookups. Every instance comes
 * from bind, reached directly or through either inflate overload. bind resolves fifteen ids in a
 * fixed order and either returns a fully populated binding or throws on the first id it cannot
 * find. Because of that all-or-nothing rule, code holding a binding can use any field without null
 * checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.report_image under a LinearLayout root.
 */
public final class ReportImageBinding implements ViewBinding {
  /**
   * The root is not found by id: it is the exact view passed to bind, cast to LinearLayout, and
   * getRoot hands it back.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Pairs such as btnSubmit and submitButton, etDescription and descriptionInput, or rgReasons and
   * reasonsContainer are bound to distinct ids. Each one is required on its own, so the layout
   * must contain every id even where two fields look alike.
   */
  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final MaterialButton dismissButton;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final ProgressBar frameLoading;

  @NonNull
  public final LinearLayout llReportContent;

  @NonNull
  public final RadioGroup reasonsContainer;

  @NonNull
  public final RadioGroup rgReasons;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * Private, so the only way to get an instance is through bind, which supplies views it has
   * already checked for null.
   */
  private ReportImageBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnSubmit,
      @NonNull MaterialButton closeButton, @NonNull FrameLayout container,
      @NonNull EditText descriptionInput, @NonNull MaterialButton dismissButton,
      @NonNull EditText etDescription, @NonNull ProgressBar frameLoading,
      @NonNull LinearLayout llReportContent, @NonNull RadioGroup reasonsContainer,
      @NonNull RadioGroup rgReasons, @NonNull MaterialButton submitButton,
      @NonNull TextView tvTitle, @NonNull LinearLayout llContainer,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnCancel) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.closeButton = closeButton;
    this.container = container;
    this.descriptionInput = descriptionInput;
    this.dismissButton = dismissButton;
    this.etDescription = etDescription;
    this.frameLoading = frameLoading;
    this.llReportContent = llReportContent;
    this.reasonsContainer = reasonsContainer;
    this.rgReasons = rgReasons;
    this.submitButton = submitButton;
    this.tvTitle = tvTitle;
    this.llContainer = llContainer;
    this.btnClose = btnClose;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root gets no layout params from a container until some caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root, not the parent; with true, bind
    // would receive the parent and search the wrong tree.
    View root = inflater.inflate(R.layout.report_image, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportImageBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails it still holds the id of the
    // view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below. Lookups run top to bottom, so if tv_title and btn_close are both missing, the
    // error names tv_title.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description_input;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      MaterialButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.frame_loading;
      ProgressBar frameLoading = ViewBindings.findChildViewById(rootView, id);
      if (frameLoading == null) {
        break missingId;
      }

      id = R.id.ll_report_content;
      LinearLayout llReportContent = ViewBindings.findChildViewById(rootView, id);
      if (llReportContent == null) {
        break missingId;
      }

      id = R.id.reasons_container;
      RadioGroup reasonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonsContainer == null) {
        break missingId;
      }

      id = R.id.rg_reasons;
      RadioGroup rgReasons = ViewBindings.findChildViewById(rootView, id);
      if (rgReasons == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast requires a LinearLayout root.
      return new ReportImageBinding((LinearLayout) rootView, btnSubmit, closeButton, container,
          descriptionInput, dismissButton, etDescription, frameLoading, llReportContent, reasonsContainer, rgReasons, submitButton, tvTitle, llContainer, btnClose, btnCancel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
