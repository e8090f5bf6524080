/*
 * Connects the fragment's three view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. Each lookup is required, so a missing view or a view of the wrong
 * type fails at bind time rather than later.
 */
package ir.obredex.presentation.poi.addmissingplace;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.R;
import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;

public class AddEditMissingPlaceFragment_ViewBinding implements Unbinder {
  private AddEditMissingPlaceFragment target;

  public AddEditMissingPlaceFragment_ViewBinding(AddEditMissingPlaceFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.appToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'appToolbar'", AppToolbar.class);
    target.loadingErrorStateView = Utils.findRequiredViewAsType(source, R.id.loadingErrorStateView, "field 'loadingErrorStateView'", LoadingErrorStateView.class);
  }

  @Override
  public void unbind() {
    AddEditMissingPlaceFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.appToolbar = null;
    target.loadingErrorStateView = null;
  }
}
