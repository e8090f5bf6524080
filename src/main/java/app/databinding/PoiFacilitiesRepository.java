/*
 * Holds typed references to three required children of the poi_facilities_repository layout under
 * a LinearLayout root. Its only inflate takes a parent and an attach flag and hands the inflated
 * root to bind. bind searches toolbar, rv_content and loading_error_view in turn and throws naming
 * the first absent one, so a constructed instance has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.error.BoomLoadingErrorView;

/**
 * Views of R.layout.poi_facilities_repository, the explore POI list screen, under a LinearLayout
 * root.
 */
public final class PoiFacilitiesRepository implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final BoomLoadingErrorView loadingErrorView;

  private PoiFacilitiesRepository(@NonNull LinearLayout rootView, @NonNull AppToolbar toolbar,
      @NonNull RecyclerView rvContent, @NonNull BoomLoadingErrorView loadingErrorView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvContent = rvContent;
    this.loadingErrorView = loadingErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Callers wanting a detached root pass null and false, since there is no shorter overload.
   */
  @NonNull
  public static PoiFacilitiesRepository inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so addView below controls attachment; a non-null parent still
    // supplies layout params and is required when attaching.
    View root = inflater.inflate(R.layout.poi_facilities_repository, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiFacilitiesRepository bind(@NonNull View rootView) {
    int id;
    // With rv_content missing, id stays on rv_content, loading_error_view is never searched, and
    // the message names rv_content.
    missingId: {
      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.loading_error_view;
      BoomLoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      return new PoiFacilitiesRepository((LinearLayout) rootView, toolbar, rvContent, loadingErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
