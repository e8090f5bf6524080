/*
 * Supplies SavedPlaceStore objects through Dagger's Factory interface. The two stored providers,
 * for the dispatcher and the SavedPlaceRepository, are read in get and passed to newInstance,
 * which calls the SavedPlaceStore constructor directly.
 */
package app.favorite.sync;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.core.SavedPlaceRepository;
import app.core.StoreDispatcher;

public final class SavedPlaceStoreFactory implements Factory<SavedPlaceStore> {
  private final Provider<StoreDispatcher> contextProvider;
  private final Provider<SavedPlaceRepository> storeProvider;

  public SavedPlaceStoreFactory(Provider<StoreDispatcher> contextProvider,
      Provider<SavedPlaceRepository> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  public static SavedPlaceStoreFactory create(Provider<StoreDispatcher> contextProvider,
      Provider<SavedPlaceRepository> storeProvider) {
    return new SavedPlaceStoreFactory(contextProvider, storeProvider);
  }

  public static SavedPlaceStore newInstance(StoreDispatcher context,
      SavedPlaceRepository store) {
    return new SavedPlaceStore(context, store);
  }

  @Override
  public SavedPlaceStore get() {
    // Nothing is cached here, so every get builds a fresh store from one value per provider.
    return newInstance(contextProvider.get(), storeProvider.get());
  }
}
