/*
 * Connects LayersHeaderViewHolder's single title view to the inflated header row and releases it
 * on unbind.
 */
package ir.obredex.presentation.layers.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import ir.obredex.R;

import butterknife.internal.Utils;

public class LayersHeaderViewHolder_ViewBinding implements Unbinder {
  private LayersHeaderViewHolder target;

  public LayersHeaderViewHolder_ViewBinding(LayersHeaderViewHolder target, View source
      ) {
    this.target = target;

    // Fails with an exception naming tvTitle if the layout has no TextView with this id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LayersHeaderViewHolder target = this.target;
    // unbind is one-shot: target is nulled below, so a repeated call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
  }
}
