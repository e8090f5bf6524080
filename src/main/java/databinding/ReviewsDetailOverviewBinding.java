/*
 * Holds typed references to the nine views that bind requires from the reviews_detail_overview
 * layout, whose root is a LinearLayout. These are five ProgressBars, a RatingBar and two text
 * views. inflate creates the layout, attaches it only if asked, and hands the root to bind. bind
 * resolves the children one by one and throws with the resource name of the first missing ID, so
 * an instance always has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.reviews_detail_overview under a LinearLayout root.
 */
public final class ReviewsDetailOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five progress fields are separate, not an array, so code filling them must address each
   * one by name.
   */
  @NonNull
  public final ProgressBar progressStar1;

  @NonNull
  public final ProgressBar progressStar2;

  @NonNull
  public final ProgressBar progressStar3;

  @NonNull
  public final ProgressBar progressStar4;

  @NonNull
  public final ProgressBar progressStar5;

  /**
   * A standard RatingBar; this binding sets no rating or step on it.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvAverageRating;

  @NonNull
  public final TextView tvReviewsCount;

  /**
   * Private, so instances come only from bind once all nine views are found.
   */
  private ReviewsDetailOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressStar1, @NonNull ProgressBar progressStar2,
      @NonNull ProgressBar progressStar3, @NonNull ProgressBar progressStar4,
      @NonNull ProgressBar progressStar5, @NonNull RatingBar ratingBar,
      @NonNull TextView tvAverageRating, @NonNull TextView tvReviewsCount) {
    this.rootView = rootView;
    this.progressStar1 = progressStar1;
    this.progressStar2 = progressStar2;
    this.progressStar3 = progressStar3;
    this.progressStar4 = progressStar4;
    this.progressStar5 = progressStar5;
    this.ratingBar = ratingBar;
    this.tvAverageRating = tvAverageRating;
    this.tvReviewsCount = tvReviewsCount;
  }

  /**
   * Returns the layout's own LinearLayout, not any parent it was added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsDetailOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when there is no container; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsDetailOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view.
    View root = inflater.inflate(R.layout.reviews_detail_overview, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or this throws.
      parent.addView(root);
    }
    // The inflated root is bound, so views elsewhere in parent cannot be matched.
    return bind(root);
  }

  @NonNull
  public static ReviewsDetailOverviewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the missing view's ID.
    int id;
    // The five progress bars are looked up from progress_star1 to progress_star5, then rating_bar,
    // tv_average_rating and tv_reviews_count.
    missingId: {
      id = R.id.progress_star1;
      ProgressBar progressStar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressStar1 == null) {
        break missingId;
      }

      id = R.id.progress_star2;
      ProgressBar progressStar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressStar2 == null) {
        break missingId;
      }

      id = R.id.progress_star3;
      ProgressBar progressStar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressStar3 == null) {
        break missingId;
      }

      id = R.id.progress_star4;
      ProgressBar progressStar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressStar4 == null) {
        break missingId;
      }

      id = R.id.progress_star5;
      ProgressBar progressStar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressStar5 == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_average_rating;
      TextView tvAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageRating == null) {
        break missingId;
      }

      id = R.id.tv_reviews_count;
      TextView tvReviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewsCount == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a LinearLayout for the cast.
      return new ReviewsDetailOverviewBinding((LinearLayout) rootView, progressStar1,
          progressStar2, progressStar3, progressStar4, progressStar5, ratingBar, tvAverageRating, tvReviewsCount);
    }
    // Example: if progress_star3 and rating_bar are both missing, the third lookup breaks first,
    // so the message names progress_star3 and rating_bar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
