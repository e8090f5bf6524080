/*
 * Produces ExploreSearchStore objects: get() fetches a dispatcher from the provider given at
 * construction and newInstance builds a new store around it, so every call returns a distinct
 * object.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class ExploreSearchStoreFactory implements Factory<ExploreSearchStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public ExploreSearchStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public ExploreSearchStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static ExploreSearchStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new ExploreSearchStoreFactory(storeDispatcherProvider);
  }

  /**
   * Static so a store can be built from a dispatcher without this factory.
   */
  public static ExploreSearchStore newInstance(StoreDispatcher storeDispatcher) {
    return new ExploreSearchStore(storeDispatcher);
  }
}
