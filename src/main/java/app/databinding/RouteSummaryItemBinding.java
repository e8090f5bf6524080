/*
 * Gives typed access to the route_summary_item row: a BulletView and two text views for duration
 * and distance under a LinearLayout root. Both inflate overloads end in bind. bind finds the three
 * ids in order and throws naming the first missing one, so a binding is returned only when all
 * three exist.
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
import ir.obredex.navigation.ui.trafficjam.BulletView;

import app.R;

/**
 * Views of R.layout.route_summary_item under a LinearLayout root.
 */
public final class RouteSummaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BulletView bulletView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDistance;

  /**
   * Private; bind is the sole caller and passes views already checked for null.
   */
  private RouteSummaryItemBinding(@NonNull LinearLayout rootView, @NonNull BulletView bulletView,
      @NonNull TextView tvDuration, @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.bulletView = bulletView;
    this.tvDuration = tvDuration;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only supplies layout params and the returned view is this layout's
    // root.
    View root = inflater.inflate(R.layout.route_summary_item, parent, false);
    // addView is called on parent directly, so true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteSummaryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here to the throw, with id left at the id that failed; bullet_view
    // is checked first, so it is reported ahead of the text views.
    missingId: {
      id = R.id.bullet_view;
      // The generic lookup casts on assignment, so a view with this id but another class raises
      // ClassCastException.
      BulletView bulletView = ViewBindings.findChildViewById(rootView, id);
      if (bulletView == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new RouteSummaryItemBinding((LinearLayout) rootView, bulletView, tvDuration,
          tvDistance);
    }
    // The numeric id becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
