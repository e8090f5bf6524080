/*
 * Holds typed references to eight required views of the poi_details_reviews layout under a
 * LinearLayout root. Only the three-argument inflate exists, so callers always state a parent
 * (null allowed) and an attach flag. It passes the inflated root to bind, which searches the
 * children in a fixed order and throws on the first one absent. The private constructor is reached
 * only from bind, so every public field is non-null once an instance exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;
import ir.obredex.boom.view.review.ReviewsDetailOverview;

/**
 * Views of R.layout.poi_details_reviews under a LinearLayout root: the place page's reviews
 * section.
 */
public final class PoiDetailsReviewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvReviews;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout flSeeAllComments;

  @NonNull
  public final View dividerBottomReview;

  @NonNull
  public final TextView tvNoReviewSubmitted;

  @NonNull
  public final TextView tvReviewsHeader;

  /**
   * Looked up under R.id.overview, not under an id matching the field name.
   */
  @NonNull
  public final ReviewsDetailOverview reviewsOverview;

  /**
   * Found by id below the root, so it is a separate LinearLayout from rootView even though both
   * have the same type.
   */
  @NonNull
  public final LinearLayout llAdditionalReviewSourcesContainer;

  private PoiDetailsReviewsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvReviews,
      @NonNull TextView countText,
      @NonNull FrameLayout flSeeAllComments,
      @NonNull View dividerBottomReview,
      @NonNull TextView tvNoReviewSubmitted,
      @NonNull TextView tvReviewsHeader,
      @NonNull ReviewsDetailOverview reviewsOverview,
      @NonNull LinearLayout llAdditionalReviewSourcesContainer) {
    this.rootView = rootView;
    this.rvReviews = rvReviews;
    this.countText = countText;
    this.flSeeAllComments = flSeeAllComments;
    this.dividerBottomReview = dividerBottomReview;
    this.tvNoReviewSubmitted = tvNoReviewSubmitted;
    this.tvReviewsHeader = tvReviewsHeader;
    this.reviewsOverview = reviewsOverview;
    this.llAdditionalReviewSourcesContainer = llAdditionalReviewSourcesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here; pass null and false to get a detached root.
   */
  @NonNull
  public static PoiDetailsReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false; addView below attaches instead and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.poi_details_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailsReviewsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current search, so a break reports the first missing view in the order
    // rv_reviews, count_text and onward; with count_text missing, the message names count_text and
    // the six later ids are not searched.
    missingId: {
      id = R.id.rv_reviews;
      RecyclerView rvReviews = ViewBindings.findChildViewById(rootView, id);
      if (rvReviews == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.fl_see_all_comments;
      FrameLayout flSeeAllComments = ViewBindings.findChildViewById(rootView, id);
      if (flSeeAllComments == null) {
        break missingId;
      }

      id = R.id.divider_bottom_review;
      View dividerBottomReview = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottomReview == null) {
        break missingId;
      }

      id = R.id.tv_no_review_submitted;
      TextView tvNoReviewSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReviewSubmitted == null) {
        break missingId;
      }

      id = R.id.tv_reviews_header;
      TextView tvReviewsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewsHeader == null) {
        break missingId;
      }

      // The overview id fills reviewsOverview; a view of another type under it throws
      // ClassCastException.
      id = R.id.overview;
      ReviewsDetailOverview reviewsOverview = ViewBindings.findChildViewById(rootView, id);
      if (reviewsOverview == null) {
        break missingId;
      }

      id = R.id.ll_additional_review_sources_container;
      LinearLayout llAdditionalReviewSourcesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAdditionalReviewSourcesContainer == null) {
        break missingId;
      }

      // The root cast follows all eight lookups, so a missing child is reported before a wrong
      // root type.
      return new PoiDetailsReviewsBinding((LinearLayout) rootView, rvReviews, countText, flSeeAllComments, dividerBottomReview, tvNoReviewSubmitted, tvReviewsHeader, reviewsOverview, llAdditionalReviewSourcesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
