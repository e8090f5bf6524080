/*
 * Binds the search_results layout, whose root is a ConstraintLayout holding a Guideline, an
 * ExtendedFloatingActionButton and a RecyclerView. inflate builds the tree and hands the root to
 * bind. bind finds the three children by ID in order and returns the binding, or throws with the
 * name of the first ID not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Views of R.layout.search_results under a ConstraintLayout root.
 */
public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a View placed in the hierarchy like any other, so it is found by ID the same
   * way as the visible children.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ExtendedFloatingActionButton nearbyButton;

  @NonNull
  public final RecyclerView rvSearchResults;

  private SearchResultsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ExtendedFloatingActionButton nearbyButton, @NonNull RecyclerView rvSearchResults) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.nearbyButton = nearbyButton;
    this.rvSearchResults = rvSearchResults;
  }

  /**
   * Narrowed to ConstraintLayout, so callers get constraint-specific methods on the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the ConstraintLayout root, not parent, is the view passed
    // on to bind.
    View root = inflater.inflate(R.layout.search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run guideline, nearby_button, rv_search_results; a null from any of them breaks out
    // with id still set to that ID.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.nearby_button;
      ExtendedFloatingActionButton nearbyButton = ViewBindings.findChildViewById(rootView, id);
      if (nearbyButton == null) {
        break missingId;
      }

      id = R.id.rv_search_results;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      // The cast here is to ConstraintLayout, unlike most of the bindings around it, so passing a
      // view whose root is a LinearLayout throws ClassCastException.
      return new SearchResultsBinding((ConstraintLayout) rootView, guideline, nearbyButton,
          rvSearchResults);
    }
    // Resolves the missing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
