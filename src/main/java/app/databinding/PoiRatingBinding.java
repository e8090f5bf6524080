/*
 * Binds the poi_rating layout: a rating icon and text, a review count, a price range with its icon
 * text, a separator, and two views typed only as View for the rating group and the no-rating
 * state. inflate delegates to bind, which checks eight ids in a fixed order and builds the binding
 * only when all are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.poi_rating under a LinearLayout root.
 */
public final class PoiRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRate;

  /**
   * noRatingView and ratingGroup are both required and bound unconditionally; nothing here changes
   * their visibility.
   */
  @NonNull
  public final View noRatingView;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final View ratingGroup;

  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final TextView tvPriceRange;

  /**
   * This is a TextView, not an ImageView, so whatever it shows is set through TextView methods.
   */
  @NonNull
  public final TextView tvPriceRangeIcon;

  @NonNull
  public final View viewReviewSeparator;

  /**
   * The parameters are assigned by position, and four TextView and three View parameters can be
   * swapped in bind without any compile error.
   */
  private PoiRatingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRate,
      @NonNull View noRatingView, @NonNull TextView rateText, @NonNull View ratingGroup,
      @NonNull TextView reviewCountText, @NonNull TextView tvPriceRange,
      @NonNull TextView tvPriceRangeIcon, @NonNull View viewReviewSeparator) {
    this.rootView = rootView;
    this.ivRate = ivRate;
    this.noRatingView = noRatingView;
    this.rateText = rateText;
    this.ratingGroup = ratingGroup;
    this.reviewCountText = reviewCountText;
    this.tvPriceRange = tvPriceRange;
    this.tvPriceRangeIcon = tvPriceRangeIcon;
    this.viewReviewSeparator = viewReviewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach, so it returns the layout root for bind instead of
    // the parent.
    View root = inflater.inflate(R.layout.poi_rating, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiRatingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from iv_rate to view_review_separator. If no_rating_view and rating_group are
    // both absent, the exception names no_rating_view.
    missingId: {
      id = R.id.iv_rate;
      ImageView ivRate = ViewBindings.findChildViewById(rootView, id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.no_rating_view;
      View noRatingView = ViewBindings.findChildViewById(rootView, id);
      if (noRatingView == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.rating_group;
      // Typed as plain View, so any view class carrying this id is accepted.
      View ratingGroup = ViewBindings.findChildViewById(rootView, id);
      if (ratingGroup == null) {
        break missingId;
      }

      id = R.id.review_count_text;
      TextView reviewCountText = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountText == null) {
        break missingId;
      }

      id = R.id.tv_price_range;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = R.id.tv_price_range_icon;
      TextView tvPriceRangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRangeIcon == null) {
        break missingId;
      }

      id = R.id.view_review_separator;
      View viewReviewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewSeparator == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type, after
      // all eight lookups have succeeded.
      return new PoiRatingBinding((LinearLayout) rootView, ivRate, noRatingView, rateText,
          ratingGroup, reviewCountText, tvPriceRange, tvPriceRangeIcon, viewReviewSeparator);
    }
    // The resource name for the failing id goes into the message, such as one ending in
    // id/tv_price_range when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
