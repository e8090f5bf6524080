/*
 * Holds typed references to ten required children of the poi_feed layout under a LinearLayout
 * root: two buttons, a rating bar, two RecyclerViews and five texts. The inflate overloads inflate
 * the layout and pass the root to bind. bind looks the children up in a fixed order and throws
 * naming the first missing id. Only bind calls the private constructor, so each public field is
 * non-null on any instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.poi_feed under a LinearLayout root.
 */
public final class PoiFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCall;

  @NonNull
  public final MaterialButton btnNavigation;

  @NonNull
  public final RatingBar rbPoiRate;

  /**
   * rvPoiImages and rvPoiTraits come from different ids, so they are always two distinct views.
   */
  @NonNull
  public final RecyclerView rvPoiImages;

  @NonNull
  public final RecyclerView rvPoiTraits;

  /**
   * A TextView separate from rbPoiRate, found under its own id.
   */
  @NonNull
  public final TextView tvAverageRating;

  @NonNull
  public final TextView tvPoiStatus;

  @NonNull
  public final TextView tvPoiTitle;

  @NonNull
  public final TextView tvPoiWorkingHour;

  @NonNull
  public final TextView tvReviewCount;

  private PoiFeedBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCall,
      @NonNull MaterialButton btnNavigation, @NonNull RatingBar rbPoiRate,
      @NonNull RecyclerView rvPoiImages, @NonNull RecyclerView rvPoiTraits,
      @NonNull TextView tvAverageRating, @NonNull TextView tvPoiStatus,
      @NonNull TextView tvPoiTitle, @NonNull TextView tvPoiWorkingHour,
      @NonNull TextView tvReviewCount) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnNavigation = btnNavigation;
    this.rbPoiRate = rbPoiRate;
    this.rvPoiImages = rvPoiImages;
    this.rvPoiTraits = rvPoiTraits;
    this.tvAverageRating = tvAverageRating;
    this.tvPoiStatus = tvPoiStatus;
    this.tvPoiTitle = tvPoiTitle;
    this.tvPoiWorkingHour = tvPoiWorkingHour;
    this.tvReviewCount = tvReviewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches through addView, so a parent gives layout params without the
    // inflater attaching; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.poi_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiFeedBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched, so a break names the first missing view: if rb_poi_rate is
    // absent, btn_call and btn_navigation were found, the seven later ids are skipped, and the
    // message names rb_poi_rate.
    missingId: {
      id = R.id.btn_call;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null if rootView is not a ViewGroup.
      MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_navigation;
      MaterialButton btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.rb_poi_rate;
      RatingBar rbPoiRate = ViewBindings.findChildViewById(rootView, id);
      if (rbPoiRate == null) {
        break missingId;
      }

      id = R.id.rv_poi_images;
      RecyclerView rvPoiImages = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiImages == null) {
        break missingId;
      }

      id = R.id.rv_poi_traits;
      RecyclerView rvPoiTraits = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiTraits == null) {
        break missingId;
      }

      id = R.id.tv_average_rating;
      TextView tvAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageRating == null) {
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

      id = R.id.tv_poi_working_hour;
      TextView tvPoiWorkingHour = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiWorkingHour == null) {
        break missingId;
      }

      id = R.id.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      // The cast happens after all ten lookups; a root that is not a LinearLayout throws
      // ClassCastException.
      return new PoiFeedBinding((LinearLayout) rootView, btnCall, btnNavigation, rbPoiRate,
          rvPoiImages, rvPoiTraits, tvAverageRating, tvPoiStatus, tvPoiTitle, tvPoiWorkingHour, tvReviewCount);
    }
    // getResourceName yields the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
