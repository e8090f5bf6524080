/*
 * Hands out MapFeedbackStore objects: get() pulls a dispatcher from the stored provider on each
 * call and newInstance wraps it in a newly constructed store.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class MapFeedbackStoreFactory implements Factory<MapFeedbackStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public MapFeedbackStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public MapFeedbackStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static MapFeedbackStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new MapFeedbackStoreFactory(storeDispatcherProvider);
  }

  /**
   * Static route to a store when a dispatcher is already available.
   */
  public static MapFeedbackStore newInstance(StoreDispatcher storeDispatcher) {
    return new MapFeedbackStore(storeDispatcher);
  }
}
