/*
 * Inflates or wraps the history_geometry layout and exposes its LinearLayout root and the
 * remove_view, title_view and tv_address children as final fields. inflate always goes through
 * bind, which looks the children up in that order and throws on the first one missing, so the
 * constructor only runs once all three are found.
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
 * Views of R.layout.history_geometry under a LinearLayout root.
 */
public final class HistoryGeometryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View removeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvAddress;

  private HistoryGeometryBinding(@NonNull LinearLayout rootView, @NonNull View removeView,
      @NonNull TextView titleView, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.removeView = removeView;
    this.titleView = titleView;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryGeometryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at parent.addView with a NullPointerException;
   * the inflater call itself never attaches.
   */
  @NonNull
  public static HistoryGeometryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_geometry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryGeometryBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after an early exit it names the view that was not
    // found. For example, if remove_view is found and title_view is not, id is R.id.title_view and
    // tv_address is never looked up.
    int id;
    missingId: {
      id = R.id.remove_view;
      // The lookup is generic, so the assignment target sets the type; removeView accepts any
      // View, while the TextView lookups below throw ClassCastException if the view with that id
      // is another type.
      View removeView = ViewBindings.findChildViewById(rootView, id);
      if (removeView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      return new HistoryGeometryBinding((LinearLayout) rootView, removeView, titleView, tvAddress);
    }
    // The message carries the resource name, not the raw integer, so a failure shows which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
