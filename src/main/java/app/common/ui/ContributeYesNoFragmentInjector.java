/*
 * Dagger injector for ContributeYesNoFragment; its Builder factory creates an injector for each
 * fragment instance.
 */
package app.common.ui;

import app.contribute2.ContributeYesNoFragment;

import dagger.android.AndroidInjector;

public interface ContributeYesNoFragmentInjector extends AndroidInjector<ContributeYesNoFragment> {
    interface Builder extends AndroidInjector.Factory<ContributeYesNoFragment> {}
}
