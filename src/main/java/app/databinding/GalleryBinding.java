/*
 * Gives typed access to the gallery layout's loading/error view, pagination progress bar, image
 * list, tag list and toolbar. bind resolves these five ids in order under the given root and
 * builds the instance only when all are present, so the final fields are never null. inflate
 * inflates the gallery layout and delegates to bind. A missing id produces a NullPointerException
 * naming the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.error.BoomLoadingErrorView;

/**
 * Views of R.layout.gallery under a LinearLayout root.
 */
public final class GalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoomLoadingErrorView loadingErrorView;

  @NonNull
  public final ProgressBar pbPagination;

  /**
   * rvGalleryImages and rvGalleryTags are both RecyclerView and only their ids keep them apart, so
   * constructor argument order matters.
   */
  @NonNull
  public final RecyclerView rvGalleryImages;

  @NonNull
  public final RecyclerView rvGalleryTags;

  @NonNull
  public final AppToolbar toolbar;

  private GalleryBinding(@NonNull LinearLayout rootView,
      @NonNull BoomLoadingErrorView loadingErrorView, @NonNull ProgressBar pbPagination,
      @NonNull RecyclerView rvGalleryImages, @NonNull RecyclerView rvGalleryTags,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.loadingErrorView = loadingErrorView;
    this.pbPagination = pbPagination;
    this.rvGalleryImages = rvGalleryImages;
    this.rvGalleryTags = rvGalleryTags;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the inflated root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the inflated root rather than the parent. addView
    // then attaches it when asked, and throws if the parent is null.
    View root = inflater.inflate(R.layout.gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    int id;
    // If rv_gallery_tags is missing, the first three lookups succeed, toolbar is never searched,
    // and the message names rv_gallery_tags.
    missingId: {
      id = R.id.loading_error_view;
      BoomLoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.pb_pagination;
      ProgressBar pbPagination = ViewBindings.findChildViewById(rootView, id);
      if (pbPagination == null) {
        break missingId;
      }

      id = R.id.rv_gallery_images;
      RecyclerView rvGalleryImages = ViewBindings.findChildViewById(rootView, id);
      if (rvGalleryImages == null) {
        break missingId;
      }

      id = R.id.rv_gallery_tags;
      RecyclerView rvGalleryTags = ViewBindings.findChildViewById(rootView, id);
      if (rvGalleryTags == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new GalleryBinding((LinearLayout) rootView, loadingErrorView, pbPagination,
          rvGalleryImages, rvGalleryTags, toolbar);
    }
    // Converts the id recorded by the failing step into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
