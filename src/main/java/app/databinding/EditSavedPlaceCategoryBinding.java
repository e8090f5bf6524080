/*
 * Binds a collapsing app bar screen whose root CoordinatorLayout holds an AppBarLayout, a
 * CollapsingToolbarLayout, a custom toolbar, a header section view and a RecyclerView. inflate
 * inflates the layout and calls bind. bind looks up five children by id, throws a
 * NullPointerException naming the first missing one, and otherwise builds the binding. The root is
 * not looked up by id but cast, and it is then passed to the constructor twice.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.presentation.favorite.category.EditSavedPlaceCategoryHeaderSectionView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditSavedPlaceCategoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditSavedPlaceCategoryHeaderSectionView headerSection;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final AppToolbar appToolbar;

  /**
   * The same CoordinatorLayout arrives as both rootView and coordinatorLayout, so the
   * coordinatorLayout field and getRoot() refer to one object.
   */
  private EditSavedPlaceCategoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppToolbar toolbar,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditSavedPlaceCategoryHeaderSectionView headerSection, @NonNull RecyclerView list,
      @NonNull CollapsingToolbarLayout collapsingToolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.headerSection = headerSection;
    this.categoryList = list;
    this.appToolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSavedPlaceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; attachment happens below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_saved_place_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSavedPlaceCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // If a view carrying the toolbar id is not an AppToolbar, this assignment throws a
      // ClassCastException, because the generic lookup result is cast to the declared type.
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root of another type throws a
      // ClassCastException here, before the checks for the header, list and collapsing toolbar
      // run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.header_section;
      EditSavedPlaceCategoryHeaderSectionView headerSection =
          ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      return new EditSavedPlaceCategoryBinding(coordinatorLayout, appBar, toolbar,
          coordinatorLayout, headerSection, list, collapsingToolbar);
    }
    // getResourceName turns the failed int id into its full resource name, so the message
    // identifies the view even though only the int was kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
