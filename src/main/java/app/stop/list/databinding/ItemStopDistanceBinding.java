/*
 * Holds the views of the item_stop_distance layout, a button and four text views under a
 * LinearLayout root. inflate inflates the layout and hands the root to bind, which looks up each
 * child by id in a fixed order and wraps them with the root. bind stops at the first id not found
 * and throws NullPointerException naming that id's resource, so every field is non-null once an
 * instance exists.
 */
package app.stop.list.databinding;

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
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.item_stop_distance under a LinearLayout root.
 */
public final class ItemStopDistanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddStop;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvOffRouteDuration;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: instances come only from bind, after all five views were found.
   */
  private ItemStopDistanceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddStop, @NonNull TextView tvAddress, @NonNull TextView tvDistance,
      @NonNull TextView tvOffRouteDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddStop = btnAddStop;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvOffRouteDuration = tvOffRouteDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStopDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStopDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's LayoutParams; the view is added by hand after,
    // and attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_stop_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStopDistanceBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names the view that was not found.
    int id;
    // Each break skips the return below and falls through to the throw.
    missingId: {
      id = R.id.btn_add_stop;
      MaterialButton btnAddStop = ViewBindings.findChildViewById(rootView, id);
      if (btnAddStop == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_off_route_duration;
      TextView tvOffRouteDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvOffRouteDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ItemStopDistanceBinding((LinearLayout) rootView, btnAddStop, tvAddress,
          tvDistance, tvOffRouteDuration, tvTitle);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
