package app.common.ui;

import app.savedplaces.SavedPlaceBottomSheet;

import dagger.android.AndroidInjector;

/**
 * Injector for SavedPlaceBottomSheet; Builder creates one per sheet instance.
 */
public interface SavedPlaceBottomSheetInjector extends AndroidInjector<SavedPlaceBottomSheet> {
    interface Builder extends AndroidInjector.Factory<SavedPlaceBottomSheet> {}
}
