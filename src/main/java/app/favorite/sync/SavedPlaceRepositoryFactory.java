/*
 * Creates SavedPlaceRepositoryImpl objects for Dagger from a dispatcher provider and a
 * SavedPlaceRepository provider. get reads both providers once and passes the values to
 * newInstance, which calls the constructor. create only wraps the constructor.
 */
package app.favorite.sync;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.core.SavedPlaceRepository;
import app.core.StoreDispatcher;

public final class SavedPlaceRepositoryFactory implements Factory<SavedPlaceRepositoryImpl> {
  private final Provider<StoreDispatcher> contextProvider;
  private final Provider<SavedPlaceRepository> repositoryProvider;

  public SavedPlaceRepositoryFactory(Provider<StoreDispatcher> contextProvider,
      Provider<SavedPlaceRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SavedPlaceRepositoryFactory create(
      Provider<StoreDispatcher> contextProvider,
      Provider<SavedPlaceRepository> repositoryProvider) {
    return new SavedPlaceRepositoryFactory(contextProvider, repositoryProvider);
  }

  public static SavedPlaceRepositoryImpl newInstance(StoreDispatcher context,
      SavedPlaceRepository repository) {
    // The implementation receives a SavedPlaceRepository as its second argument. The result type
    // of this factory is the Impl class, not that interface.
    return new SavedPlaceRepositoryImpl(context, repository);
  }

  @Override
  public SavedPlaceRepositoryImpl get() {
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }
}
