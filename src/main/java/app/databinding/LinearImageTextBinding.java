/*
 * Binds the linear_image_text layout: a LinearLayout root with an icon image and a text child.
 * inflate creates the root and passes it to bind, which finds R.id.icon and then R.id.action_text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class LinearImageTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView icon;

  /**
   * The same object as rootView, because bind passes the cast root for both.
   */
  public final LinearLayout layout;

  /**
   * Filled from the child with id R.id.action_text.
   */
  public final TextView text;

  private LinearImageTextBinding(LinearLayout rootView, AppCompatImageView imageView, LinearLayout layout, TextView textView) {
    this.rootView = rootView;
    this.icon = imageView;
    this.layout = layout;
    this.text = textView;
  }

  public static LinearImageTextBinding bind(View view) {
    AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.icon);
    if (appCompatImageView != null) {
      // The root is cast once icon is found and before action_text is searched. A root that is not
      // a LinearLayout therefore fails with ClassCastException even when action_text is missing.
      LinearLayout linearLayout = (LinearLayout)view;
      TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.action_text);
      if (textView != null)
        return new LinearImageTextBinding(linearLayout, appCompatImageView, linearLayout, textView); 
    } else {
      throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.icon) }));
    } 
    // Reached only when icon was found but action_text was not. A missing icon throws earlier, in
    // the else branch.
    throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.action_text) }));
  }

  public static LinearImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.linear_image_text, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
