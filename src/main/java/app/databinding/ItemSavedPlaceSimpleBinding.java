/*
 * Wraps an inflated saved-place row so callers get its location-name TextView and CheckBox without
 * doing their own lookups. Both inflate overloads end in bind. bind resolves each required child
 * by ID and either builds the binding or throws, naming the first ID it did not find. After that,
 * the instance holds the same views for its lifetime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.item_saved_place_simple under a LinearLayout root.
 */
public final class ItemSavedPlaceSimpleBinding implements ViewBinding {
  /**
   * Stored as the concrete LinearLayout so getRoot can return it without a cast; bind performs
   * that cast once.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Only bind calls this, after both lookups have succeeded, so neither field can hold null.
   */
  private ItemSavedPlaceSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLocationName, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.tvLocationName = tvLocationName;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ItemSavedPlaceSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so a given parent only supplies layout
   * params. The view is then added by hand, which requires parent to be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ItemSavedPlaceSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_saved_place_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is assigned to id before its lookup, so when a lookup returns null and the block is
   * left, id still names that view. For example, a row with tv_location_name but no check_box
   * fails with the resource name of check_box. The root must be a LinearLayout or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static ItemSavedPlaceSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new ItemSavedPlaceSimpleBinding((LinearLayout) rootView, tvLocationName, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
