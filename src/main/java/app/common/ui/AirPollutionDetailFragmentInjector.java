/*
 * Dagger injector for AirPollutionDetailFragment; Builder, an AndroidInjector.Factory, creates an
 * injector bound to one fragment instance.
 */
package app.common.ui;

import airpollution.detail.AirPollutionDetailFragment;

import dagger.android.AndroidInjector;

public interface AirPollutionDetailFragmentInjector extends AndroidInjector<AirPollutionDetailFragment> {
    interface Builder extends AndroidInjector.Factory<AirPollutionDetailFragment> {}
}
