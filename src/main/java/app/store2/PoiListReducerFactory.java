/*
 * Produces PoiListReducer objects: get() pulls a dispatcher from the stored provider on each call
 * and newInstance builds a new reducer from it, so none is kept here.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class PoiListReducerFactory implements Factory<PoiListReducer> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public PoiListReducerFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public PoiListReducer get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static PoiListReducerFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new PoiListReducerFactory(storeDispatcherProvider);
  }

  /**
   * Static path for building a reducer from an existing dispatcher.
   */
  public static PoiListReducer newInstance(StoreDispatcher storeDispatcher) {
    return new PoiListReducer(storeDispatcher);
  }
}
