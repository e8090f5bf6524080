/*
 * Dagger injector for SavedPlacesFragment; its Builder factory produces one injector for each
 * fragment instance.
 */
package app.common.ui;

import app.savedplaces.SavedPlacesFragment;

import dagger.android.AndroidInjector;

public interface SavedPlacesFragmentInjector extends AndroidInjector<SavedPlacesFragment> {
    interface Builder extends AndroidInjector.Factory<SavedPlacesFragment> {}
}
