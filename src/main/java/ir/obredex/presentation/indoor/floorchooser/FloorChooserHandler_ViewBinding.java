/*
 * Butter Knife binding for FloorChooserHandler. The constructor fills the list and root fields
 * from source and reads the divider colour, and unbind clears the view fields, once only.
 */
package ir.obredex.presentation.indoor.floorchooser;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.obredex.R;

import butterknife.internal.Utils;

public class FloorChooserHandler_ViewBinding implements Unbinder {
  private FloorChooserHandler target;

  public FloorChooserHandler_ViewBinding(FloorChooserHandler target, View source) {
    this.target = target;

    target.rvFloors = Utils.findRequiredViewAsType(source, R.id.rvFloors, "field 'rvFloors'", RecyclerView.class);
    target.rootView = Utils.findRequiredView(source, R.id.floorChooser, "field 'rootView'");
    Context context = source.getContext();
    // The colour is a plain int read once from the source's context, so unbind leaves it in place.
    target.divider = ContextCompat.getColor(context, R.color.transparent);
  }

  @Override
  public void unbind() {
    FloorChooserHandler target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFloors = null;
    target.rootView = null;
  }
}
