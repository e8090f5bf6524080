/*
 * Binds the route_details_pager_item layout: two image views, a navigation button, a label list
 * and a message text, all non-null. inflate only builds the view tree and passes its root to bind.
 * bind looks up five ids in order and either returns a complete binding or throws naming the first
 * id not found. Field order in the constructor matches that lookup order.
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
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.route_details_pager_item under a LinearLayout root.
 */
public final class RouteDetailsPagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNextLabels;

  @NonNull
  public final ImageView ivPrevLabels;

  @NonNull
  public final MaterialButton btnStartNavigation;

  @NonNull
  public final RecyclerView rvLabels;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so instances exist only after bind has checked every view.
   */
  private RouteDetailsPagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNextLabels, @NonNull ImageView ivPrevLabels,
      @NonNull MaterialButton btnStartNavigation, @NonNull RecyclerView rvLabels,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivNextLabels = ivNextLabels;
    this.ivPrevLabels = ivPrevLabels;
    this.btnStartNavigation = btnStartNavigation;
    this.rvLabels = rvLabels;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteDetailsPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteDetailsPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return this layout's root, not the parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.route_details_pager_item, parent, false);
    // addView is called directly, so true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteDetailsPagerItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom; the first null breaks past the return to the throw, and id still
    // holds that view's id, e.g. rv_labels when only it is missing.
    missingId: {
      id = R.id.iv_next_labels;
      ImageView ivNextLabels = ViewBindings.findChildViewById(rootView, id);
      if (ivNextLabels == null) {
        break missingId;
      }

      id = R.id.iv_prev_labels;
      ImageView ivPrevLabels = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevLabels == null) {
        break missingId;
      }

      id = R.id.btn_start_navigation;
      MaterialButton btnStartNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNavigation == null) {
        break missingId;
      }

      id = R.id.rv_labels;
      RecyclerView rvLabels = ViewBindings.findChildViewById(rootView, id);
      if (rvLabels == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // All five views were found; the cast requires a LinearLayout root.
      return new RouteDetailsPagerItemBinding((LinearLayout) rootView, ivNextLabels, ivPrevLabels,
          btnStartNavigation, rvLabels, tvMessage);
    }
    // getResourceName gives the package:type/entry form of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
