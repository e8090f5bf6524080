/*
 * Holds typed references to the eight views that bind requires from the poi_details_preview
 * layout, whose root is a LinearLayout. These are three RecyclerViews, two MaterialButtons and
 * three DynamicFieldViews. inflate creates the layout, attaches it only on request, and hands the
 * root to bind. bind resolves the children in a fixed order and throws on the first missing ID, so
 * either every field is set or no binding is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;
import ir.obredex.presentation.custom.DynamicFieldView;

/**
 * Views of R.layout.poi_details_preview under a LinearLayout root.
 */
public final class PoiDetailsPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No RecyclerView here is given an adapter or layout manager; a RecyclerView displays nothing
   * until both are set.
   */
  @NonNull
  public final RecyclerView displayRecyclerView;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final MaterialButton firstButton;

  /**
   * The three action fields are distinct views with their own IDs; they are not grouped into a
   * collection, so each must be configured by name.
   */
  @NonNull
  public final DynamicFieldView firstAction;

  @NonNull
  public final DynamicFieldView secondAction;

  @NonNull
  public final DynamicFieldView thirdAction;

  @NonNull
  public final MaterialButton secondButton;

  /**
   * Private; instances come only from bind after every child is found.
   */
  private PoiDetailsPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView displayRecyclerView, @NonNull RecyclerView tagRecyclerView,
      @NonNull RecyclerView listRecyclerView, @NonNull MaterialButton firstButton,
      @NonNull DynamicFieldView firstAction, @NonNull DynamicFieldView secondAction, @NonNull DynamicFieldView thirdAction,
      @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.displayRecyclerView = displayRecyclerView;
    this.tagRecyclerView = tagRecyclerView;
    this.listRecyclerView = listRecyclerView;
    this.firstButton = firstButton;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.secondButton = secondButton;
  }

  /**
   * Returns the inflated LinearLayout itself, which is the view to add to a screen or return from
   * a view-creation callback.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params, but false keeps it from attaching the view.
    View root = inflater.inflate(R.layout.poi_details_preview, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws.
      parent.addView(root);
    }
    // Binding against the new root keeps lookups inside this layout even when it has been added to
    // a larger parent.
    return bind(root);
  }

  @NonNull
  public static PoiDetailsPreviewBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so the message after a break names the right view.
    int id;
    // Order: the three lists, then first_button, then the three actions, and second_button last,
    // so a missing action is reported ahead of a missing second_button.
    missingId: {
      id = R.id.display_recycler_view;
      RecyclerView displayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (displayRecyclerView == null) {
        break missingId;
      }

      id = R.id.tag_recycler_view;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.first_action;
      DynamicFieldView firstAction = ViewBindings.findChildViewById(rootView, id);
      if (firstAction == null) {
        break missingId;
      }

      id = R.id.second_action;
      DynamicFieldView secondAction = ViewBindings.findChildViewById(rootView, id);
      if (secondAction == null) {
        break missingId;
      }

      id = R.id.third_action;
      DynamicFieldView thirdAction = ViewBindings.findChildViewById(rootView, id);
      if (thirdAction == null) {
        break missingId;
      }

      id = R.id.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // All eight lookups must succeed to get here; the cast requires the root to be a
      // LinearLayout.
      return new PoiDetailsPreviewBinding((LinearLayout) rootView, displayRecyclerView,
          tagRecyclerView, listRecyclerView, firstButton, firstAction, secondAction, thirdAction, secondButton);
    }
    // Example: if every view but third_action exists, the seventh lookup breaks with id set to
    // R.id.third_action, and the exception message gives that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
