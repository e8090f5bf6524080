/*
 * Binds the poi_working_hours layout to typed fields: a status icon with two status texts, an
 * alert text, a toggle row with its text and arrow icon, a separator, an ExpandableLayout and a
 * RecyclerView for hours. Both inflate overloads end in bind, which resolves the ten ids in
 * alphabetical order and throws on the first one missing, so every field is non-null in a
 * constructed binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Views of R.layout.poi_working_hours under a LinearLayout root.
 */
public final class PoiWorkingHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Typed as the library's ExpandableLayout, so callers can call its methods without a cast.
   */
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final RecyclerView hoursList;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusMoreText;

  @NonNull
  public final TextView statusText;

  /**
   * Typed only as View; the layout may use any view class for this id.
   */
  @NonNull
  public final View toggleRow;

  @NonNull
  public final TextView toggleText;

  /**
   * Arguments are assigned by position; four TextViews, two ImageViews and two plain Views make
   * same-typed swaps in bind compile silently.
   */
  private PoiWorkingHoursBinding(@NonNull LinearLayout rootView, @NonNull TextView alertText,
      @NonNull ImageView arrowIcon, @NonNull ExpandableLayout expandableLayout,
      @NonNull RecyclerView hoursList, @NonNull View separator, @NonNull ImageView statusIcon,
      @NonNull TextView statusMoreText, @NonNull TextView statusText, @NonNull View toggleRow,
      @NonNull TextView toggleText) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.arrowIcon = arrowIcon;
    this.expandableLayout = expandableLayout;
    this.hoursList = hoursList;
    this.separator = separator;
    this.statusIcon = statusIcon;
    this.statusMoreText = statusMoreText;
    this.statusText = statusText;
    this.toggleRow = toggleRow;
    this.toggleText = toggleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiWorkingHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiWorkingHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this layout's root; parent still shapes the layout
    // params.
    View root = inflater.inflate(R.layout.poi_working_hours, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiWorkingHoursBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups are in alphabetical order. If status_text and toggle_row are both missing,
    // the message names status_text.
    missingId: {
      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.expandable_layout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.hours_list;
      RecyclerView hoursList = ViewBindings.findChildViewById(rootView, id);
      if (hoursList == null) {
        break missingId;
      }

      id = R.id.separator;
      // If several views share this id, the lookup returns whichever one the search reaches first.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_more_text;
      TextView statusMoreText = ViewBindings.findChildViewById(rootView, id);
      if (statusMoreText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.toggle_row;
      View toggleRow = ViewBindings.findChildViewById(rootView, id);
      if (toggleRow == null) {
        break missingId;
      }

      id = R.id.toggle_text;
      TextView toggleText = ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for a non-LinearLayout root, after all ten
      // lookups have passed.
      return new PoiWorkingHoursBinding((LinearLayout) rootView, alertText, arrowIcon,
          expandableLayout, hoursList, separator, statusIcon, statusMoreText, statusText, toggleRow, toggleText);
    }
    // id holds the failing id, so the message names the missing view as a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
