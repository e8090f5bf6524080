/*
 * A Butter Knife binder for RateVisualView. It only checks that the source holds a
 * text_visual_left view of type TextVisualView, and it keeps no reference to the view or the
 * target.
 */
package ir.obredex.presentation.widgets;

import android.view.View;

import butterknife.internal.Utils;
import butterknife.Unbinder;
import ir.obredex.R;

public class RateVisualView_ViewBinding implements Unbinder {

  public RateVisualView_ViewBinding(RateVisualView target, View source) {
    // Butter Knife's Utils throws an IllegalStateException if the id is missing or the view is of
    // another type.
    Utils.findRequiredViewAsType(source, R.id.text_visual_left, "field 'textVisualLeft'", TextVisualView.class);
    // The binding can never be completed, so construction always fails here
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
