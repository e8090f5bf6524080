/*
 * A Butter Knife binder that sets TextVisualView's tvText from the source, checking both its
 * presence and its TextView type. unbind clears it.
 */
package ir.obredex.presentation.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;
import ir.obredex.R;

public class TextVisualView_ViewBinding implements Unbinder {
  private TextVisualView target;

  public TextVisualView_ViewBinding(TextVisualView target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    TextVisualView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw instead of clearing again.
    this.target = null;

    target.tvText = null;
  }
}
