/*
 * Holds typed references to a toolbar, a loading and error view, a RecyclerView and a message
 * TextView under a ConstraintLayout root. Only bind is offered, so the caller inflates the layout
 * and passes its root. bind resolves the four children once in order and builds the binding, or
 * throws naming the first missing ID.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.error.BoomLoadingErrorView;

public final class ToolbarListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Filled from R.id.error_view via the errorView constructor argument.
   */
  @NonNull
  public final BoomLoadingErrorView loadingErrorView;

  /**
   * Filled from R.id.recycler_view; the field name does not appear among the IDs.
   */
  @NonNull
  public final RecyclerView rvFacilities;

  /**
   * Filled from R.id.message_text via the messageText argument.
   */
  @NonNull
  public final TextView tvNotFounded;

  private ToolbarListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppToolbar toolbar, @NonNull final BoomLoadingErrorView errorView,
      @NonNull final RecyclerView recyclerView, @NonNull final TextView messageText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.loadingErrorView = errorView;
    this.rvFacilities = recyclerView;
    this.tvNotFounded = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must already be inflated, and must be a ConstraintLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static ToolbarListBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A break skips the return and leaves id set to the ID that came back null.
    missingId: {
      id = R.id.toolbar;
      final AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.error_view;
      final BoomLoadingErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.message_text;
      final TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when all four views were found, so every field is non-null.
      return new ToolbarListBinding((ConstraintLayout) rootView, toolbar, errorView,
          recyclerView, messageText);
    }
    // For example, a root lacking recycler_view gives a message ending in id/recycler_view, and
    // message_text is then never looked up.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
