/*
 * Holds typed references to the views of the obbe_via layout. Both inflate overloads inflate the
 * layout and pass its root to bind. bind searches below that root for four required children and
 * throws an exception naming the first one it cannot find. The private constructor is reached only
 * through bind, so every public field is set on any instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ir.obredex.boom.view.error.BoomLoadingErrorView;

/**
 * Views of R.layout.obbe_via under a LinearLayout root.
 */
public final class ObbeViaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fakeShadow;

  @NonNull
  public final View headGrip;

  @NonNull
  public final BoomLoadingErrorView loadingErrorView;

  @NonNull
  public final RecyclerView rvObbeVia;

  private ObbeViaBinding(@NonNull LinearLayout rootView, @NonNull View fakeShadow,
      @NonNull View headGrip, @NonNull BoomLoadingErrorView loadingErrorView,
      @NonNull RecyclerView rvObbeVia) {
    this.rootView = rootView;
    this.fakeShadow = fakeShadow;
    this.headGrip = headGrip;
    this.loadingErrorView = loadingErrorView;
    this.rvObbeVia = rvObbeVia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObbeViaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObbeViaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and calls addView itself, so a given parent still supplies
    // layout params; parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.obbe_via, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObbeViaBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves it on the first missing view: if
    // head_grip is absent, the message names head_grip and the last two lookups never run.
    missingId: {
      id = R.id.fake_shadow;
      View fakeShadow = ViewBindings.findChildViewById(rootView, id);
      if (fakeShadow == null) {
        break missingId;
      }

      id = R.id.head_grip;
      View headGrip = ViewBindings.findChildViewById(rootView, id);
      if (headGrip == null) {
        break missingId;
      }

      id = R.id.loading_error_view;
      BoomLoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.rv_obbe_via;
      RecyclerView rvObbeVia = ViewBindings.findChildViewById(rootView, id);
      if (rvObbeVia == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ObbeViaBinding((LinearLayout) rootView, fakeShadow, headGrip, loadingErrorView,
          rvObbeVia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
