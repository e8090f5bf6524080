/*
 * Butter Knife binding for FloorChooserItemViewHolder. It finds the row root and its text view in
 * source, both required, and stores the markerBg colour as the selected background.
 */
package ir.obredex.presentation.indoor.floorchooser;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import ir.obredex.R;

import butterknife.internal.Utils;

public class FloorChooserItemViewHolder_ViewBinding implements Unbinder {
  private FloorChooserItemViewHolder target;

  public FloorChooserItemViewHolder_ViewBinding(FloorChooserItemViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tvItem, "field 'tvItem'", TextView.class);
    Context context = source.getContext();
    target.selectedBgColor = ContextCompat.getColor(context, R.color.markerBg);
  }

  @Override
  public void unbind() {
    FloorChooserItemViewHolder target = this.target;
    // A second unbind throws. The view fields are nulled, while selectedBgColor, a primitive,
    // stays set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tvItem = null;
  }
}
