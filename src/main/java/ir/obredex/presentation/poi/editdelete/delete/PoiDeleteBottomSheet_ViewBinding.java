/*
 * Connects a PoiDeleteBottomSheet to its inflated layout: the constructor assigns rvDelete and
 * routes close_dialog clicks to closeDialog, and unbind undoes both. ButterKnife.bind in
 * onCreateView creates the binding, and the sheet calls unbind from onDestroyView.
 */
package ir.obredex.presentation.poi.editdelete.delete;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.obredex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PoiDeleteBottomSheet_ViewBinding implements Unbinder {

  private PoiDeleteBottomSheet target;

  private View closeDialogView;

  public PoiDeleteBottomSheet_ViewBinding(final PoiDeleteBottomSheet target, View source) {
    this.target = target;

    target.rvDelete = Utils.findRequiredViewAsType(source, R.id.rvDelete, "field 'rvDelete'", RecyclerView.class);
    closeDialogView = Utils.findRequiredView(source, R.id.close_dialog, "method 'closeDialog'");
    closeDialogView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    PoiDeleteBottomSheet target = this.target;
    // The target is cleared first, so a second call to unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDelete = null;

    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
