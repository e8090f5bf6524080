/*
 * Inflates or wraps the history_poi layout and exposes its LinearLayout root with four children:
 * action_view, icon_view, title_view and tv_address. The inflate overloads hand the inflated tree
 * to bind, which resolves the children in that fixed order and throws a NullPointerException
 * naming the first id it cannot find; a binding is only built when every lookup succeeds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.history_poi under a LinearLayout root.
 */
public final class HistoryPoiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View actionView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvAddress;

  private HistoryPoiBinding(@NonNull LinearLayout rootView, @NonNull View actionView,
      @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own, so LayoutParams come from parent while the addView call
   * below does the attaching; that call needs a non-null parent.
   */
  @NonNull
  public static HistoryPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryPoiBinding bind(@NonNull View rootView) {
    // One id variable is shared by all four lookups; whatever value it holds when the block exits
    // is the id reported. If only tv_address is missing, the first three lookups pass, id becomes
    // R.id.tv_address, and the message names it.
    int id;
    missingId: {
      id = R.id.action_view;
      View actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      // The generic lookup casts at this assignment, so a view with icon_view's id that is not an
      // ImageView throws ClassCastException here.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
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

      // The cast to LinearLayout fails with ClassCastException if the layout root has another
      // type.
      return new HistoryPoiBinding((LinearLayout) rootView, actionView, iconView, titleView,
          tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
