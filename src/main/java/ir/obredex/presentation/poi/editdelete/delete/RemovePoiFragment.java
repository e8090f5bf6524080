/*
 * Screen for removing a point of interest. It asks AlertId for the delete causes and reveals the
 * inputs once they arrive. The user picks a cause in PoiDeleteBottomSheet, and the submit button
 * sends the cause and description through removePoi. The view model is scoped to this fragment,
 * and the bottom sheet reaches the same instance through its target fragment, so one load of
 * causes feeds both. The loading, error and deleteSuccess LiveData drive the LoadingErrorStateView
 * states and the toasts. viewModelFactory must be injected before onViewCreated.
 */
package ir.obredex.presentation.poi.editdelete.delete;

import poiedit.AlertId;

import app.host.BaseFragment;
import app.main.AppUtils;
import app.ui.toast.ToastUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.obredex.R;
import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;

import java.util.List;

public class RemovePoiFragment extends BaseFragment implements PoiDeleteCauseAdapter.OnCauseSelectedListener {

  public static String TAG = "RemovePoiFragment";
  private int requestCode = 1313;
  ViewModelProvider.Factory viewModelFactory;
  Unbinder unbinder;
  AlertId viewModel;
  @BindView(R.id.app_toolbar)
  AppToolbar appToolbar;
  @BindView(R.id.et_delet_cause)
  EditText etDeletCause;
  @BindView(R.id.et_description)
  EditText etDescription;
  @BindView(R.id.btn_submit)
  Button btnSubmit;
  @BindView(R.id.ll_inputs)
  View llInputs;
  @BindView(R.id.loading_state_view)
  LoadingErrorStateView loadingStateView;

  /**
   * Retry path from the state view: sets state 0 again and asks for the causes once more.
   */
  private void reload() {
    showLoading();
    viewModel.requestDeleteCauses();
  }

  private void showLoading() {
    loadingStateView.setState(0);
  }

  private void hideKeyboardAndGoBack(View view) {
    AppUtils.hideKeyboardForView(etDeletCause);
    requireActivity().onBackPressed();
  }

  /**
   * The list itself isn't used here because the bottom sheet shows it. This only makes the inputs
   * and the submit button visible.
   */
  private void showForm(List<String> causes) {
    showContent();
    llInputs.setVisibility(View.VISIBLE);
    btnSubmit.setVisibility(View.VISIBLE);
  }

  private void showError(String error) {
    showContent();
    ToastUtils.showStyledToast(requireContext(), error, true, Toast.LENGTH_SHORT);
  }

  private void showDeleteSuccess(Boolean success) {
    if (success) {
      ToastUtils.showResource(requireContext(), R.string.alert_remove_msg, false, Toast.LENGTH_SHORT);
    }
  }

  private void showContent() {
    loadingStateView.setState(3);
  }

  /**
   * A false value sets state 3, the same state showContent uses.
   */
  private void setLoading(boolean isLoading) {
    if (isLoading) {
      loadingStateView.setState(2);
    } else {
      loadingStateView.setState(3);
    }
  }

  private void setupToolbar() {
    AppUtils.hideKeyboardForView(etDescription);
    appToolbar.setOnRightButtonClickListener(this::hideKeyboardAndGoBack);
  }

  @Override
  public void onCauseSelected(String cause) {
    etDeletCause.setText(cause);
    // The first picked cause enables the submit button. Later picks only replace the text.
    if (!btnSubmit.isEnabled()) {
      btnSubmit.setEnabled(true);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_report_poi, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @OnClick(R.id.et_delet_cause)
  void onDeleteCauseClicked() {
    PoiDeleteBottomSheet bottomSheet;
    // Reuse an existing sheet, but don't show it twice
    if (getFragmentManager().findFragmentByTag(PoiDeleteBottomSheet.TAG) != null) {
      bottomSheet = (PoiDeleteBottomSheet) getFragmentManager().findFragmentByTag(PoiDeleteBottomSheet.TAG);
      if (bottomSheet.isAdded()) {
        return;
      }
    } else {
      bottomSheet = PoiDeleteBottomSheet.newInstance();
    }
    // The target must be set before show, because the sheet reads it in onViewCreated to find the
    // shared view model and to return the pick.
    bottomSheet.setTargetFragment(RemovePoiFragment.this, this.requestCode);
    bottomSheet.show(getFragmentManager(), PoiDeleteBottomSheet.TAG);
  }

  @Override
  public void onDestroyView() {
    unbinder.unbind();
    super.onDestroyView();
  }

  @OnClick(R.id.btn_submit)
  void onSubmitClicked() {
    showLoading();
    AppUtils.hideKeyboardForView(etDescription);
    // The raw text of both fields is sent with no check here. The result comes back through the
    // loading, error and deleteSuccess observers.
    viewModel.removePoi(etDeletCause.getText().toString(), etDescription.getText().toString());
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewModel = ViewModelProviders.of(RemovePoiFragment.this, viewModelFactory)
        .get(AlertId.class);
    loadingStateView.setRetryListener(this::reload);
    // These observers use the view lifecycle owner, so they are dropped when the view is destroyed
    // and registered again when it is recreated. The causes are requested again each time.
    viewModel.causes.observe(getViewLifecycleOwner(), this::showForm);
    viewModel.loading.observe(getViewLifecycleOwner(), this::setLoading);
    viewModel.deleteSuccess.observe(getViewLifecycleOwner(), this::showDeleteSuccess);
    viewModel.error.observe(getViewLifecycleOwner(), this::showError);
    viewModel.requestDeleteCauses();
    setupToolbar();
  }
}
