/*
 * Wraps the pt_crossing_route layout, a LinearLayout root with a plain View badge and a TextView
 * name. The inflate overloads funnel into bind, which fetches badge and then name. It builds the
 * binding only when both are found, and the final fields fix those views for the binding's life.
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
 * Views of R.layout.pt_crossing_route under a LinearLayout root.
 */
public final class PtCrossingRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View badge;

  @NonNull
  public final TextView name;

  private PtCrossingRouteBinding(@NonNull LinearLayout rootView, @NonNull View badge,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.badge = badge;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtCrossingRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtCrossingRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pt_crossing_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtCrossingRouteBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the first id that was not
    // found. If both views are missing, the error names badge because badge is checked first.
    int id;
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when both
      // children exist.
      return new PtCrossingRouteBinding((LinearLayout) rootView, badge, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
