/*
 * Wraps the text_view layout, whose root is itself the one TextView exposed as text. inflate
 * creates the root unattached, adds it to parent if asked, and calls bind, which only null-checks
 * and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import ir.obredex.R;

public final class TextViewBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text;

  private TextViewBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.text = textView;
  }

  public static TextViewBinding bind(View view) {
    // A null view throws NullPointerException with the message rootView. A view that is not a
    // TextView fails the cast with ClassCastException.
    if (view != null) {
      TextView textView = (TextView)view;
      return new TextViewBinding(textView, textView);
    } 
    throw new NullPointerException("rootView");
  }

  public static TextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent can supply layout params. With attachToParent true, parent
    // must be non-null.
    View view = inflater.inflate(R.layout.text_view, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public TextView getRoot() {
    return this.rootView;
  }
}
