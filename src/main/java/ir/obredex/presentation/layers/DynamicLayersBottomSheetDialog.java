/*
 * Shows a bottom sheet that lists map types and toggleable layers in a six-column grid, backed by
 * LayersViewModel. The view model is created in onCreate from an injected factory, so
 * viewModelFactory must be set before then. Views are bound in onCreateView and released in
 * onDestroyView. onViewCreated builds the adapter, asks the view model to refresh, and observes
 * the layer list, loading flag, error text, dismiss flag and toast text for the lifetime of the
 * view. Taps on layers and map types come back through the LayersListener callbacks and are passed
 * to the view model.
 */
package ir.obredex.presentation.layers;

import app.host.BaseBottomSheetDialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.toast.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import ir.obredex.R;
import ir.obredex.boom.util.RtlGridLayoutManager;

import java.util.List;

import items.DynamicLayerItem;
import items.LayerItem;
import items.MapRepresentationItem;

public class DynamicLayersBottomSheetDialog extends BaseBottomSheetDialogFragment implements
    LayersAdapter.LayersListener {

  LayersAdapter adapter;
  GridLayoutManager layoutManager;
  /**
   * Assigned from outside by DynamicLayersFactoryInjector. onCreate hands it to
   * ViewModelProviders, so it must be set before onCreate runs.
   */
  ViewModelProvider.Factory viewModelFactory;
  private LayersViewModel viewModel;
  @BindView(R.id.btn_try_again)
  MaterialButton btnTryAgain;
  @BindView(R.id.ll_error)
  View llError;
  @BindView(R.id.pb_loading_2)
  View pbLoading;
  @BindView(R.id.rv_layers)
  RecyclerView rvLayers;
  @BindView(R.id.tv_error)
  TextView tvError;
  Unbinder unbinder;

  /**
   * Dismisses only on a true value and ignores a false one. The Boolean is unboxed, so a null
   * value would throw.
   */
  private void onDismissRequested(Boolean dismiss) {
    if (dismiss) {
      dismissSheet();
    }
  }

  public static DynamicLayersBottomSheetDialog newInstance() {
    return new DynamicLayersBottomSheetDialog();
  }

  /**
   * Hides the error panel whenever a list arrives, then lets the adapter diff the list against its
   * current items.
   */
  private void showLayers(List<LayerItem> list) {
    llError.setVisibility(View.GONE);
    adapter.setItems(list);
  }

  /**
   * The error panel stays visible until the next layer list reaches showLayers.
   */
  private void showError(String message) {
    llError.setVisibility(View.VISIBLE);
    tvError.setText(message);
  }

  private void showLoading(Boolean loading) {
    pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  private void showToast(String message) {
    ToastUtils.show(requireContext(), message);
  }

  @Override
  public void onLayerToggled(DynamicLayerItem dynamicLayerItem) {
    viewModel.toggleLayer(dynamicLayerItem);
  }

  @OnClick({R.id.close_button})
  void onCloseClicked() {
    dismissSheet();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The view model is scoped to this fragment, so the same instance outlives view recreation
    // while the fragment lives.
    viewModel = ViewModelProviders.of(this, viewModelFactory)
        .get(LayersViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View inflate = layoutInflater.inflate(R.layout.fragment_layers, viewGroup, false);
    unbinder = ButterKnife.bind(this, inflate);
    return inflate;
  }

  @Override
  public void onDestroyView() {
    // Detaches the adapter before unbinding, while the view fields are still set, so the
    // RecyclerView can drop its holders.
    rvLayers.setAdapter(null);
    unbinder.unbind();
    super.onDestroyView();
  }

  @OnClick({R.id.btn_try_again})
  void onTryAgainClicked() {
    viewModel.refresh();
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    adapter = new LayersAdapter();
    adapter.setListener(this);
    rvLayers.setAdapter(adapter);
    // Uses six spans per row. getSpanSize returns 6 for header and map-type rows, which fill a
    // row, and 2 for each dynamic layer, so three layer tiles share a row.
    RtlGridLayoutManager rtlGridLayoutManager = new RtlGridLayoutManager(getContext(), 6);
    layoutManager = rtlGridLayoutManager;
    rvLayers.setLayoutManager(rtlGridLayoutManager);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        return DynamicLayersBottomSheetDialog.this.adapter.getSpanSize(position);
      }
    });
    // refresh is called before the observers are attached. A value the LiveData already holds is
    // still delivered once observation starts.
    viewModel.refresh();
    // Every observer is tied to the view lifecycle, so it stops at onDestroyView and is added
    // again if the view is recreated.
    viewModel.getLayers().observe(getViewLifecycleOwner(), list -> showLayers(list));
    viewModel.getLoading().observe(getViewLifecycleOwner(),
        loading -> showLoading(loading));
    viewModel.getErrorMessage().observe(getViewLifecycleOwner(), message -> showError(message));
    viewModel.getDismissEvent().observe(getViewLifecycleOwner(),
        dismiss -> onDismissRequested(dismiss));
    viewModel.getToastMessage().observe(getViewLifecycleOwner(), message -> showToast(message));
  }

  @Override
  public void onMapRepresentationSelected(MapRepresentationItem mapRepresentationItem) {
    viewModel.selectMapRepresentation(mapRepresentationItem);
  }
}
