/*
 * Attaches a debounced click listener to the layers button inside the given root, which calls
 * onTrafficButtonClicked, and removes it in unbind. The button must exist in the layout or binding
 * fails. unbind clears the target first, so a second call throws IllegalStateException.
 */
package ir.obredex.presentation.layers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;

public class LayersViewsHandler_ViewBinding implements Unbinder {
  private LayersViewsHandler target;

  private View trafficButtonView;

  public LayersViewsHandler_ViewBinding(final LayersViewsHandler target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fab_layers, "method 'onTrafficButtonClicked'");
    trafficButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrafficButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    trafficButtonView.setOnClickListener(null);
    trafficButtonView = null;
  }
}
