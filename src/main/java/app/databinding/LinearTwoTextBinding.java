/*
 * Binds the linear_two_text layout, a LinearLayout root with two required TextViews. inflate
 * creates the root and calls bind, which looks up R.id.first_text_view_3 and then R.id.action_text
 * and fails on the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class LinearTwoTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView firstTextView;

  /**
   * Filled from R.id.action_text, the same id LinearImageTextBinding reads for its text field.
   */
  public final TextView secondTextView;

  private LinearTwoTextBinding(LinearLayout rootView, TextView firstTextView, TextView secondTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  public static LinearTwoTextBinding bind(View view) {
    TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.first_text_view_3);
    if (textView != null) {
      TextView textView1 = (TextView)ViewBindings.findChildViewById(view, R.id.action_text);
      if (textView1 != null)
        return new LinearTwoTextBinding((LinearLayout)view, textView, textView1); 
    } else {
      throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.first_text_view_3) }));
    } 
    // Reached only by falling through, when first_text_view_3 was found and action_text was not.
    throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.action_text) }));
  }

  public static LinearTwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A true attachToParent adds the view to parent before bind, so parent
    // must then be non-null.
    View view = inflater.inflate(R.layout.linear_two_text, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
