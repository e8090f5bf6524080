/*
 * Holds typed references to the views of the public_place_category_details_header_section layout
 * under its LinearLayout root. These are an author row view, a bookmark button, an image and three
 * text views. inflate creates the layout, attaches it only on request, and passes the root to
 * bind. bind finds each of the six children by ID in a fixed order and throws, naming the ID, as
 * soon as one is missing.
 */
package databinding;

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
import ir.obredex.presentation.favorite.category.publics.PublicSavedPlaceAuthorRowView;

/**
 * Views of R.layout.public_place_category_details_header_section under a LinearLayout root.
 */
public final class PublicPlaceCategoryDetailsHeaderSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom view type; this binding only holds the reference and sets nothing on it.
   */
  @NonNull
  public final PublicSavedPlaceAuthorRowView authorView;

  @NonNull
  public final MaterialButton btnBookmark;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; callers obtain instances only through bind or inflate.
   */
  private PublicPlaceCategoryDetailsHeaderSectionBinding(@NonNull LinearLayout rootView,
      @NonNull PublicSavedPlaceAuthorRowView authorView, @NonNull MaterialButton btnBookmark,
      @NonNull ImageView ivImage, @NonNull TextView tvCount, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.authorView = authorView;
    this.btnBookmark = btnBookmark;
    this.ivImage = ivImage;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the inflated LinearLayout, which callers attach or return as the section's view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicPlaceCategoryDetailsHeaderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is detached and lacks parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicPlaceCategoryDetailsHeaderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument is fixed here; the attachToParent flag is handled on the next lines
    // instead.
    View root = inflater.inflate(R.layout.public_place_category_details_header_section, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    // The root, not parent, is bound, so lookups are limited to this layout's views.
    return bind(root);
  }

  @NonNull
  public static PublicPlaceCategoryDetailsHeaderSectionBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress for the exception message.
    int id;
    // Lookup order is author_view, btn_bookmark, iv_image, tv_count, tv_description, tv_title; the
    // first null breaks out of this block.
    missingId: {
      id = R.id.author_view;
      PublicSavedPlaceAuthorRowView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = R.id.btn_bookmark;
      MaterialButton btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      // Reached only after all six lookups return non-null; the root must be a LinearLayout for
      // the cast to succeed.
      return new PublicPlaceCategoryDetailsHeaderSectionBinding((LinearLayout) rootView,
          authorView, btnBookmark, ivImage, tvCount, tvDescription, tvTitle);
    }
    // Example: with author_view and btn_bookmark found but iv_image missing, id holds
    // R.id.iv_image, the message names it, and the three text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
