/*
 * Gathers the six child views of the category_item layout under a LinearLayout root: two
 * MaterialButtons, three TextViews and an ImageView. The constructor is private, so instances come
 * only from bind, called directly or through the two inflate overloads. Each field is non-null
 * once an instance exists. bind checks the ids in the same order as the constructor's parameters
 * and stops at the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.category_item under a LinearLayout root.
 */
public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final MaterialButton btnPublicPrivate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final ImageView ivListImage;

  @NonNull
  public final TextView tvListDescription;

  private CategoryItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnEdit,
      @NonNull MaterialButton btnPublicPrivate, @NonNull TextView tvTitle,
      @NonNull TextView tvSummary, @NonNull ImageView ivListImage,
      @NonNull TextView tvListDescription) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnPublicPrivate = btnPublicPrivate;
    this.tvTitle = tvTitle;
    this.tvSummary = tvSummary;
    this.ivListImage = ivListImage;
    this.tvListDescription = tvListDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, while attachToRoot false leaves attaching to
    // the addView call below.
    View root = inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      // Runs only when the flag is true. A null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_edit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_public_private;
      // Both buttons are of type MaterialButton, so each field is tied to its view by id alone.
      MaterialButton btnPublicPrivate = ViewBindings.findChildViewById(rootView, id);
      if (btnPublicPrivate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // Example: if iv_list_image is absent, the four earlier lookups succeed, tv_list_description
      // is never looked up, and the message names iv_list_image.
      id = R.id.iv_list_image;
      ImageView ivListImage = ViewBindings.findChildViewById(rootView, id);
      if (ivListImage == null) {
        break missingId;
      }

      id = R.id.tv_list_description;
      TextView tvListDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvListDescription == null) {
        break missingId;
      }

      return new CategoryItemBinding((LinearLayout) rootView, btnEdit, btnPublicPrivate, tvTitle,
          tvSummary, ivListImage, tvListDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException whose text holds the id's resource name.
    // For example, the name ends in :id/btn_edit when the first lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
