/*
 * Static setters that write the sheet's package-private viewModelFactory and viewModel fields. The
 * factory must be set before onViewCreated reads it, and onViewCreated replaces any view model set
 * here.
 */
package ir.obredex.presentation.poi.editdelete.delete;

import poiedit.AlertId;

import androidx.lifecycle.ViewModelProvider;

public final class PoiDeleteBottomSheetInjector {

    public static void setViewModelFactory(final PoiDeleteBottomSheet objectToInject, final ViewModelProvider.Factory viewModelFactory) {
        objectToInject.viewModelFactory = viewModelFactory;
    }

    public static void setViewModel(final PoiDeleteBottomSheet objectToInject, final AlertId viewModel) {
        objectToInject.viewModel = viewModel;
    }
}
