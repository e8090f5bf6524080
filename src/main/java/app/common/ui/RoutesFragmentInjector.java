/*
 * Dagger injector for the app.pt.routes RoutesFragment; its Builder factory makes one per
 * fragment.
 */
package app.common.ui;

import app.pt.routes.RoutesFragment;

import dagger.android.AndroidInjector;

public interface RoutesFragmentInjector extends AndroidInjector<RoutesFragment> {
    interface Builder extends AndroidInjector.Factory<RoutesFragment> {}
}
