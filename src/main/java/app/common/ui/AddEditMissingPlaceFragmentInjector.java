/*
 * Dagger member injector for AddEditMissingPlaceFragment; the nested Builder is the
 * AndroidInjector.Factory that creates one injector per fragment instance.
 */
package app.common.ui;

import ir.obredex.presentation.poi.addmissingplace.AddEditMissingPlaceFragment;

import dagger.android.AndroidInjector;

public interface AddEditMissingPlaceFragmentInjector
    extends AndroidInjector<AddEditMissingPlaceFragment> {
  interface Builder extends AndroidInjector.Factory<AddEditMissingPlaceFragment> {}
}
