/*
 * Binds the four child views of a feed post layout that has no root of its own. inflate adds the
 * layout's views straight into the given parent and then binds that parent, so getRoot returns the
 * caller's own view group rather than a new view. bind can also be called on a parent that already
 * holds these views, and it throws if any of the four ids is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ir.obredex.presentation.widgets.PoiCategoryRateDistanceView;

/**
 * Views of R.layout.explore_feed_post_poi, a merge: ExploreFeedPostPoiView inflates it into itself and binds
 * itself as the root.
 */
public final class ExploreFeedPostPoiBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, because the root is whatever parent the views were
   * inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final PoiCategoryRateDistanceView rateDistanceView;

  @NonNull
  public final TextView tvTitle;

  private ExploreFeedPostPoiBinding(@NonNull View rootView, @NonNull ImageView ivBookmark,
      @NonNull ImageView ivPhone, @NonNull PoiCategoryRateDistanceView rateDistanceView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBookmark = ivBookmark;
    this.ivPhone = ivPhone;
    this.rateDistanceView = rateDistanceView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge: its views are added to parent, which becomes the root.
   */
  @NonNull
  public static ExploreFeedPostPoiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here before
    // inflation, with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which a merge layout requires; the
    // returned view is parent itself and is not needed.
    inflater.inflate(R.layout.explore_feed_post_poi, parent);
    // Binding the parent works because the merged views are now its children, so the lookups below
    // find them there.
    return bind(parent);
  }

  @NonNull
  public static ExploreFeedPostPoiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.rate_distance_view;
      PoiCategoryRateDistanceView rateDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (rateDistanceView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ExploreFeedPostPoiBinding(rootView, ivBookmark, ivPhone,
          rateDistanceView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
