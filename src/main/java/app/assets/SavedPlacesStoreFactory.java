package app.assets;

import C2.e_2;

import app.preferences.GeneralPreferences;

/**
 * Each get() asks all three providers again and builds a fresh SavedPlacesStore. This factory
 * caches nothing.
 */
public final class SavedPlacesStoreFactory implements e_2<SavedPlacesStore> {
  private final Ma.a_2<GeneralPreferences> preferencesProvider;

  private final Ma.a_2<SavedPlacesListener> placesCacheProvider;

  private final Ma.a_2<StyleAssetLoader> fileCacheProvider;

  public SavedPlacesStoreFactory(Ma.a_2<GeneralPreferences> preferencesProvider,
      Ma.a_2<SavedPlacesListener> placesCacheProvider,
      Ma.a_2<StyleAssetLoader> fileCacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.placesCacheProvider = placesCacheProvider;
    this.fileCacheProvider = fileCacheProvider;
  }

  public static SavedPlacesStoreFactory create(
      Ma.a_2<GeneralPreferences> preferencesProvider,
      Ma.a_2<SavedPlacesListener> placesCacheProvider,
      Ma.a_2<StyleAssetLoader> fileCacheProvider) {
    return
        new SavedPlacesStoreFactory(preferencesProvider, placesCacheProvider, fileCacheProvider);
  }

  /**
   * Builds a store directly from ready instances, with no providers involved.
   */
  public static SavedPlacesStore newInstance(GeneralPreferences preferences,
      SavedPlacesListener placesCache, StyleAssetLoader fileCache) {
    return new SavedPlacesStore(preferences, placesCache, fileCache);
  }

  @Override
  public SavedPlacesStore get() {
    return newInstance(preferencesProvider.get(), placesCacheProvider.get(), fileCacheProvider.get());
  }
}
