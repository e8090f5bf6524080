package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds a MapFeedbackStore from the dispatcher alone. Each get() call constructs a distinct store
 * instance.
 */
public final class MapFeedbackStoreFactory implements e_2<MapFeedbackStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public MapFeedbackStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public MapFeedbackStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static MapFeedbackStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new MapFeedbackStoreFactory(storeDispatcherProvider);
  }

  public static MapFeedbackStore newInstance(StoreDispatcher storeDispatcher) {
    return new MapFeedbackStore(storeDispatcher);
  }
}
