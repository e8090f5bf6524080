/*
 * Holds the LinearLayout root of boom_radio_option with its button, clickable area, radio button
 * and two text views. inflate creates the layout unattached, adds it to parent on request, and
 * hands it to bind. bind finds the five children by id in the order btn_action, clickable_area,
 * rb_option, tv_description, tv_title. It stops at the first one that is absent.
 */
package ir.obredex.boom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.boom_radio_option under a LinearLayout root.
 */
public final class BoomRadioOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  /**
   * Found as a plain View, so it can be any view type in the layout.
   */
  @NonNull
  public final View clickableArea;

  @NonNull
  public final RadioButton rbOption;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private BoomRadioOptionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAction,
      @NonNull View clickableArea, @NonNull RadioButton rbOption, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.clickableArea = clickableArea;
    this.rbOption = rbOption;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoomRadioOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoomRadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind needs.
    // Adding it to parent happens next.
    View root = inflater.inflate(R.layout.boom_radio_option, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoomRadioOptionBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id on the failed lookup. Only a full run reaches the
    // constructor.
    missingId: {
      id = R.id.btn_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.clickable_area;
      View clickableArea = ViewBindings.findChildViewById(rootView, id);
      if (clickableArea == null) {
        break missingId;
      }

      id = R.id.rb_option;
      RadioButton rbOption = ViewBindings.findChildViewById(rootView, id);
      if (rbOption == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new BoomRadioOptionBinding((LinearLayout) rootView, btnAction, clickableArea,
          rbOption, tvDescription, tvTitle);
    }
    // Turns the id into its resource name for the exception message, for example a name ending in
    // id/rb_option.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
