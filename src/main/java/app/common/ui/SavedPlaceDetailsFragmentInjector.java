package app.common.ui;

import app.savedplaces.SavedPlaceCategoriesFragment;

import dagger.android.AndroidInjector;

/**
 * Injects SavedPlaceCategoriesFragment; Builder produces one injector per instance.
 */
public interface SavedPlaceDetailsFragmentInjector extends AndroidInjector<SavedPlaceCategoriesFragment> {
    interface Builder extends AndroidInjector.Factory<SavedPlaceCategoriesFragment> {}
}
