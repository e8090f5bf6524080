/*
 * Gives typed access to the views of one search result row, so row code reaches them without
 * looking up ids. inflate builds the view tree from the row layout and passes its root to bind.
 * bind finds six child views by id and builds the binding only when every one is present;
 * otherwise it throws, naming the missing view's resource. getRoot returns the root as the
 * LinearLayout that bind cast it to.
 */
package ir.obredex.databinding;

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
import ir.obredex.presentation.custom.DynamiteActionButtonsView;

/**
 * Views of R.layout.row_search_item_passage_detail under a LinearLayout root.
 */
public final class RowSearchItemPassageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DynamiteActionButtonsView actionsView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private RowSearchItemPassageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull DynamiteActionButtonsView actionsView, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivSave, @NonNull TextView tvDistance, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.ivPhoto = ivPhoto;
    this.ivSave = ivSave;
    this.tvDistance = tvDistance;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchItemPassageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchItemPassageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the row is added to the parent by hand
    // afterwards. This way bind gets the row's own root rather than the parent, which inflate
    // returns when it attaches. When attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.row_search_item_passage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchItemPassageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the first view not found. If iv_save and tv_title are both absent, the message names
    // only iv_save.
    missingId: {
      id = R.id.actions_view;
      DynamiteActionButtonsView actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new RowSearchItemPassageDetailBinding((LinearLayout) rootView, actionsView, ivPhoto,
          ivSave, tvDistance, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
