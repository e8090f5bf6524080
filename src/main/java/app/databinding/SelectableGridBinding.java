/*
 * Holds typed references to R.layout.selectable_grid, a LinearLayout root with a
 * SelectableGridGroup and a title TextView. inflate creates the layout, optionally attaches it and
 * calls bind. bind resolves both children once and throws naming the first missing ID.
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

import ir.obredex.R;
import ir.obredex.boom.view.SelectableGridGroup;

public final class SelectableGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableGridGroup gridGroup;

  @NonNull
  public final TextView titleText;

  private SelectableGridBinding(@NonNull final LinearLayout rootView,
      @NonNull final SelectableGridGroup gridGroup, @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.gridGroup = gridGroup;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableGridBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters; a true attachToParent needs a
    // non-null parent for addView.
    final View root = inflater.inflate(R.layout.selectable_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableGridBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A break exits this block with id set to the ID that returned null.
    missingId: {
      id = R.id.grid_group;
      final SelectableGridGroup gridGroup = ViewBindings.findChildViewById(rootView, id);
      if (gridGroup == null) {
        break missingId;
      }

      id = R.id.grid_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only with both children found; the cast throws ClassCastException unless the root
      // is a LinearLayout.
      return new SelectableGridBinding((LinearLayout) rootView, gridGroup, titleText);
    }
    // For example, a missing grid_title yields a message ending in id/grid_title.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
