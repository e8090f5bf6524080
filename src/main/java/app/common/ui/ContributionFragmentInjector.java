/*
 * Dagger member injector for ContributionFragment; Builder, an AndroidInjector.Factory, makes one
 * injector per fragment instance.
 */
package app.common.ui;

import app.contribute.ContributionFragment;

import dagger.android.AndroidInjector;

public interface ContributionFragmentInjector extends AndroidInjector<ContributionFragment> {
    interface Builder extends AndroidInjector.Factory<ContributionFragment> {}
}
