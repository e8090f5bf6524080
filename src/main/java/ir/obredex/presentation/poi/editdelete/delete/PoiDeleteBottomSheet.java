/*
 * Shows the delete causes as a list in a bottom sheet and passes the one the user taps back to the
 * fragment that opened it. The sheet gets its AlertId from the target fragment's ViewModel store,
 * so it reads the same causes LiveData that fragment loads. Each emission of that LiveData redraws
 * the list through showCauses. A tap in PoiDeleteCauseAdapter calls onCauseSelected here, which
 * forwards the cause to the target and closes the sheet. The target fragment and viewModelFactory
 * must both be set before the view is created.
 */
package ir.obredex.presentation.poi.editdelete.delete;

import poiedit.AlertId;

import app.decoration.DrawableDivider;
import app.host.BaseBottomSheetDialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.obredex.R;

import java.util.List;

public class PoiDeleteBottomSheet extends BaseBottomSheetDialogFragment implements PoiDeleteCauseAdapter.OnCauseSelectedListener {

  public static String TAG = "PoiDeleteBottomSheet";
  PoiDeleteCauseAdapter causeAdapter;
  @BindView(R.id.rvDelete)
  RecyclerView rvDelete;
  ViewModelProvider.Factory viewModelFactory;
  Unbinder unbinder;
  AlertId viewModel;

  public static PoiDeleteBottomSheet newInstance() {
    return new PoiDeleteBottomSheet();
  }

  /**
   * Runs on every causes emission. The decoration count check adds the divider only once, so
   * repeated emissions don't stack dividers. The layout manager and adapter are simply set again
   * each time.
   */
  private void showCauses(List<String> causes) {
    causeAdapter.setCauses(causes);
    if (rvDelete.getItemDecorationCount() == 0) {
      rvDelete.addItemDecoration(
          new DrawableDivider(getContext(), getResources().getDrawable(R.drawable.black_army), 24f,
              24f));
    }
    rvDelete.setLayoutManager(new LinearLayoutManager(getContext()));
    rvDelete.setAdapter(causeAdapter);
  }

  @Override
  public void onCauseSelected(String cause) {
    // Forward the chosen cause to the fragment that opened this sheet
    if (getTargetFragment() instanceof PoiDeleteCauseAdapter.OnCauseSelectedListener) {
      ((PoiDeleteCauseAdapter.OnCauseSelectedListener) getTargetFragment()).onCauseSelected(cause);
    }
    // The sheet closes even when the target doesn't implement the listener, and in that case the
    // choice goes nowhere.
    dismiss();
  }

  @OnClick(R.id.close_dialog)
  void closeDialog() {
    dismiss();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = LayoutInflater.from(getContext())
        .inflate(R.layout.bottom_sheet_poi_delete, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view model is shared with the target fragment
    viewModel = ViewModelProviders
        .of(getTargetFragment(), viewModelFactory)
        .get(AlertId.class);
    // The adapter is created before observing because LiveData can deliver the current causes
    // value as soon as the observer becomes active, and showCauses uses the adapter.
    causeAdapter = new PoiDeleteCauseAdapter(this);
    viewModel.causes.observe(this, this::showCauses);
  }
}
