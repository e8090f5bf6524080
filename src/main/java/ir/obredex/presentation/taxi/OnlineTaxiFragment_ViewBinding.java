/*
 * Looks up the fragment's views in the source view, stores them in the fragment's fields, and
 * makes taps on the try-again text call the fragment's onTryAgainClicked. The constructor does all
 * the binding. unbind undoes it and works only once: it nulls the saved target first, so a second
 * call finds null and throws.
 */
package ir.obredex.presentation.taxi;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;

/**
 * Binds OnlineTaxiFragment's groups, plan list and try-again text, and its try-again click.
 * unbind clears them all.
 */
public class OnlineTaxiFragment_ViewBinding implements Unbinder {
  private OnlineTaxiFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still reach this view to detach its
   * click listener.
   */
  private View tryAgainView;

  public OnlineTaxiFragment_ViewBinding(final OnlineTaxiFragment target, View source) {
    this.target = target;

    // The description string only labels the error that is raised when the view is absent.
    target.loadingGroup = Utils.findRequiredViewAsType(source, R.id.loading_group, "field 'loadingGroup'", Group.class);
    target.connectionErrorGroup = Utils.findRequiredViewAsType(source, R.id.connection_error_group, "field 'connectionErrorGroup'", Group.class);
    target.taxiNotAvailableGroup = Utils.findRequiredViewAsType(source, R.id.taxi_not_available_group, "field 'taxiNotAvailableGroup'", Group.class);
    target.taxiPlans = Utils.findRequiredViewAsType(source, R.id.rv_taxi_plans, "field 'taxiPlans'", RecyclerView.class);
    // One lookup serves both the field and the click handler. castView then checks that this same
    // view is a TextView.
    tryAgainView = Utils.findRequiredView(source, R.id.tv_try_again, "field 'tryAgainTextView' and method 'onTryAgainClicked'");
    target.tryAgainTextView = Utils.castView(tryAgainView, R.id.tv_try_again, "field 'tryAgainTextView'", TextView.class);
    // The debouncing listener ignores taps that come in quick succession, so a double tap does not
    // start two retries.
    tryAgainView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTryAgainClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OnlineTaxiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingGroup = null;
    target.connectionErrorGroup = null;
    target.taxiNotAvailableGroup = null;
    target.taxiPlans = null;
    target.tryAgainTextView = null;

    // Removing the listener drops the view's reference to the listener, which captures the
    // fragment.
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
  }
}
