/*
 * Dagger member injector for SavedPlaceDetailsFragment; Builder, an AndroidInjector.Factory,
 * creates an injector bound to each fragment instance.
 */
package app.common.ui;

import app.savedplaces.SavedPlaceDetailsFragment;

import dagger.android.AndroidInjector;

public interface SavedPlaceDetailsFragmentInjector extends AndroidInjector<SavedPlaceDetailsFragment> {
    interface Builder extends AndroidInjector.Factory<SavedPlaceDetailsFragment> {}
}
