/*
 * Binds the constraint_toolbar layout: a ConstraintLayout root holding an AppToolbar, a
 * RecyclerView and a TextView. inflate creates the root and calls bind. bind looks the children up
 * in the order toolbar, recycler_view, title_text_2 and throws a NullPointerException naming the
 * first id it cannot find; later ids are not searched.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;

public final class ConstraintToolbarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppToolbar toolbar;

  public final RecyclerView recyclerView;

  /**
   * Filled from the child with id R.id.title_text_2.
   */
  public final TextView titleText;

  private ConstraintToolbarBinding(ConstraintLayout rootView, AppToolbar toolbar, RecyclerView recyclerView, TextView textView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.titleText = textView;
  }

  public static ConstraintToolbarBinding bind(View view) {
    AppToolbar appToolbar = (AppToolbar)ViewBindings.findChildViewById(view, R.id.toolbar);
    if (appToolbar != null) {
      RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.recycler_view);
      if (recyclerView != null) {
        TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.title_text_2);
        // The root is cast to ConstraintLayout only in the next line, after all three children are
        // found. A root of another type therefore raises ClassCastException instead of the
        // missing-view error.
        if (textView != null)
          return new ConstraintToolbarBinding((ConstraintLayout)view, appToolbar, recyclerView, textView); 
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.title_text_2) }));
      } 
      throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.recycler_view) }));
    } 
    throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.toolbar) }));
  }

  public static ConstraintToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. If attachToParent is true it is added to parent before bind
    // runs, so a failing bind leaves it attached and a null parent throws.
    View view = inflater.inflate(R.layout.constraint_toolbar, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
