/*
 * Creates PoiQuestionReducer objects; each get() asks the held provider for a dispatcher and
 * newInstance constructs a separate reducer around it.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class PoiQuestionReducerFactory implements Factory<PoiQuestionReducer> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public PoiQuestionReducerFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public PoiQuestionReducer get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static PoiQuestionReducerFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new PoiQuestionReducerFactory(storeDispatcherProvider);
  }

  /**
   * Usable without a factory instance when a dispatcher is already at hand.
   */
  public static PoiQuestionReducer newInstance(StoreDispatcher storeDispatcher) {
    return new PoiQuestionReducer(storeDispatcher);
  }
}
