/*
 * Gathers the recycler_toolbar layout's header image, progress bar, loading/error view, toolbar
 * and two lists into typed fields on a ConstraintLayout root. inflate creates the tree without
 * attaching it, attaches it to parent on request, then calls bind. bind resolves the children in a
 * fixed order and throws, naming the first absent id. The content field is the root itself, so
 * content and getRoot() return the same object; changing content's layout or visibility changes
 * the whole bound tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;
import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;

public final class RecyclerToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView and is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LoadingErrorStateView loadingErrorView;

  /**
   * Holds the view with id recycler_view; secondRecyclerView holds second_recycler_view.
   */
  @NonNull
  public final RecyclerView rvPtTrips;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final AppToolbar toolbar;

  private RecyclerToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView imageView,
      @NonNull ProgressBar progressBar,
      @NonNull LoadingErrorStateView loadingErrorView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.loadingErrorView = loadingErrorView;
    this.rvPtTrips = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.recycler_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // rather than a missing-id NullPointerException.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.header_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.list_loading_error;
      LoadingErrorStateView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      // The toolbar is looked up before either list, so when both are missing, list_toolbar is the
      // id reported.
      id = R.id.list_toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.second_recycler_view;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      // The root is cast a second time here; both references point to the same ConstraintLayout.
      return new RecyclerToolbarBinding((ConstraintLayout) rootView, content, imageView,
          progressBar, loadingErrorView, recyclerView, secondRecyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
