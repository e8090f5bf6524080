/*
 * Builds SavedPlaceData objects for Dagger's Factory interface from three injected providers. The
 * static create only wraps the constructor, and get pulls one value from each provider and hands
 * them to newInstance, which calls the SavedPlaceData constructor directly. newInstance can also
 * be called on its own with ready-made objects, skipping the providers.
 */
package app.favorite.sync;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.core.SavedPlaceRepository;
import app.core.SavedPlaceSearchRepository;
import app.core.StoreDispatcher;

public final class SavedPlaceDataFactory implements Factory<SavedPlaceData> {
  private final Provider<StoreDispatcher> contextProvider;
  private final Provider<SavedPlaceRepository> storeProvider;
  private final Provider<SavedPlaceSearchRepository> navigatorProvider;

  public SavedPlaceDataFactory(Provider<StoreDispatcher> contextProvider,
      Provider<SavedPlaceRepository> storeProvider,
      Provider<SavedPlaceSearchRepository> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static SavedPlaceDataFactory create(Provider<StoreDispatcher> contextProvider,
      Provider<SavedPlaceRepository> storeProvider,
      Provider<SavedPlaceSearchRepository> navigatorProvider) {
    return new SavedPlaceDataFactory(contextProvider, storeProvider, navigatorProvider);
  }

  public static SavedPlaceData newInstance(StoreDispatcher context,
      SavedPlaceRepository store, SavedPlaceSearchRepository navigator) {
    return new SavedPlaceData(context, store, navigator);
  }

  @Override
  public SavedPlaceData get() {
    // Each call asks every provider once, in argument order, and builds a new SavedPlaceData.
    // Whether its parts are shared between calls depends on how the providers are bound.
    return newInstance(contextProvider.get(), storeProvider.get(), navigatorProvider.get());
  }
}
