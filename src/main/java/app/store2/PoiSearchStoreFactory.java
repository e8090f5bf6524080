/*
 * Produces SearchPoiStore objects, a type whose name orders its words differently from this
 * factory's; get() resolves the dispatcher provider and newInstance wraps the value in a new
 * store.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class PoiSearchStoreFactory implements Factory<SearchPoiStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public PoiSearchStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public SearchPoiStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static PoiSearchStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new PoiSearchStoreFactory(storeDispatcherProvider);
  }

  /**
   * Static path to a store from an existing dispatcher.
   */
  public static SearchPoiStore newInstance(StoreDispatcher storeDispatcher) {
    return new SearchPoiStore(storeDispatcher);
  }
}
