package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds a PoiListReducer from the dispatcher alone. Each get() call yields a separate reducer
 * object.
 */
public final class PoiListReducerFactory implements e_2<PoiListReducer> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public PoiListReducerFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public PoiListReducer get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static PoiListReducerFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new PoiListReducerFactory(storeDispatcherProvider);
  }

  public static PoiListReducer newInstance(StoreDispatcher storeDispatcher) {
    return new PoiListReducer(storeDispatcher);
  }
}
