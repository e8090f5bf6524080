/*
 * Holds the fourteen views of the image pager layout: the pager list and its indicator views, two
 * loading frames, like and dislike counters, a name and a date text, and several image views.
 * inflate builds the tree and hands it to bind. bind resolves each id in declaration order and
 * constructs the object only after all are found, so none of the final fields is ever null. The
 * first missing id aborts with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ir.obredex.boom.view.ThumbsCountView;
import ir.obredex.presentation.poi.bottomsheet.sections.PagerIndicatorView;

/**
 * Views of R.layout.fragment_poi_images under a LinearLayout root.
 */
public final class FragmentPoiImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout flPagerIndicator;

  @NonNull
  public final ImageView ivCopyright;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final View loadingFrame;

  @NonNull
  public final View loadingPaginationFrame;

  @NonNull
  public final RecyclerView rvImagesPager;

  @NonNull
  public final TextView tvName;

  /**
   * viewDislike and viewLike share the ThumbsCountView type, so only their ids tell them apart; a
   * swap in the constructor call would still compile.
   */
  @NonNull
  public final ThumbsCountView viewDislike;

  @NonNull
  public final ThumbsCountView viewLike;

  /**
   * A LinearLayout child distinct from the root, which is also a LinearLayout; getRoot returns the
   * root, not this view.
   */
  @NonNull
  public final LinearLayout imageCounter;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final PagerIndicatorView inkIndicator;

  /**
   * Only bind calls this. Parameters of the same type, such as the four ImageView, two TextView
   * and two plain View arguments, must stay in the order bind passes them.
   */
  private FragmentPoiImagesBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull FrameLayout flPagerIndicator, @NonNull ImageView ivCopyright,
      @NonNull ImageView ivReport, @NonNull ImageView ivUser, @NonNull View loadingFrame,
      @NonNull View loadingPaginationFrame, @NonNull RecyclerView rvImagesPager,
      @NonNull TextView tvName, @NonNull ThumbsCountView viewDislike,
      @NonNull ThumbsCountView viewLike, @NonNull LinearLayout imageCounter,
      @NonNull ImageView imageBack, @NonNull PagerIndicatorView inkIndicator) {
    this.rootView = rootView;
    this.date = date;
    this.flPagerIndicator = flPagerIndicator;
    this.ivCopyright = ivCopyright;
    this.ivReport = ivReport;
    this.ivUser = ivUser;
    this.loadingFrame = loadingFrame;
    this.loadingPaginationFrame = loadingPaginationFrame;
    this.rvImagesPager = rvImagesPager;
    this.tvName = tvName;
    this.viewDislike = viewDislike;
    this.viewLike = viewLike;
    this.imageCounter = imageCounter;
    this.imageBack = imageBack;
    this.inkIndicator = inkIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind; the parent, if given,
    // only supplies layout params until addView attaches it. A true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.fragment_poi_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiImagesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the break leaves it pointing at the failed one. For
    // example, with view_like absent, ten lookups succeed first, the message names view_like, and
    // image_counter, image_back and ink_indicator are never searched.
    missingId: {
      id = R.id.date;
      // The generic lookup casts to the variable's type, so a view of another class under date
      // throws ClassCastException instead of breaking out.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fl_pager_indicator;
      FrameLayout flPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flPagerIndicator == null) {
        break missingId;
      }

      id = R.id.iv_copyright;
      ImageView ivCopyright = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyright == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.loading_frame;
      View loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      id = R.id.loading_pagination_frame;
      View loadingPaginationFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingPaginationFrame == null) {
        break missingId;
      }

      id = R.id.rv_images_pager;
      RecyclerView rvImagesPager = ViewBindings.findChildViewById(rootView, id);
      if (rvImagesPager == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_dislike;
      ThumbsCountView viewDislike = ViewBindings.findChildViewById(rootView, id);
      if (viewDislike == null) {
        break missingId;
      }

      id = R.id.view_like;
      ThumbsCountView viewLike = ViewBindings.findChildViewById(rootView, id);
      if (viewLike == null) {
        break missingId;
      }

      id = R.id.image_counter;
      LinearLayout imageCounter = ViewBindings.findChildViewById(rootView, id);
      if (imageCounter == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.ink_indicator;
      PagerIndicatorView inkIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inkIndicator == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires a LinearLayout root.
      return new FragmentPoiImagesBinding((LinearLayout) rootView, date, flPagerIndicator,
          ivCopyright, ivReport, ivUser, loadingFrame, loadingPaginationFrame, rvImagesPager, tvName, viewDislike, viewLike, imageCounter, imageBack, inkIndicator);
    }
    // Converts the id recorded by the failing step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
