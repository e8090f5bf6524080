/*
 * Binds the question list layout's pagination progress bar, question list, state view and detailed
 * toolbar to final fields. The tree is inflated without attaching and added to the parent if
 * asked. Then bind looks up the four ids in order and constructs the instance only when all exist.
 * The first absent id ends in a NullPointerException carrying its resource name.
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
import ir.obredex.boom.toolbar.DetailedAppToolbar;
import ir.obredex.presentation.LoadingErrorView;

/**
 * Views of R.layout.fragment_poi_questions under a LinearLayout root.
 */
public final class FragmentPoiQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbPagination;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final LoadingErrorView stateLayout;

  /**
   * Typed as DetailedAppToolbar, so the toolbar child of the bound root must be of that class,
   * otherwise bind throws ClassCastException.
   */
  @NonNull
  public final DetailedAppToolbar toolbar;

  private FragmentPoiQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbPagination, @NonNull RecyclerView rvQuestions,
      @NonNull LoadingErrorView stateLayout, @NonNull DetailedAppToolbar toolbar) {
    this.rootView = rootView;
    this.pbPagination = pbPagination;
    this.rvQuestions = rvQuestions;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_poi_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // If state_layout is absent, pb_pagination and rv_questions are found first, id is left as
    // state_layout, toolbar is never searched, and the throw names state_layout.
    missingId: {
      id = R.id.pb_pagination;
      ProgressBar pbPagination = ViewBindings.findChildViewById(rootView, id);
      if (pbPagination == null) {
        break missingId;
      }

      id = R.id.rv_questions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.state_layout;
      LoadingErrorView stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DetailedAppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentPoiQuestionsBinding((LinearLayout) rootView, pbPagination, rvQuestions,
          stateLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
