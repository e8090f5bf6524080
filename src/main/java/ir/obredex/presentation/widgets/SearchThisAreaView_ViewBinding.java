/*
 * A Butter Knife binder that fills SearchThisAreaView's two view fields from the source, throwing
 * if either id is missing. unbind nulls them again.
 */
package ir.obredex.presentation.widgets;

import android.view.View;

import butterknife.internal.Utils;
import butterknife.Unbinder;
import ir.obredex.R;

public class SearchThisAreaView_ViewBinding implements Unbinder {
  private SearchThisAreaView target;

  public SearchThisAreaView_ViewBinding(SearchThisAreaView target, View source) {
    this.target = target;

    target.llSearchThisArea = Utils.findRequiredView(source, R.id.ll_search_this_area, "field 'llSearchThisArea'");
    target.pbLoading = Utils.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
  }

  @Override
  public void unbind() {
    SearchThisAreaView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind throw instead of running twice.
    this.target = null;

    target.llSearchThisArea = null;
    target.pbLoading = null;
  }
}
