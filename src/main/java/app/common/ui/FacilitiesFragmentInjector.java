/*
 * Dagger injector for FacilitiesFragment; its nested Builder factory produces an injector per
 * fragment instance.
 */
package app.common.ui;

import app.poi.facilities.FacilitiesFragment;

import dagger.android.AndroidInjector;

public interface FacilitiesFragmentInjector extends AndroidInjector<FacilitiesFragment> {
    interface Builder extends AndroidInjector.Factory<FacilitiesFragment> {}
}
