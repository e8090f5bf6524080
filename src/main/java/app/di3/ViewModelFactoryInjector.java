package app.di3;

import androidx.lifecycle.T_2;

public final class ViewModelFactoryInjector {
    /**
     * Writes the field directly; it must run before the fragment reads viewModelFactory.
     */
    public static void injectViewModelFactory(ReportImageDialogFragment paramReportImageDialogFragment, T_2.b_2 paramViewModelFactory) {
        paramReportImageDialogFragment.viewModelFactory = paramViewModelFactory;
    }
}
