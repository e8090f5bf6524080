/*
 * Dagger injector for DynamicLayersBottomSheetDialog; the nested Builder is the
 * AndroidInjector.Factory that creates one injector per dialog instance.
 */
package app.common.ui;

import ir.obredex.presentation.layers.DynamicLayersBottomSheetDialog;

import dagger.android.AndroidInjector;

public interface DynamicLayersBottomSheetInjector
    extends AndroidInjector<DynamicLayersBottomSheetDialog> {
  interface Builder extends AndroidInjector.Factory<DynamicLayersBottomSheetDialog> {}
}
