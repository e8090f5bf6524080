/*
 * Static setters that write RemovePoiFragment's package-private viewModelFactory and viewModel
 * fields. The factory has to be in place before onViewCreated, which also replaces any view model
 * set here.
 */
package ir.obredex.presentation.poi.editdelete.delete;

import poiedit.AlertId;

import androidx.lifecycle.ViewModelProvider;

public final class RemovePoiFragmentInjector {

    public static void setViewModelFactory(final RemovePoiFragment objectToInject, final ViewModelProvider.Factory viewModelFactory) {
        objectToInject.viewModelFactory = viewModelFactory;
    }

    public static void setViewModel(final RemovePoiFragment objectToInject, final AlertId viewModel) {
        objectToInject.viewModel = viewModel;
    }
}
