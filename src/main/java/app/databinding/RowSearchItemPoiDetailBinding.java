/*
 * Binds the row_search_item_poi_detail layout to fourteen final fields: an action-buttons view,
 * photo and badge images, a rating bar, a category view and a set of text views for title, status,
 * rating, reviews, price and hours, plus a separator. Both inflate overloads end in bind, which
 * resolves each id in declaration order. bind either returns a binding with every field set or
 * throws on the first id it cannot find. Because every field is required, the layout must contain
 * every one of these views; a view shown only sometimes still has to exist in the tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ir.obredex.presentation.custom.DynamiteActionButtonsView;
import ir.obredex.presentation.widgets.CategoryDistanceView;

/**
 * Views of R.layout.row_search_item_poi_detail under a LinearLayout root.
 */
public final class RowSearchItemPoiDetailBinding implements ViewBinding {
  /**
   * The root is the view given to bind, cast rather than looked up, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DynamiteActionButtonsView actionsView;

  @NonNull
  public final ImageView ivAdvertBadge;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RatingBar rbPoiRate;

  @NonNull
  public final CategoryDistanceView titleView;

  @NonNull
  public final TextView tvAverageRating;

  @NonNull
  public final TextView tvNoRateReview;

  @NonNull
  public final TextView tvPoiStatus;

  @NonNull
  public final TextView tvPoiTitle;

  @NonNull
  public final TextView tvPriceRange;

  @NonNull
  public final TextView tvPriceRangeIcon;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvWorkingHours;

  /**
   * Typed as plain View, so any view class carrying this id passes bind.
   */
  @NonNull
  public final View viewReviewSeparator;

  /**
   * Private; every argument comes from bind after a null check.
   */
  private RowSearchItemPoiDetailBinding(@NonNull LinearLayout rootView,
      @NonNull DynamiteActionButtonsView actionsView, @NonNull ImageView ivAdvertBadge,
      @NonNull ImageView ivPhoto, @NonNull RatingBar rbPoiRate,
      @NonNull CategoryDistanceView titleView, @NonNull TextView tvAverageRating,
      @NonNull TextView tvNoRateReview, @NonNull TextView tvPoiStatus, @NonNull TextView tvPoiTitle,
      @NonNull TextView tvPriceRange, @NonNull TextView tvPriceRangeIcon,
      @NonNull TextView tvReviewCount, @NonNull TextView tvWorkingHours,
      @NonNull View viewReviewSeparator) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.ivAdvertBadge = ivAdvertBadge;
    this.ivPhoto = ivPhoto;
    this.rbPoiRate = rbPoiRate;
    this.titleView = titleView;
    this.tvAverageRating = tvAverageRating;
    this.tvNoRateReview = tvNoRateReview;
    this.tvPoiStatus = tvPoiStatus;
    this.tvPoiTitle = tvPoiTitle;
    this.tvPriceRange = tvPriceRange;
    this.tvPriceRangeIcon = tvPriceRangeIcon;
    this.tvReviewCount = tvReviewCount;
    this.tvWorkingHours = tvWorkingHours;
    this.viewReviewSeparator = viewReviewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchItemPoiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no container layout params until a caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchItemPoiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the row's own root, which bind needs; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.row_search_item_poi_detail, parent, false);
    // addView is called without a null check, so true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchItemPoiDetailBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block past the return to the throw, with id still
    // holding the failed id. If tv_poi_status and tv_review_count are both absent, tv_poi_status
    // is named because it is looked up first.
    missingId: {
      id = R.id.actions_view;
      // findChildViewById is generic and the assignment casts its result, so a view with this id
      // but an unrelated class fails with ClassCastException instead of the missing-view error.
      DynamiteActionButtonsView actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      id = R.id.iv_advert_badge;
      ImageView ivAdvertBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertBadge == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.rb_poi_rate;
      RatingBar rbPoiRate = ViewBindings.findChildViewById(rootView, id);
      if (rbPoiRate == null) {
        break missingId;
      }

      id = R.id.title_view;
      CategoryDistanceView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_average_rating;
      TextView tvAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageRating == null) {
        break missingId;
      }

      id = R.id.tv_no_rate_review;
      TextView tvNoRateReview = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRateReview == null) {
        break missingId;
      }

      id = R.id.tv_poi_status;
      TextView tvPoiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiStatus == null) {
        break missingId;
      }

      id = R.id.tv_poi_title;
      TextView tvPoiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiTitle == null) {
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

      id = R.id.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = R.id.tv_working_hours;
      TextView tvWorkingHours = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingHours == null) {
        break missingId;
      }

      id = R.id.view_review_separator;
      View viewReviewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewSeparator == null) {
        break missingId;
      }

      // All fourteen lookups succeeded; the cast requires a LinearLayout root.
      return new RowSearchItemPoiDetailBinding((LinearLayout) rootView, actionsView, ivAdvertBadge,
          ivPhoto, rbPoiRate, titleView, tvAverageRating, tvNoRateReview, tvPoiStatus, tvPoiTitle, tvPriceRange, tvPriceRangeIcon, tvReviewCount, tvWorkingHours, viewReviewSeparator);
    }
    // Converts the id into its package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
