/*
 * Wraps the public_place_category_details layout, resolving five required views under a
 * LinearLayout root, from the app bar down to the list. bind checks the ids in a fixed order and
 * returns only once every one is found, so callers can use the public fields without null checks.
 * The inflate overloads differ only in whether a parent lends layout params or also receives the
 * view.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import ir.obredex.boom.view.error.BoomLoadingErrorView;
import ir.obredex.presentation.favorite.category.publics.details.PublicPlaceCategoryDetailsHeaderSectionView;

/**
 * Views of R.layout.public_place_category_details under a LinearLayout root.
 */
public final class PublicPlaceCategoryDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final PublicPlaceCategoryDetailsHeaderSectionView editHeaderSection;

  @NonNull
  public final BoomLoadingErrorView loadingErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  private PublicPlaceCategoryDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton backButton,
      @NonNull PublicPlaceCategoryDetailsHeaderSectionView editHeaderSection,
      @NonNull BoomLoadingErrorView loadingErrorView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.editHeaderSection = editHeaderSection;
    this.loadingErrorView = loadingErrorView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicPlaceCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicPlaceCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate returns the layout root. Adding it to parent happens below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.public_place_category_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicPlaceCategoryDetailsBinding bind(@NonNull View rootView) {
    // id is updated before every lookup. After a break it identifies the first missing view in the
    // order app_bar_layout, back_button, edit_header_section, loading_error_view, recycler_view.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edit_header_section;
      // findChildViewById is generic, so its result is cast to the header section type on
      // assignment. A view with this id of another type therefore fails here with
      // ClassCastException rather than a missing-id error.
      PublicPlaceCategoryDetailsHeaderSectionView editHeaderSection = ViewBindings.findChildViewById(rootView, id);
      if (editHeaderSection == null) {
        break missingId;
      }

      id = R.id.loading_error_view;
      BoomLoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is detected only after all five children
      // are found.
      return new PublicPlaceCategoryDetailsBinding((LinearLayout) rootView, appBarLayout,
          backButton, editHeaderSection, loadingErrorView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
