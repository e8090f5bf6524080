/*
 * Holds typed references to seven required children of the poi_field layout under a LinearLayout
 * root, including a plain View row and the FrameLayout rowContainer. inflate produces the layout
 * and passes its root to bind. bind searches the ids in a fixed order and throws on the first
 * absent one, so only fully found layouts become instances.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.poi_field under a LinearLayout root.
 */
public final class PoiFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActionIcon;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed only as View, so any view class under the row id is accepted without a cast failure.
   */
  @NonNull
  public final View row;

  /**
   * Searched after row, so if both are missing, row is the one reported.
   */
  @NonNull
  public final FrameLayout rowContainer;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private PoiFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActionIcon,
      @NonNull ImageView ivIcon, @NonNull View row, @NonNull FrameLayout rowContainer,
      @NonNull TextView tvAction, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivActionIcon = ivActionIcon;
    this.ivIcon = ivIcon;
    this.row = row;
    this.rowContainer = rowContainer;
    this.tvAction = tvAction;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater; a parent still gives layout params
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.poi_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiFieldBinding bind(@NonNull View rootView) {
    int id;
    // id follows each search: with iv_icon missing, the break leaves id on iv_icon, row and the
    // four later ids are not searched, and the message names iv_icon.
    missingId: {
      id = R.id.iv_action_icon;
      ImageView ivActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActionIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.row;
      View row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.row_container;
      FrameLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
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

      // The cast follows the seven lookups, so a missing child is reported before a wrong root
      // class.
      return new PoiFieldBinding((LinearLayout) rootView, ivActionIcon, ivIcon, row, rowContainer,
          tvAction, tvSubtitle, tvTitle);
    }
    // Builds the message from the id left at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
