/*
 * Holds the views of the item_stop_walk layout, a button, a progress bar and three text views
 * under a LinearLayout root. Both inflate forms inflate the layout and pass the root to bind,
 * which finds each child by id in a fixed order; the first one absent ends the search with a
 * NullPointerException naming its resource, so no field of a built instance is null.
 */
package app.stop.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.item_stop_walk under a LinearLayout root.
 */
public final class ItemStopWalkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddStop;

  @NonNull
  public final ProgressBar pbLoadingWalkDuration;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWalkDuration;

  /**
   * Only bind calls this, once every child view was found.
   */
  private ItemStopWalkBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAddStop,
      @NonNull ProgressBar pbLoadingWalkDuration, @NonNull TextView tvAddress,
      @NonNull TextView tvTitle, @NonNull TextView tvWalkDuration) {
    this.rootView = rootView;
    this.btnAddStop = btnAddStop;
    this.pbLoadingWalkDuration = pbLoadingWalkDuration;
    this.tvAddress = tvAddress;
    this.tvTitle = tvTitle;
    this.tvWalkDuration = tvWalkDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStopWalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStopWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies LayoutParams and the addView below does
    // the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_stop_walk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStopWalkBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it still holds the id that failed.
    int id;
    // Control leaves this block either through the return, once all lookups succeeded, or through
    // a break when one returned null.
    missingId: {
      id = R.id.btn_add_stop;
      MaterialButton btnAddStop = ViewBindings.findChildViewById(rootView, id);
      if (btnAddStop == null) {
        break missingId;
      }

      id = R.id.pb_loading_walk_duration;
      ProgressBar pbLoadingWalkDuration = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingWalkDuration == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_walk_duration;
      TextView tvWalkDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkDuration == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ItemStopWalkBinding((LinearLayout) rootView, btnAddStop, pbLoadingWalkDuration,
          tvAddress, tvTitle, tvWalkDuration);
    }
    // The id's resource name goes into the message rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
