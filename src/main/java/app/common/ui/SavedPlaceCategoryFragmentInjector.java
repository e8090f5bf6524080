/*
 * Dagger injector for SavedPlaceCategoryFragment; the nested Builder is the
 * AndroidInjector.Factory creating one injector for each fragment instance.
 */
package app.common.ui;

import app.favorites.SavedPlaceCategoryFragment;

import dagger.android.AndroidInjector;

public interface SavedPlaceCategoryFragmentInjector extends AndroidInjector<SavedPlaceCategoryFragment> {
    interface Builder extends AndroidInjector.Factory<SavedPlaceCategoryFragment> {}
}
