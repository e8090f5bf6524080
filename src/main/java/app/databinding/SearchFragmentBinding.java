/*
 * Binds the search_fragment layout, giving typed access to its loading ProgressBar, result
 * RecyclerView, EditText, empty-result TextView and AppToolbar under a LinearLayout root. inflate
 * builds the tree and passes the root to bind. bind finds the five children in a fixed order and
 * builds the binding only when all are present, otherwise throwing with the name of the first
 * missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Views of R.layout.search_fragment under a LinearLayout root.
 */
public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbSearchLoading;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final TextView tvEmptyResult;

  /**
   * Declared last and looked up last; like the other typed fields, a view of another class under
   * search_bar fails with ClassCastException rather than a missing-ID error.
   */
  @NonNull
  public final AppToolbar searchBar;

  private SearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbSearchLoading, @NonNull RecyclerView searchResultList,
      @NonNull EditText searchText, @NonNull TextView tvEmptyResult,
      @NonNull AppToolbar searchBar) {
    this.rootView = rootView;
    this.pbSearchLoading = pbSearchLoading;
    this.searchResultList = searchResultList;
    this.searchText = searchText;
    this.tvEmptyResult = tvEmptyResult;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; otherwise addView throws
   * NullPointerException.
   */
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is pb_search_loading, search_result_list, search_text, tv_empty_result,
    // search_bar, and the first one that returns null is the one reported.
    missingId: {
      id = R.id.pb_search_loading;
      ProgressBar pbSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSearchLoading == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.search_text;
      // Typed as EditText, so if the layout held a plain TextView under search_text, the inferred
      // cast would throw here, since TextView is not an EditText.
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.tv_empty_result;
      TextView tvEmptyResult = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyResult == null) {
        break missingId;
      }

      id = R.id.search_bar;
      AppToolbar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout for the cast
      // to pass.
      return new SearchFragmentBinding((LinearLayout) rootView, pbSearchLoading, searchResultList,
          searchText, tvEmptyResult, searchBar);
    }
    // Builds the exception message from the resource name of the ID still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
