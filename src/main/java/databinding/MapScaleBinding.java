/*
 * Binds the map_scale layout: a distance text view and a measure line view under a LinearLayout
 * root. inflate builds the tree and bind resolves both children by id, throwing when either is
 * absent.
 */
package databinding;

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
 * Views of R.layout.map_scale under a LinearLayout root.
 */
public final class MapScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distanceText;

  /**
   * Typed as plain View, so the lookup succeeds whatever widget class carries measure_line_view.
   */
  @NonNull
  public final View measureLineView;

  private MapScaleBinding(@NonNull LinearLayout rootView, @NonNull TextView distanceText,
      @NonNull View measureLineView) {
    this.rootView = rootView;
    this.distanceText = distanceText;
    this.measureLineView = measureLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and with no parent the root's layout_* attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.map_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapScaleBinding bind(@NonNull View rootView) {
    int id;
    // distance_text is looked up first, so with both views missing the message names
    // distance_text.
    missingId: {
      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.measure_line_view;
      View measureLineView = ViewBindings.findChildViewById(rootView, id);
      if (measureLineView == null) {
        break missingId;
      }

      return new MapScaleBinding((LinearLayout) rootView, distanceText, measureLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
