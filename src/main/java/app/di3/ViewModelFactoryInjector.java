/*
 * Gives a ReportImageDialogFragment its view model factory by assigning the fragment's factory
 * field directly, replacing any earlier value.
 */
package app.di3;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryInjector {
    public static void injectViewModelFactory(ReportImageDialogFragment paramReportImageDialogFragment, ViewModelProvider.Factory paramViewModelFactory) {
        paramReportImageDialogFragment.factory = paramViewModelFactory;
    }
}
