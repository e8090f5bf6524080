package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds a RouteProgressStore from the dispatcher alone. Every get() returns a newly constructed
 * store, never a reused one.
 */
public final class RouteProgressStoreFactory implements e_2<RouteProgressStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public RouteProgressStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public RouteProgressStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static RouteProgressStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new RouteProgressStoreFactory(storeDispatcherProvider);
  }

  public static RouteProgressStore newInstance(StoreDispatcher storeDispatcher) {
    return new RouteProgressStore(storeDispatcher);
  }
}
