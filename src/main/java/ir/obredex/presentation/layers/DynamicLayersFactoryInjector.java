/*
 * Assigns the view model factory to the bottom sheet's package-visible field. It must run before
 * the dialog's onCreate, which reads the field.
 */
package ir.obredex.presentation.layers;

import androidx.lifecycle.ViewModelProvider;

public final class DynamicLayersFactoryInjector {
    public static void injectViewModelFactory(DynamicLayersBottomSheetDialog dynamicLayersBottomSheetDialog, ViewModelProvider.Factory factory) {
        dynamicLayersBottomSheetDialog.viewModelFactory = factory;
    }
}
