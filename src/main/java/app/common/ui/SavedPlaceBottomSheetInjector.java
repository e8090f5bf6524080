package app.common.ui;

import app.savedplaces.SavedPlaceOptionsBottomSheet;

import dagger.android.AndroidInjector;

/**
 * Injector for SavedPlaceOptionsBottomSheet; Builder creates one per sheet instance.
 */
public interface SavedPlaceBottomSheetInjector extends AndroidInjector<SavedPlaceOptionsBottomSheet> {
    interface Builder extends AndroidInjector.Factory<SavedPlaceOptionsBottomSheet> {}
}
