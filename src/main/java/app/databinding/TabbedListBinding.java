/*
 * Holds typed references to the five children of a ConstraintLayout root: a toolbar, a tab strip,
 * a loading and error view, a RecyclerView and a message TextView. inflate creates the layout,
 * optionally attaches it and passes the root to bind. bind resolves the children once in order and
 * hands them to the private constructor, or throws naming the first ID it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.error.BoomLoadingErrorView;

/**
 * Views of R.layout.tabbed_list. It uses the same toolbar, error_view and message_text IDs that
 * ToolbarListBinding looks up, and adds a TabLayout.
 */
public final class TabbedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Filled from R.id.error_view; the constructor takes it as errorView.
   */
  @NonNull
  public final BoomLoadingErrorView loadingErrorView;

  /**
   * Filled from R.id.tab_recycler_view, not the recycler_view ID that ToolbarListBinding uses.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, after every lookup returned non-null.
   */
  private TabbedListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppToolbar toolbar, @NonNull final TabLayout tabLayout,
      @NonNull final BoomLoadingErrorView errorView, @NonNull final RecyclerView recyclerView,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.loadingErrorView = errorView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters; a true attachToParent needs a
    // non-null parent for addView.
    final View root = inflater.inflate(R.layout.tabbed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedListBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A break exits this block early; id then holds the ID whose view was not found.
    missingId: {
      id = R.id.toolbar;
      final AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.error_view;
      final BoomLoadingErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Because the ID differs from ToolbarListBinding's, a layout built for that binding fails
      // here even though the toolbar and error view lookups succeed.
      id = R.id.tab_recycler_view;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.message_text;
      final TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new TabbedListBinding((ConstraintLayout) rootView, toolbar, tabLayout, errorView,
          recyclerView, textView);
    }
    // For example, a missing tab_layout produces a message ending in id/tab_layout.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
