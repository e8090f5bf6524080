/*
 * Holds typed references to the six views that bind requires from the pt_poi_schedule layout,
 * whose root is a LinearLayout: two RecyclerViews, two FrameLayout containers and two titles.
 * inflate builds the layout, optionally attaches it to a parent, and passes the root to bind. bind
 * resolves each child by ID in alphabetical ID order and aborts with an exception that names the
 * first missing one. An instance therefore always has all six references set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.pt_poi_schedule under a LinearLayout root.
 */
public final class PtPoiScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Neither RecyclerView has an adapter or layout manager set here; a RecyclerView displays
   * nothing until both are set.
   */
  @NonNull
  public final RecyclerView crossingList;

  @NonNull
  public final TextView crossingTitle;

  /**
   * The two FrameLayout fields are plain containers; nothing here adds children to them.
   */
  @NonNull
  public final FrameLayout incomingContainer;

  @NonNull
  public final RecyclerView incomingList;

  @NonNull
  public final FrameLayout routesContainer;

  @NonNull
  public final TextView scheduleTitle;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private PtPoiScheduleBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView crossingList,
      @NonNull TextView crossingTitle, @NonNull FrameLayout incomingContainer,
      @NonNull RecyclerView incomingList, @NonNull FrameLayout routesContainer,
      @NonNull TextView scheduleTitle) {
    this.rootView = rootView;
    this.crossingList = crossingList;
    this.crossingTitle = crossingTitle;
    this.incomingContainer = incomingContainer;
    this.incomingList = incomingList;
    this.routesContainer = routesContainer;
    this.scheduleTitle = scheduleTitle;
  }

  /**
   * Returns the layout's own LinearLayout root, not any parent it was attached to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtPoiScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Used where no container is known yet; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtPoiScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params.
    View root = inflater.inflate(R.layout.pt_poi_schedule, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; otherwise this throws.
      parent.addView(root);
    }
    // Lookups run against the new root, so views elsewhere in parent cannot be matched.
    return bind(root);
  }

  @NonNull
  public static PtPoiScheduleBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always names the view whose lookup last ran.
    int id;
    // Lookup order is crossing_list, crossing_title, incoming_container, incoming_list,
    // routes_container, schedule_title.
    missingId: {
      id = R.id.crossing_list;
      RecyclerView crossingList = ViewBindings.findChildViewById(rootView, id);
      if (crossingList == null) {
        break missingId;
      }

      id = R.id.crossing_title;
      TextView crossingTitle = ViewBindings.findChildViewById(rootView, id);
      if (crossingTitle == null) {
        break missingId;
      }

      id = R.id.incoming_container;
      FrameLayout incomingContainer = ViewBindings.findChildViewById(rootView, id);
      if (incomingContainer == null) {
        break missingId;
      }

      id = R.id.incoming_list;
      RecyclerView incomingList = ViewBindings.findChildViewById(rootView, id);
      if (incomingList == null) {
        break missingId;
      }

      id = R.id.routes_container;
      FrameLayout routesContainer = ViewBindings.findChildViewById(rootView, id);
      if (routesContainer == null) {
        break missingId;
      }

      id = R.id.schedule_title;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      // Reached only with all six views found; a non-LinearLayout root throws ClassCastException
      // here.
      return new PtPoiScheduleBinding((LinearLayout) rootView, crossingList, crossingTitle,
          incomingContainer, incomingList, routesContainer, scheduleTitle);
    }
    // Example: if incoming_container and incoming_list are both absent, the third lookup breaks
    // first, so the message names incoming_container only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
