/*
 * Dagger member injector for NavigationSearchFragment; the nested Builder is the
 * AndroidInjector.Factory creating one injector per fragment instance.
 */
package app.common.ui;

import app.navigation.recent.NavigationSearchFragment;

import dagger.android.AndroidInjector;

public interface NavigationSearchFragmentInjector extends AndroidInjector<NavigationSearchFragment> {
    interface Builder extends AndroidInjector.Factory<NavigationSearchFragment> {}
}
