/*
 * Dagger injector for ContributeMoreFragment; the Builder factory yields an injector tied to one
 * fragment instance.
 */
package app.common.ui;

import contribute2.ContributeMoreFragment;

import dagger.android.AndroidInjector;

public interface ContributeMoreFragmentInjector extends AndroidInjector<ContributeMoreFragment> {
    interface Builder extends AndroidInjector.Factory<ContributeMoreFragment> {}
}
