/*
 * Binds the item_post layout, whose LinearLayout root holds two ImageViews, three TextViews and
 * two custom views from the explore feed package. bind looks up the seven children by id and
 * stores them in final fields, and the inflate methods build the tree and defer to bind. Field
 * names mostly mirror their ids, but tvText is looked up by R.id.tv_post_text.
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
import ir.obredex.presentation.discover.explore.feed.ExploreExpandableTextView;
import ir.obredex.presentation.discover.explore.feed.ExploreFeedPostPoiView;

/**
 * Views of R.layout.item_post under a LinearLayout root.
 */
public final class ItemPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivProfileImage;

  /**
   * A custom ExploreFeedPostPoiView; the binding only holds the reference and calls none of its
   * methods.
   */
  @NonNull
  public final ExploreFeedPostPoiView poiView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvProfileName;

  /**
   * Resolved from R.id.tv_post_text rather than an id matching the field name; renaming either
   * side must keep that lookup in step.
   */
  @NonNull
  public final ExploreExpandableTextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ItemPostBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivProfileImage, @NonNull ExploreFeedPostPoiView poiView,
      @NonNull TextView tvDate, @NonNull TextView tvProfileName,
      @NonNull ExploreExpandableTextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivProfileImage = ivProfileImage;
    this.poiView = poiView;
    this.tvDate = tvDate;
    this.tvProfileName = tvProfileName;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent, no attachment.
   */
  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind needs; the check
    // below attaches it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_profile_image;
      ImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.poi_view;
      // findChildViewById is generic, so its result is assigned straight to the custom view type
      // without an explicit cast.
      ExploreFeedPostPoiView poiView = ViewBindings.findChildViewById(rootView, id);
      if (poiView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_post_text;
      ExploreExpandableTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPostBinding((LinearLayout) rootView, ivImage, ivProfileImage, poiView, tvDate,
          tvProfileName, tvText, tvTitle);
    }
    // id here is whichever lookup failed, for example R.id.tv_post_text when tvText was missing,
    // so the message names the layout id, not the field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
