/*
 * Dagger injector for ContributionsFragment; the nested Builder factory produces one injector per
 * fragment instance.
 */
package app.common.ui;

import app.contribute2.ContributionsFragment;

import dagger.android.AndroidInjector;

public interface ContributionsFragmentInjector extends AndroidInjector<ContributionsFragment> {
    interface Builder extends AndroidInjector.Factory<ContributionsFragment> {}
}
