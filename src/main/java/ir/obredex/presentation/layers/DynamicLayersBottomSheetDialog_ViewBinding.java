/*
 * Binds the bottom sheet's view fields and its two click handlers to a root view, and undoes both
 * in unbind. Each view is looked up as required, so a layout that lacks any of these ids fails at
 * binding time rather than later.
 */
package ir.obredex.presentation.layers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import ir.obredex.R;

public class DynamicLayersBottomSheetDialog_ViewBinding implements Unbinder {
  private DynamicLayersBottomSheetDialog target;

  private View tryAgainView;

  private View closeView;

  /**
   * Click listeners are DebouncingOnClickListener instances, so a burst of rapid taps runs the
   * handler only once.
   */
  public DynamicLayersBottomSheetDialog_ViewBinding(
      final DynamicLayersBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    target.rvLayers = Utils.findRequiredViewAsType(source, R.id.rvLayers, "field 'rvLayers'", RecyclerView.class);
    target.llError = Utils.findRequiredView(source, R.id.llError, "field 'llError'");
    view = Utils.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain' and method 'onTryAgainClicked'");
    target.btnTryAgain = Utils.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'", MaterialButton.class);
    // The clicked views are kept only so that unbind can clear their listeners.
    tryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClicked();
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.pbLoading = Utils.findRequiredView(source, R.id.pbLoading, "field 'pbLoading'");
    view = Utils.findRequiredView(source, R.id.bClose, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  /**
   * Can run only once. The target is cleared first, so a second call throws. Nulling the fields
   * and listeners stops the views and the fragment from keeping each other reachable after the
   * view is gone.
   */
  @Override
  public void unbind() {
    DynamicLayersBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLayers = null;
    target.llError = null;
    target.btnTryAgain = null;
    target.tvError = null;
    target.pbLoading = null;

    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
