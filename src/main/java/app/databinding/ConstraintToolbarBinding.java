package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Binds a ConstraintLayout root holding a toolbar, a RecyclerView and a TextView; all three are
 * required.
 */
public final class ConstraintToolbarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppToolbar toolbar;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  private ConstraintToolbarBinding(ConstraintLayout rootView, AppToolbar toolbar, RecyclerView recyclerView, TextView textView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.titleText = textView;
  }

  /**
   * Children are looked up in ascending id order, and the root is cast only after all three are
   * found, so a missing child is reported before a wrong root type.
   */
  public static ConstraintToolbarBinding bind(View view) {
    AppToolbar appToolbar = (AppToolbar)ViewBindings.findChildViewById(view, 2131361920);
    if (appToolbar != null) {
      RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131362936);
      if (recyclerView != null) {
        TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131363311);
        if (textView != null)
          return new ConstraintToolbarBinding((ConstraintLayout)view, appToolbar, recyclerView, textView); 
        // Each missing child fails with a NullPointerException naming its resource entry; only the
        // first missing one is reported.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(2131363311) }));
      } 
      throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(2131362936) }));
    } 
    throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(2131361920) }));
  }

  public static ConstraintToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent=true requires a non-null parent; bind runs after any attach.
    View view = inflater.inflate(2131558554, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
