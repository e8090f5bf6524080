/*
 * Dagger member injector for FavoritesFragment; Builder is the factory creating one per fragment.
 */
package app.common.ui;

import app.favorites.FavoritesFragment;

import dagger.android.AndroidInjector;

public interface FavoritesFragmentInjector extends AndroidInjector<FavoritesFragment> {
    interface Builder extends AndroidInjector.Factory<FavoritesFragment> {}
}
