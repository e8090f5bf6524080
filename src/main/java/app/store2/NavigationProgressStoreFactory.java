package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds a NavigationProgressStore from the dispatcher alone. Nothing is cached, so every get()
 * call returns a newly constructed store.
 */
public final class NavigationProgressStoreFactory implements e_2<NavigationProgressStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public NavigationProgressStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public NavigationProgressStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static NavigationProgressStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new NavigationProgressStoreFactory(storeDispatcherProvider);
  }

  public static NavigationProgressStore newInstance(StoreDispatcher storeDispatcher) {
    return new NavigationProgressStore(storeDispatcher);
  }
}
