/*
 * Dagger factory for SavedPlacesStore that resolves the preferences, the places listener and the
 * style asset loader from three providers and passes them to the store's constructor in that
 * order. The static create and newInstance methods let callers build the factory or the store
 * directly without going through get().
 */
package app.assets;

import dagger.internal.Factory;

import app.preferences.GeneralPreferences;

public final class SavedPlacesStoreFactory implements Factory<SavedPlacesStore> {
  private final javax.inject.Provider<GeneralPreferences> preferencesProvider;

  private final javax.inject.Provider<SavedPlacesListener> placesCacheProvider;

  private final javax.inject.Provider<StyleAssetLoader> fileCacheProvider;

  public SavedPlacesStoreFactory(javax.inject.Provider<GeneralPreferences> preferencesProvider,
      javax.inject.Provider<SavedPlacesListener> placesCacheProvider,
      javax.inject.Provider<StyleAssetLoader> fileCacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.placesCacheProvider = placesCacheProvider;
    this.fileCacheProvider = fileCacheProvider;
  }

  public static SavedPlacesStoreFactory create(
      javax.inject.Provider<GeneralPreferences> preferencesProvider,
      javax.inject.Provider<SavedPlacesListener> placesCacheProvider,
      javax.inject.Provider<StyleAssetLoader> fileCacheProvider) {
    return
        new SavedPlacesStoreFactory(preferencesProvider, placesCacheProvider, fileCacheProvider);
  }

  public static SavedPlacesStore newInstance(GeneralPreferences preferences,
      SavedPlacesListener placesCache, StyleAssetLoader fileCache) {
    return new SavedPlacesStore(preferences, placesCache, fileCache);
  }

  @Override
  public SavedPlacesStore get() {
    // Each call asks all three providers again and constructs a new store, so the factory caches
    // nothing.
    return newInstance(preferencesProvider.get(), placesCacheProvider.get(), fileCacheProvider.get());
  }
}
