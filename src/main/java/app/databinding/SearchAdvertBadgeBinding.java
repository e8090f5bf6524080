/*
 * Wraps the search_advert_badge layout, whose only required child is the iv_advert_badge ImageView
 * under a LinearLayout root, checked by bind before the binding is built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.search_advert_badge under a LinearLayout root.
 */
public final class SearchAdvertBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdvertBadge;

  private SearchAdvertBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdvertBadge) {
    this.rootView = rootView;
    this.ivAdvertBadge = ivAdvertBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAdvertBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent before bind runs, so it stays attached
   * even if bind throws; parent must then be non-null.
   */
  @NonNull
  public static SearchAdvertBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_advert_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAdvertBadgeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a miss can only report iv_advert_badge.
    missingId: {
      id = R.id.iv_advert_badge;
      ImageView ivAdvertBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertBadge == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when the
      // badge is present.
      return new SearchAdvertBadgeBinding((LinearLayout) rootView, ivAdvertBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
