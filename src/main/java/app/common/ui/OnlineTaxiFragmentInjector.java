/*
 * Dagger injector for OnlineTaxiFragment; the nested Builder factory produces one injector per
 * fragment instance.
 */
package app.common.ui;

import ir.obredex.presentation.taxi.OnlineTaxiFragment;

import dagger.android.AndroidInjector;

public interface OnlineTaxiFragmentInjector extends AndroidInjector<OnlineTaxiFragment> {

    interface Builder extends AndroidInjector.Factory<OnlineTaxiFragment> {
    }

}
