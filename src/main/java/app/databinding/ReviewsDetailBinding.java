/*
 * Binds a reviews screen rooted in a LinearLayout: a header with title, subtitle and value texts,
 * a custom overview view, a RecyclerView of reviews, a FrameLayout container and a shadow view.
 * inflate inflates the layout and passes it to bind. bind finds the eight children by id in a
 * fixed order and throws a NullPointerException naming the first missing id; otherwise it casts
 * the root and builds the binding. Fields are final and set once in the constructor.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;
import ir.obredex.boom.view.review.ReviewsDetailOverview;

public final class ReviewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * shadow is typed as a plain View, so any view class under that id satisfies bind.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ReviewsDetailOverview reviewsOverview;

  @NonNull
  public final RecyclerView reviewsList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * valueText is an AppCompatTextView, while titleText and subtitleText are TextView. The lookup
   * casts to the declared type, so a view under value_text that is not an AppCompatTextView throws
   * a ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView valueText;

  /**
   * The overview parameter, found under the overview id, is stored as reviewsOverview. Arguments
   * follow bind's lookup order.
   */
  private ReviewsDetailBinding(@NonNull LinearLayout rootView, @NonNull View shadow,
      @NonNull FrameLayout container, @NonNull LinearLayout headerLayout,
      @NonNull ReviewsDetailOverview overview, @NonNull RecyclerView reviewsList,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.shadow = shadow;
    this.container = container;
    this.headerLayout = headerLayout;
    this.reviewsOverview = overview;
    this.reviewsList = reviewsList;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true it must be non-null, because
    // addView is called on it after inflation.
    View root = inflater.inflate(R.layout.reviews_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call, so a
    // partly filled binding is never created.
    missingId: {
      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.overview;
      ReviewsDetailOverview overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.reviews_list;
      RecyclerView reviewsList = ViewBindings.findChildViewById(rootView, id);
      if (reviewsList == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ReviewsDetailBinding((LinearLayout) rootView, shadow, container, headerLayout,
          overview, reviewsList, subtitleText, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
