/*
 * Dagger factory producing a MapActionCreator, a type in this same package, from a StoreDispatcher
 * provider.
 */
package app.injection.provider;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.StoreDispatcher;

public final class DependentServiceFactory implements Factory<MapActionCreator> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public DependentServiceFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  public static DependentServiceFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new DependentServiceFactory(storeDispatcherProvider);
  }

  public static MapActionCreator createService(StoreDispatcher storeDispatcher) {
    return new MapActionCreator(storeDispatcher);
  }

  /**
   * Resolves the dispatcher on each call and builds a new MapActionCreator every time; the factory
   * itself caches nothing.
   */
  @Override public MapActionCreator get() {
    return createService(storeDispatcherProvider.get());
  }
}
