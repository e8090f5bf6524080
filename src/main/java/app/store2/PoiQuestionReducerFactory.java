package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds a PoiQuestionReducer from the dispatcher alone. Each get() call produces a distinct
 * reducer object.
 */
public final class PoiQuestionReducerFactory implements e_2<PoiQuestionReducer> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public PoiQuestionReducerFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public PoiQuestionReducer get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static PoiQuestionReducerFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new PoiQuestionReducerFactory(storeDispatcherProvider);
  }

  public static PoiQuestionReducer newInstance(StoreDispatcher storeDispatcher) {
    return new PoiQuestionReducer(storeDispatcher);
  }
}
