/*
 * Holds typed references to the route_details_item views: a RecyclerView for labels, a message
 * text and two texts for duration and distance. Both inflate overloads hand the new root to bind.
 * bind resolves four ids in order and returns a binding only when all of them are present;
 * otherwise it throws, naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.route_details_item under a LinearLayout root.
 */
public final class RouteDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLabels;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDistance;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private RouteDetailsItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLabels,
      @NonNull TextView tvMessage, @NonNull TextView tvDuration, @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.rvLabels = rvLabels;
    this.tvMessage = tvMessage;
    this.tvDuration = tvDuration;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the new root; the parent still supplies layout
    // params, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.route_details_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still set to that lookup's id. If tv_duration
    // and tv_distance are both missing, only tv_duration is reported.
    missingId: {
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

      // All four lookups succeeded; the cast requires a LinearLayout root.
      return new RouteDetailsItemBinding((LinearLayout) rootView, rvLabels, tvMessage, tvDuration,
          tvDistance);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
