/*
 * Dagger injector for PoiDeleteBottomSheet; its Builder is the AndroidInjector.Factory creating
 * one injector for each sheet instance.
 */
package app.common.ui;

import ir.obredex.presentation.poi.editdelete.delete.PoiDeleteBottomSheet;

import dagger.android.AndroidInjector;

public interface PoiDeleteBottomSheetInjector extends AndroidInjector<PoiDeleteBottomSheet> {
  interface Builder extends AndroidInjector.Factory<PoiDeleteBottomSheet> {}
}
