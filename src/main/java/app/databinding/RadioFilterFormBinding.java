/*
 * Binds a ConstraintLayout form with three radio option rows, three Groups, four action buttons,
 * several texts, an icon, a progress bar and a footer layout. inflate inflates the layout and
 * passes it to bind. bind looks up twenty-four children by id in a fixed order and throws a
 * NullPointerException naming the first missing id; otherwise it casts the root and calls the
 * constructor. The constructor also stores five of those views a second time under other field
 * names, so each of those views is reachable through two fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;

public final class RadioFilterFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout firstRow;

  /**
   * radioBtnOption1 through radioBtnOption3 hold the views found under the first_radio,
   * second_radio and third_radio ids.
   */
  @NonNull
  public final AppCompatRadioButton radioBtnOption1;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * firstGroup, secondGroup and thirdGroup are ConstraintLayout Groups. Setting a Group's
   * visibility changes the views it references, not only the Group itself.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final AppCompatRadioButton radioBtnOption2;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView subtitleText;

  /**
   * topGuideline is a ConstraintLayout Guideline, a layout anchor that draws nothing of its own;
   * bind still requires it.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Group thirdGroup;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final AppCompatRadioButton radioBtnOption3;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  /**
   * The live location sheet reads these views under its own names: the loading, no-link and
   * active-link groups, the connection-error row and the description text.
   */
  @NonNull
  public final Group groupLoading;

  @NonNull
  public final Group groupNoActiveLink;

  @NonNull
  public final Group groupHasActiveLink;

  @NonNull
  public final LinearLayout llConnectionError;

  @NonNull
  public final TextView tvDescription;

  /**
   * This takes twenty-five arguments in bind's lookup order, several of the same type. A swapped
   * pair therefore compiles without error and binds the wrong view, so keep this list, the
   * assignments and the call in bind aligned.
   */
  private RadioFilterFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
      @NonNull MaterialButton deleteButton, @NonNull MaterialButton saveButton,
      @NonNull Guideline topGuideline, @NonNull View divider, @NonNull Group firstGroup,
      @NonNull Group secondGroup, @NonNull Group thirdGroup, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull AppCompatImageView iconImage, @NonNull LinearLayout footerLayout,
      @NonNull ProgressBar loadingIndicator, @NonNull AppCompatRadioButton firstRadio,
      @NonNull AppCompatRadioButton secondRadio, @NonNull AppCompatRadioButton thirdRadio,
      @NonNull TextView errorText, @NonNull TextView labelText, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.deleteButton = deleteButton;
    this.divider = divider;
    this.errorText = errorText;
    this.firstRow = firstRow;
    this.radioBtnOption1 = firstRadio;
    this.footerLayout = footerLayout;
    this.firstGroup = firstGroup;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.loadingIndicator = loadingIndicator;
    this.secondGroup = secondGroup;
    this.secondRow = secondRow;
    this.radioBtnOption2 = secondRadio;
    this.saveButton = saveButton;
    this.subtitleText = subtitleText;
    this.topGuideline = topGuideline;
    this.thirdGroup = thirdGroup;
    this.thirdRow = thirdRow;
    this.radioBtnOption3 = thirdRadio;
    this.titleText = titleText;
    this.valueText = valueText;
    this.hintText = hintText;
    // These five assignments alias views already stored above: groupLoading is firstGroup,
    // groupNoActiveLink is secondGroup, groupHasActiveLink is thirdGroup, llConnectionError is
    // footerLayout and tvDescription is valueText. Changing visibility through groupLoading
    // therefore also changes what firstGroup reports, and writing to tvDescription overwrites the
    // text read from valueText.
    this.groupLoading = firstGroup;
    this.groupNoActiveLink = secondGroup;
    this.groupHasActiveLink = thirdGroup;
    this.llConnectionError = footerLayout;
    this.tvDescription = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioFilterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params. When attachToParent is true, it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.radio_filter_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioFilterFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the id of the lookup in progress. A break leaves it on the missing id, which
    // the throw after the block turns into a resource name.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The divider, icon, title, subtitle and value views use form_-prefixed ids, while the other
      // views use unprefixed ids. Renaming an id in the layout needs the matching change here.
      id = R.id.form_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_group;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.second_group;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.third_group;
      Group thirdGroup = ViewBindings.findChildViewById(rootView, id);
      if (thirdGroup == null) {
        break missingId;
      }

      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.third_row;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.form_icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The three radio buttons are bound as separate views and nothing here groups them, so any
      // mutual exclusion must come from the layout or the caller.
      id = R.id.first_radio;
      AppCompatRadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.second_radio;
      AppCompatRadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.third_radio;
      AppCompatRadioButton thirdRadio = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.form_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.form_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.form_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty-four lookups succeed, so a
      // missing child is reported before a wrong root type.
      return new RadioFilterFormBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          deleteButton, saveButton, topGuideline, divider, firstGroup, secondGroup, thirdGroup,
          firstRow, secondRow, thirdRow, iconImage, footerLayout, loadingIndicator, firstRadio,
          secondRadio, thirdRadio, errorText, labelText, subtitleText, titleText, valueText,
          hintText);
    }
    // getResourceName yields the full resource name of the failed id, so the message points at the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
