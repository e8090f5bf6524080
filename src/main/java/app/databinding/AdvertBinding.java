/*
 * Wraps the advert layout: a FrameLayout and an ImageView under a LinearLayout root. Callers use
 * the one-argument inflate, the three-argument inflate, or pass an existing root to bind. Every
 * path reaches bind, which looks up both children in a fixed order and throws if either one is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.advert under a LinearLayout root.
 */
public final class AdvertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdvert;

  @NonNull
  public final ImageView ivAdvert;

  private AdvertBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAdvert,
      @NonNull ImageView ivAdvert) {
    this.rootView = rootView;
    this.flAdvert = flAdvert;
    this.ivAdvert = ivAdvert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching happens only in the addView below. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_advert;
      FrameLayout flAdvert = ViewBindings.findChildViewById(rootView, id);
      if (flAdvert == null) {
        break missingId;
      }

      // Reached only after fl_advert is found. id is updated before the lookup, so a failure here
      // reports iv_advert.
      id = R.id.iv_advert;
      ImageView ivAdvert = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvert == null) {
        break missingId;
      }

      return new AdvertBinding((LinearLayout) rootView, flAdvert, ivAdvert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
