/*
 * Produces SavedPlaceState objects for Dagger from a dispatcher provider and a
 * SavedPlaceRepository provider. get resolves both providers and passes the values to newInstance,
 * which runs the constructor, while create merely wraps this factory's constructor.
 */
package app.favorite.sync;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.core.SavedPlaceRepository;
import app.core.StoreDispatcher;

public final class SavedPlaceStateFactory implements Factory<SavedPlaceState> {
  private final Provider<StoreDispatcher> contextProvider;
  private final Provider<SavedPlaceRepository> sourceProvider;

  public SavedPlaceStateFactory(
      Provider<StoreDispatcher> contextProvider, Provider<SavedPlaceRepository> sourceProvider) {
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
  }

  public static SavedPlaceStateFactory create(
      Provider<StoreDispatcher> contextProvider,
      Provider<SavedPlaceRepository> sourceProvider) {
    return new SavedPlaceStateFactory(contextProvider, sourceProvider);
  }

  public static SavedPlaceState newInstance(StoreDispatcher context,
      SavedPlaceRepository source) {
    return new SavedPlaceState(context, source);
  }

  @Override
  public SavedPlaceState get() {
    // Each call resolves both providers in argument order and returns a new SavedPlaceState.
    return newInstance(contextProvider.get(), sourceProvider.get());
  }
}
