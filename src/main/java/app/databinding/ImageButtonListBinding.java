/*
 * Holds typed references to R.layout.image_button_list, a ConstraintLayout root with a plain View,
 * an ImageButton, a RecyclerView and a TextView. inflate creates the layout, optionally attaches
 * it and calls bind, which looks up the four children once in order and throws naming the first
 * missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;

public final class ImageButtonListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.divider, so a rename of either the field or that ID must be matched in bind.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageButton imageButton;

  /**
   * Filled from R.id.items_recycler_view; textView below comes from R.id.text_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  private ImageButtonListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View emptyView, @NonNull final ImageButton imageButton,
      @NonNull final RecyclerView recyclerView, @NonNull final TextView textView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.imageButton = imageButton;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters; a true attachToParent needs a
    // non-null parent for addView.
    final View root = inflater.inflate(R.layout.image_button_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonListBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Leaving this block by break skips the return, with id still set to the ID that returned
    // null.
    missingId: {
      id = R.id.divider;
      final View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.image_button;
      final ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.items_recycler_view;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view;
      final TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Only reached with all four views found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ImageButtonListBinding((ConstraintLayout) rootView, emptyView, imageButton,
          recyclerView, textView);
    }
    // For example, a layout without items_recycler_view produces a message ending in
    // id/items_recycler_view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
