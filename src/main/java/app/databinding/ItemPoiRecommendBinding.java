/*
 * Binds the item_poi_recommend layout, whose LinearLayout root holds two ImageViews, a RatingBar
 * and four TextViews. bind looks up these seven views by id, in the order the fields are declared,
 * and constructs the binding only once all are found; otherwise it throws a NullPointerException
 * naming the first missing id. The inflate methods create the tree from the layout and hand it to
 * bind. The resulting fields are final, so the binding keeps the same view references for its
 * lifetime.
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

/**
 * Views of R.layout.item_poi_recommend under a LinearLayout root.
 */
public final class ItemPoiRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both ivNoImage and ivPoiImage must exist in the layout; bind fails if either id is absent.
   */
  @NonNull
  public final ImageView ivNoImage;

  @NonNull
  public final ImageView ivPoiImage;

  @NonNull
  public final RatingBar rbPoiRate;

  @NonNull
  public final TextView tvAverageRating;

  @NonNull
  public final TextView tvPoiCategory;

  @NonNull
  public final TextView tvPoiTitle;

  @NonNull
  public final TextView tvReviewCount;

  /**
   * Takes the views in the same order bind finds them; only bind calls it.
   */
  private ItemPoiRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoImage,
      @NonNull ImageView ivPoiImage, @NonNull RatingBar rbPoiRate,
      @NonNull TextView tvAverageRating, @NonNull TextView tvPoiCategory,
      @NonNull TextView tvPoiTitle, @NonNull TextView tvReviewCount) {
    this.rootView = rootView;
    this.ivNoImage = ivNoImage;
    this.ivPoiImage = ivPoiImage;
    this.rbPoiRate = rbPoiRate;
    this.tvAverageRating = tvAverageRating;
    this.tvPoiCategory = tvPoiCategory;
    this.tvPoiTitle = tvPoiTitle;
    this.tvReviewCount = tvReviewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root stands alone.
   */
  @NonNull
  public static ItemPoiRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.item_poi_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this block without a break means all seven lookups found a view.
    missingId: {
      id = R.id.iv_no_image;
      ImageView ivNoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoImage == null) {
        break missingId;
      }

      id = R.id.iv_poi_image;
      ImageView ivPoiImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPoiImage == null) {
        break missingId;
      }

      id = R.id.rb_poi_rate;
      RatingBar rbPoiRate = ViewBindings.findChildViewById(rootView, id);
      if (rbPoiRate == null) {
        break missingId;
      }

      id = R.id.tv_average_rating;
      TextView tvAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageRating == null) {
        break missingId;
      }

      id = R.id.tv_poi_category;
      TextView tvPoiCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiCategory == null) {
        break missingId;
      }

      id = R.id.tv_poi_title;
      TextView tvPoiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiTitle == null) {
        break missingId;
      }

      id = R.id.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      return new ItemPoiRecommendBinding((LinearLayout) rootView, ivNoImage, ivPoiImage, rbPoiRate,
          tvAverageRating, tvPoiCategory, tvPoiTitle, tvReviewCount);
    }
    // Only the last assigned id is reported, so when several views are missing only the first in
    // lookup order appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
