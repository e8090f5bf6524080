/*
 * Dagger injector for RemovePoiFragment; Builder is the AndroidInjector.Factory that creates one
 * injector per fragment instance.
 */
package app.common.ui;

import ir.obredex.presentation.poi.editdelete.delete.RemovePoiFragment;

import dagger.android.AndroidInjector;

public interface RemovePoiFragmentInjector extends AndroidInjector<RemovePoiFragment> {
  interface Builder extends AndroidInjector.Factory<RemovePoiFragment> {}
}
