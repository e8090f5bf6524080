/*
 * Wraps the public_category layout, exposing the TextViews tv_name and tv_published_by under a
 * LinearLayout root. Every inflate path ends in bind, which requires both views and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.public_category under a LinearLayout root.
 */
public final class PublicCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPublishedBy;

  private PublicCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvPublishedBy) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPublishedBy = tvPublishedBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached: a non-null parent only provides layout params, and the one-argument
    // inflate passes null without attaching.
    View root = inflater.inflate(R.layout.public_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This point is reached only once tv_name was found, so any failure from here on names
      // tv_published_by.
      id = R.id.tv_published_by;
      TextView tvPublishedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishedBy == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new PublicCategoryBinding((LinearLayout) rootView, tvName, tvPublishedBy);
    }
    // The name is resolved only on failure, so the success path never calls getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
