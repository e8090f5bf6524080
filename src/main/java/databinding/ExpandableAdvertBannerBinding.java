/*
 * Keeps the banner's button, frames, image and text as final fields, found once when the layout is
 * bound. Callers either inflate through one of the overloads or call bind on an existing view.
 * bind checks six ids in a fixed order and either returns a full instance or throws, naming the
 * first id that is absent.
 */
package databinding;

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
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.expandable_advert_banner under a LinearLayout root.
 */
public final class ExpandableAdvertBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flCollapsedContainer;

  @NonNull
  public final FrameLayout flExpandedContainer;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvCollapsed;

  private ExpandableAdvertBannerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton closeButton, @NonNull FrameLayout container,
      @NonNull FrameLayout flCollapsedContainer, @NonNull FrameLayout flExpandedContainer,
      @NonNull ImageView ivBanner, @NonNull TextView tvCollapsed) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.flCollapsedContainer = flCollapsedContainer;
    this.flExpandedContainer = flExpandedContainer;
    this.ivBanner = ivBanner;
    this.tvCollapsed = tvCollapsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated LinearLayout root, not the container FrameLayout; a caller that adds
    // the banner to a parent must add this view.
    return rootView;
  }

  @NonNull
  public static ExpandableAdvertBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableAdvertBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used here only for layout params. The addView below performs the attach,
    // so attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.expandable_advert_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableAdvertBannerBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, any failed lookup breaks out past the constructor call to the error
    // path, so a partly filled binding is never returned.
    missingId: {
      // id is assigned before each search so the error path can report it. If close_button and
      // tv_collapsed are both missing, only close_button is named, because checking stops at the
      // first failure.
      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_collapsed_container;
      FrameLayout flCollapsedContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCollapsedContainer == null) {
        break missingId;
      }

      id = R.id.fl_expanded_container;
      FrameLayout flExpandedContainer = ViewBindings.findChildViewById(rootView, id);
      if (flExpandedContainer == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_collapsed;
      TextView tvCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapsed == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here even though all six ids were found.
      return new ExpandableAdvertBannerBinding((LinearLayout) rootView, closeButton, container,
          flCollapsedContainer, flExpandedContainer, ivBanner, tvCollapsed);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
