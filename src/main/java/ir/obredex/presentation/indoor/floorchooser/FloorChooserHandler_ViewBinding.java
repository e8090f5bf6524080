package ir.obredex.presentation.indoor.floorchooser;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.obredex.R;

import z0.c_2;

/**
 * Fills rvFloors, rootView and divider from source. Unbind clears only the two view fields, since
 * divider is an int.
 */
public class FloorChooserHandler_ViewBinding implements Unbinder {
  private FloorChooserHandler target;

  public FloorChooserHandler_ViewBinding(FloorChooserHandler target, View source) {
    this.target = target;

    target.rvFloors = c_2.c(source, R.id.rvFloors, "field 'rvFloors'", RecyclerView.class);
    target.rootView = c_2.b(source, R.id.floorChooser, "field 'rootView'");
    Context context = source.getContext();
    target.divider = ContextCompat.d(context, R.color.transparent);
  }

  @Override
  public void unbind() {
    FloorChooserHandler target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFloors = null;
    target.rootView = null;
  }
}
