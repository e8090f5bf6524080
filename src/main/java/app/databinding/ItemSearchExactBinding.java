/*
 * Binds the views of an exact-match search row: two RecyclerViews (action_buttons and rv_images),
 * an icon, and TextViews for title, subtitle and distance. inflate produces the view tree, and
 * bind looks up every child by ID. bind then either returns a binding whose final fields hold
 * those views or throws with the name of the first ID it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.item_search_exact under a LinearLayout root.
 */
public final class ItemSearchExactBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actionButtons;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, once all six children have been found.
   */
  private ItemSearchExactBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView actionButtons, @NonNull ImageView ivIcon,
      @NonNull RecyclerView rvImages, @NonNull TextView tvDistance, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.ivIcon = ivIcon;
    this.rvImages = rvImages;
    this.tvDistance = tvDistance;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with no parent and attachToParent false.
   */
  @NonNull
  public static ItemSearchExactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so a given parent only shapes layout
   * params. The explicit addView attaches the root if asked, and needs a non-null parent in that
   * case.
   */
  @NonNull
  public static ItemSearchExactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_exact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches beneath rootView. The lookup order only matters for
   * the error: with rv_images and tv_title both absent, id stops at rv_images and the message
   * names it. Both RecyclerViews are returned as found, with no adapter or layout manager set
   * here.
   */
  @NonNull
  public static ItemSearchExactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_buttons;
      RecyclerView actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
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

      // The cast requires a LinearLayout root and otherwise throws ClassCastException.
      return new ItemSearchExactBinding((LinearLayout) rootView, actionButtons, ivIcon, rvImages,
          tvDistance, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
