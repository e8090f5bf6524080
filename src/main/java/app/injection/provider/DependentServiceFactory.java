package app.injection.provider;

import C2.e_2;

import Ma.a_2;

import app.core.StoreDispatcher;

public final class DependentServiceFactory implements e_2<MapActionCreator> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public DependentServiceFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  public static DependentServiceFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new DependentServiceFactory(storeDispatcherProvider);
  }

  public static MapActionCreator createService(StoreDispatcher storeDispatcher) {
    return new MapActionCreator(storeDispatcher);
  }

  /**
   * No caching: each call asks the provider for a StoreDispatcher and wraps it in a new
   * MapActionCreator.
   */
  @Override public MapActionCreator get() {
    return createService(storeDispatcherProvider.get());
  }
}
