/*
 * Resolves thirteen views of the edit_profile layout under a LinearLayout root: an AppToolbar, two
 * ProgressBars, a LinearLayout, an ImageView, three TextViews, two EditTexts, a TextInputLayout, a
 * TextInputEditText and a MaterialButton. inflate creates the tree and delegates to bind. bind
 * resolves each id in field order and builds the holder only when all thirteen are present. A
 * missing id raises a NullPointerException naming the first view not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Views of R.layout.edit_profile under a LinearLayout root.
 */
public final class EditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ImageView ivProfile;

  /**
   * Typed as ProgressBar, so the view under frm_upload_image_loading must be a ProgressBar or
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar frmUploadImageLoading;

  @NonNull
  public final TextView tvChangeImage;

  @NonNull
  public final TextView tvDeleteImage;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etBio;

  @NonNull
  public final TextInputLayout tilPhone;

  /**
   * etPhone is a TextInputEditText while etFullName and etBio are plain EditTexts; each view in
   * the layout must match its declared type for bind to succeed.
   */
  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextView lblChangePhone;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Private, so only bind creates instances; several parameters share types such as ProgressBar,
   * TextView and EditText, so the argument order must match the call in bind exactly.
   */
  private EditProfileBinding(@NonNull LinearLayout rootView, @NonNull AppToolbar toolbar,
      @NonNull ProgressBar progressView, @NonNull LinearLayout layoutContent,
      @NonNull ImageView ivProfile, @NonNull ProgressBar frmUploadImageLoading,
      @NonNull TextView tvChangeImage, @NonNull TextView tvDeleteImage,
      @NonNull EditText etFullName, @NonNull EditText etBio, @NonNull TextInputLayout tilPhone,
      @NonNull TextInputEditText etPhone, @NonNull TextView lblChangePhone,
      @NonNull MaterialButton btnSave) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressView = progressView;
    this.layoutContent = layoutContent;
    this.ivProfile = ivProfile;
    this.frmUploadImageLoading = frmUploadImageLoading;
    this.tvChangeImage = tvChangeImage;
    this.tvDeleteImage = tvDeleteImage;
    this.etFullName = etFullName;
    this.etBio = etBio;
    this.tilPhone = tilPhone;
    this.etPhone = etPhone;
    this.lblChangePhone = lblChangePhone;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is attached by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the view that was missing; if everything
    // through et_bio is found but til_phone is not, the exception names til_phone.
    missingId: {
      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.frm_upload_image_loading;
      ProgressBar frmUploadImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (frmUploadImageLoading == null) {
        break missingId;
      }

      id = R.id.tv_change_image;
      TextView tvChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeImage == null) {
        break missingId;
      }

      id = R.id.tv_delete_image;
      TextView tvDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteImage == null) {
        break missingId;
      }

      id = R.id.et_full_name;
      EditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.et_bio;
      EditText etBio = ViewBindings.findChildViewById(rootView, id);
      if (etBio == null) {
        break missingId;
      }

      id = R.id.til_phone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.lbl_change_phone;
      TextView lblChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (lblChangePhone == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups return non-null; the root cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new EditProfileBinding((LinearLayout) rootView, toolbar, progressView, layoutContent,
          ivProfile, frmUploadImageLoading, tvChangeImage, tvDeleteImage, etFullName, etBio, tilPhone, etPhone, lblChangePhone, btnSave);
    }
    // getResourceName maps the integer id back to its name, so the message reads as Missing
    // required view with ID: followed by the package, type and entry of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
