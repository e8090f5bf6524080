/*
 * Builds SavedPlacesSyncActor instances for Dagger's Factory interface from a dispatcher, a
 * SyncRepository and a ScopeProvider. get takes one value from each provider and passes them, in
 * that order, to newInstance, which calls the actor's constructor. create is a static wrapper
 * around this class's constructor.
 */
package app.favorite.sync;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.core.StoreDispatcher;
import app.core.SyncRepository;
import app.dispatch.ScopeProvider;

public final class SavedPlaceSelectionFactory implements Factory<SavedPlacesSyncActor> {
  private final Provider<StoreDispatcher> contextProvider;
  private final Provider<SyncRepository> storeProvider;
  private final Provider<ScopeProvider> locationProvider;

  public SavedPlaceSelectionFactory(Provider<StoreDispatcher> contextProvider,
      Provider<SyncRepository> storeProvider, Provider<ScopeProvider> locationProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.locationProvider = locationProvider;
  }

  public static SavedPlaceSelectionFactory create(
      Provider<StoreDispatcher> contextProvider, Provider<SyncRepository> storeProvider,
      Provider<ScopeProvider> locationProvider) {
    return new SavedPlaceSelectionFactory(contextProvider, storeProvider, locationProvider);
  }

  public static SavedPlacesSyncActor newInstance(StoreDispatcher context,
      SyncRepository store, ScopeProvider location) {
    return new SavedPlacesSyncActor(context, store, location);
  }

  @Override
  public SavedPlacesSyncActor get() {
    // The three providers are called left to right on each get, and a new actor is constructed
    // every time.
    return newInstance(contextProvider.get(), storeProvider.get(), locationProvider.get());
  }
}
