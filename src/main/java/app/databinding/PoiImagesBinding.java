/*
 * Holds typed references to five required children of the poi_images layout under a
 * ConstraintLayout root. inflate hands the inflated root to bind. bind finds anchor_view,
 * btn_add_image, empty_state, fl_upload_image and rv_images in that order and throws on the first
 * one absent. The private constructor runs only once all five are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.poi_images under a ConstraintLayout root.
 */
public final class PoiImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so any view class under anchor_view is accepted.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final MaterialButton btnAddImage;

  /**
   * Also a plain View, so the empty_state lookup cannot fail on type.
   */
  @NonNull
  public final View emptyState;

  @NonNull
  public final FrameLayout flUploadImage;

  @NonNull
  public final RecyclerView rvImages;

  private PoiImagesBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorView,
      @NonNull MaterialButton btnAddImage, @NonNull View emptyState,
      @NonNull FrameLayout flUploadImage, @NonNull RecyclerView rvImages) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.btnAddImage = btnAddImage;
    this.emptyState = emptyState;
    this.flUploadImage = flUploadImage;
    this.rvImages = rvImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false; addView below attaches, and parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.poi_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiImagesBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current search; with btn_add_image missing, the message names btn_add_image and
    // the last three ids go unsearched.
    missingId: {
      id = R.id.anchor_view;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.btn_add_image;
      MaterialButton btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.fl_upload_image;
      FrameLayout flUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (flUploadImage == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      // Casts to ConstraintLayout after all lookups; another root type throws ClassCastException.
      return new PoiImagesBinding((ConstraintLayout) rootView, anchorView, btnAddImage, emptyState,
          flUploadImage, rvImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
