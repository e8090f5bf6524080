/*
 * Dagger injector for PtNavigationFragment; the Builder factory creates an injector bound to each
 * fragment instance.
 */
package app.common.ui;

import pt.navigation.PtNavigationFragment;

import dagger.android.AndroidInjector;

public interface PtNavigationFragmentInjector extends AndroidInjector<PtNavigationFragment> {
    interface Builder extends AndroidInjector.Factory<PtNavigationFragment> {}
}
