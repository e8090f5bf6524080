/*
 * Connects RemovePoiFragment to its inflated layout. The constructor fills six view fields and
 * routes clicks on the cause field to onDeleteCauseClicked and clicks on the submit button to
 * onSubmitClicked, and unbind clears all of this. The fragment creates the binding through
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView, so each binding lasts for
 * one view.
 */
package ir.obredex.presentation.poi.editdelete.delete;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import ir.obredex.R;
import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RemovePoiFragment_ViewBinding implements Unbinder {

  private RemovePoiFragment target;

  private View causeView;
  private View submitView;

  public RemovePoiFragment_ViewBinding(final RemovePoiFragment target, View source) {
    this.target = target;

    target.appToolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'appToolbar'", AppToolbar.class);
    // The one view found here serves both as the etDeletCause field and as a click source, and
    // castView then checks that it is an EditText.
    causeView = Utils.findRequiredView(source, R.id.et_delet_cause, "field 'etDeletCause' and method 'onDeleteCauseClicked'");
    target.etDeletCause = Utils.castView(causeView, R.id.et_delet_cause, "field 'etDeletCause'", EditText.class);
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a fast
    // double tap runs onDeleteCauseClicked once.
    causeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDeleteCauseClicked();
      }
    });
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    submitView = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClicked'");
    target.btnSubmit = Utils.castView(submitView, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitClicked();
      }
    });
    target.llInputs = Utils.findRequiredView(source, R.id.ll_inputs, "field 'llInputs'");
    target.loadingStateView = Utils.findRequiredViewAsType(source, R.id.loading_state_view, "field 'loadingStateView'", LoadingErrorStateView.class);
  }

  @Override
  public void unbind() {
    RemovePoiFragment target = this.target;
    // Clearing the target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appToolbar = null;
    target.etDeletCause = null;
    target.etDescription = null;
    target.btnSubmit = null;
    target.llInputs = null;
    target.loadingStateView = null;

    causeView.setOnClickListener(null);
    causeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
