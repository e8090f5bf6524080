/*
 * Holds typed references to the twenty-three required child views of the saved_place_item layout
 * and to its LinearLayout root, so callers use fields instead of repeated ID lookups. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up every child by
 * ID in a fixed order and passes all of them to the private constructor. bind can also be called
 * directly on a view already inflated from this layout. Any absent ID stops the lookups and raises
 * an exception naming that ID, so a returned binding never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ir.obredex.presentation.custom.DynamiteActionButtonsView;
import ir.obredex.presentation.widgets.CategoryDistanceView;

/**
 * Views of R.layout.saved_place_item under a LinearLayout root.
 */
public final class SavedPlaceItemBinding implements ViewBinding {
  /**
   * The same object bind received, kept private and exposed only through getRoot with its
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so the layout may use any view class under this ID without causing a
   * cast failure in bind; dividerThick and viewReviewSeparator work the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerThick;

  /**
   * This field and poiActionButtons share a type but are found by different IDs, so each maps to
   * its own view; only the ID tells them apart.
   */
  @NonNull
  public final DynamiteActionButtonsView dynamiteActions;

  @NonNull
  public final ImageView ivAdvertBadge;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final DynamiteActionButtonsView poiActionButtons;

  /**
   * poiDistanceCategory and poiNameAndAddress are likewise the same type, resolved from the
   * separate IDs poi_distance_category and poi_name_and_address.
   */
  @NonNull
  public final CategoryDistanceView poiDistanceCategory;

  @NonNull
  public final CategoryDistanceView poiNameAndAddress;

  @NonNull
  public final RatingBar rbPoiRate;

  @NonNull
  public final RecyclerView rvPoiImages;

  @NonNull
  public final RecyclerView rvPoiTraits;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAverageRating;

  @NonNull
  public final TextView tvLocationName;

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
  public final TextView tvStatusMore;

  @NonNull
  public final TextView tvWorkingHours;

  @NonNull
  public final View viewReviewSeparator;

  /**
   * Private, so a binding comes into being only through bind after every lookup has succeeded,
   * which is what keeps each public field non-null. Eleven parameters are TextViews in a row, so
   * swapping two of them in the call inside bind would still compile but wire the wrong views.
   */
  private SavedPlaceItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull View dividerThick, @NonNull DynamiteActionButtonsView dynamiteActions,
      @NonNull ImageView ivAdvertBadge, @NonNull ImageView ivOptions,
      @NonNull DynamiteActionButtonsView poiActionButtons,
      @NonNull CategoryDistanceView poiDistanceCategory,
      @NonNull CategoryDistanceView poiNameAndAddress, @NonNull RatingBar rbPoiRate,
      @NonNull RecyclerView rvPoiImages, @NonNull RecyclerView rvPoiTraits,
      @NonNull TextView tvAddress, @NonNull TextView tvAverageRating,
      @NonNull TextView tvLocationName, @NonNull TextView tvNoRateReview,
      @NonNull TextView tvPoiStatus, @NonNull TextView tvPoiTitle, @NonNull TextView tvPriceRange,
      @NonNull TextView tvPriceRangeIcon, @NonNull TextView tvReviewCount,
      @NonNull TextView tvStatusMore, @NonNull TextView tvWorkingHours,
      @NonNull View viewReviewSeparator) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerThick = dividerThick;
    this.dynamiteActions = dynamiteActions;
    this.ivAdvertBadge = ivAdvertBadge;
    this.ivOptions = ivOptions;
    this.poiActionButtons = poiActionButtons;
    this.poiDistanceCategory = poiDistanceCategory;
    this.poiNameAndAddress = poiNameAndAddress;
    this.rbPoiRate = rbPoiRate;
    this.rvPoiImages = rvPoiImages;
    this.rvPoiTraits = rvPoiTraits;
    this.tvAddress = tvAddress;
    this.tvAverageRating = tvAverageRating;
    this.tvLocationName = tvLocationName;
    this.tvNoRateReview = tvNoRateReview;
    this.tvPoiStatus = tvPoiStatus;
    this.tvPoiTitle = tvPoiTitle;
    this.tvPriceRange = tvPriceRange;
    this.tvPriceRangeIcon = tvPriceRangeIcon;
    this.tvReviewCount = tvReviewCount;
    this.tvStatusMore = tvStatusMore;
    this.tvWorkingHours = tvWorkingHours;
    this.viewReviewSeparator = viewReviewSeparator;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers can use layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached anywhere and no parent-derived LayoutParams
   * are created for it until some container adds it.
   */
  @NonNull
  public static SavedPlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static SavedPlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root rather than
    // parent, while parent, when given, still supplies matching LayoutParams. Attaching by hand
    // afterwards keeps root as the view that bind receives.
    View root = inflater.inflate(R.layout.saved_place_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so with attachToParent true the root is already in parent even if
    // bind then throws for a missing view.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains every required ID; the root itself must be a
   * LinearLayout, or the cast at the end throws ClassCastException after all lookups have
   * succeeded.
   */
  @NonNull
  public static SavedPlaceItemBinding bind(@NonNull View rootView) {
    // Written before each lookup so that, when a lookup fails and control breaks out, id still
    // holds the ID that was not found.
    int id;
    // Labeled block: each failed lookup breaks to the code just after it, while the success path
    // returns from inside, so the throw is reached only on a miss.
    missingId: {
      id = R.id.divider;
      // Lookups follow the field order, so when several IDs are absent only the first, starting
      // from divider, is reported.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_thick;
      View dividerThick = ViewBindings.findChildViewById(rootView, id);
      if (dividerThick == null) {
        break missingId;
      }

      id = R.id.dynamite_actions;
      // The variable's type fixes the inferred type of findChildViewById, so a view of another
      // class under dynamite_actions causes a ClassCastException here rather than a missing-ID
      // error.
      DynamiteActionButtonsView dynamiteActions = ViewBindings.findChildViewById(rootView, id);
      if (dynamiteActions == null) {
        break missingId;
      }

      id = R.id.iv_advert_badge;
      ImageView ivAdvertBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertBadge == null) {
        break missingId;
      }

      id = R.id.iv_options;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.poi_action_buttons;
      DynamiteActionButtonsView poiActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (poiActionButtons == null) {
        break missingId;
      }

      id = R.id.poi_distance_category;
      CategoryDistanceView poiDistanceCategory = ViewBindings.findChildViewById(rootView, id);
      if (poiDistanceCategory == null) {
        break missingId;
      }

      id = R.id.poi_name_and_address;
      CategoryDistanceView poiNameAndAddress = ViewBindings.findChildViewById(rootView, id);
      if (poiNameAndAddress == null) {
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

      // Example: if tv_address is absent but every earlier view exists, eleven lookups succeed, id
      // becomes R.id.tv_address, the break skips the return, and the message carries the full
      // resource name of tv_address.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_average_rating;
      TextView tvAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageRating == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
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

      id = R.id.tv_status_more;
      TextView tvStatusMore = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMore == null) {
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

      // Reached only after all twenty-three lookups have returned non-null views; the argument
      // order must mirror the constructor's parameter order.
      return new SavedPlaceItemBinding((LinearLayout) rootView, divider, dividerThick,
          dynamiteActions, ivAdvertBadge, ivOptions, poiActionButtons, poiDistanceCategory, poiNameAndAddress, rbPoiRate, rvPoiImages, rvPoiTraits, tvAddress, tvAverageRating, tvLocationName, tvNoRateReview, tvPoiStatus, tvPoiTitle, tvPriceRange, tvPriceRangeIcon, tvReviewCount, tvStatusMore, tvWorkingHours, viewReviewSeparator);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException even though nothing null was dereferenced, so code that
    // wants to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
