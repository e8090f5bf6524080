/*
 * Binds the reviews screen layout: an app bar with toolbar and tabs, an overview area, a comment
 * list with a pagination spinner, a loading/error state view and a comment button, each exposed as
 * a final field. Instances come only from bind, which both inflate overloads call after inflating.
 * bind looks up ten ids in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Any binding a caller holds therefore has every field set.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.review.ReviewsDetailOverview;

/**
 * Views of R.layout.reviews under a LinearLayout root.
 */
public final class ReviewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbar actionBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnSubmitComment;

  /**
   * Typed only as View, so any widget with this id satisfies bind; callers needing more than View
   * methods must cast it themselves.
   */
  @NonNull
  public final View frameReviewsOverview;

  @NonNull
  public final LoadingErrorStateView layoutStateSwitcher;

  @NonNull
  public final ProgressBar pbPagination;

  @NonNull
  public final TabLayout reviewTabLayout;

  @NonNull
  public final ReviewsDetailOverview reviewsDetailOverview;

  @NonNull
  public final RecyclerView rvComments;

  /**
   * Also a plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View tabBarShadow;

  /**
   * Private; bind is the sole caller and passes only views it has already checked for null.
   */
  private ReviewsBinding(@NonNull LinearLayout rootView, @NonNull AppToolbar actionBar,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnSubmitComment,
      @NonNull View frameReviewsOverview, @NonNull LoadingErrorStateView layoutStateSwitcher,
      @NonNull ProgressBar pbPagination, @NonNull TabLayout reviewTabLayout,
      @NonNull ReviewsDetailOverview reviewsDetailOverview, @NonNull RecyclerView rvComments,
      @NonNull View tabBarShadow) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.appBarLayout = appBarLayout;
    this.btnSubmitComment = btnSubmitComment;
    this.frameReviewsOverview = frameReviewsOverview;
    this.layoutStateSwitcher = layoutStateSwitcher;
    this.pbPagination = pbPagination;
    this.reviewTabLayout = reviewTabLayout;
    this.reviewsDetailOverview = reviewsDetailOverview;
    this.rvComments = rvComments;
    this.tabBarShadow = tabBarShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params, so callers must add it to a
    // parent or set params before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params but
    // returns the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.reviews, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block past the return to the throw, while id keeps the
    // failing id. For example, if rv_comments is absent, the eight earlier lookups succeed and the
    // message names rv_comments.
    missingId: {
      id = R.id.action_bar;
      AppToolbar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_submit_comment;
      MaterialButton btnSubmitComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitComment == null) {
        break missingId;
      }

      id = R.id.frame_reviews_overview;
      View frameReviewsOverview = ViewBindings.findChildViewById(rootView, id);
      if (frameReviewsOverview == null) {
        break missingId;
      }

      id = R.id.layout_state_switcher;
      // findChildViewById is generic, so the assignment sets the type. A view with this id but an
      // unrelated class fails with ClassCastException rather than a missing-view error.
      LoadingErrorStateView layoutStateSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateSwitcher == null) {
        break missingId;
      }

      id = R.id.pb_pagination;
      ProgressBar pbPagination = ViewBindings.findChildViewById(rootView, id);
      if (pbPagination == null) {
        break missingId;
      }

      id = R.id.review_tab_layout;
      TabLayout reviewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewTabLayout == null) {
        break missingId;
      }

      id = R.id.reviews_detail_overview;
      ReviewsDetailOverview reviewsDetailOverview = ViewBindings.findChildViewById(rootView, id);
      if (reviewsDetailOverview == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.tab_bar_shadow;
      View tabBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadow == null) {
        break missingId;
      }

      // Reached only when all ten views exist; the cast requires the root itself to be a
      // LinearLayout.
      return new ReviewsBinding((LinearLayout) rootView, actionBar, appBarLayout, btnSubmitComment,
          frameReviewsOverview, layoutStateSwitcher, pbPagination, reviewTabLayout, reviewsDetailOverview, rvComments, tabBarShadow);
    }
    // Turns the int id into its resource name so the thrown message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
