/*
 * Dagger factory for AlternativeRoutesReducer: get() resolves the StoreDispatcher provider and
 * passes the dispatcher to the static provideInstance, which builds a new reducer each time.
 */
package app.appstate;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class ControllerFactory implements Factory<AlternativeRoutesReducer> {
  /**
   * Resolved lazily, again on every get() call.
   */
  private final Provider<StoreDispatcher> provider;

  public ControllerFactory(Provider<StoreDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public AlternativeRoutesReducer get() {
    return provideInstance(provider.get());
  }

  public static ControllerFactory create(Provider<StoreDispatcher> provider) {
    return new ControllerFactory(provider);
  }

  public static AlternativeRoutesReducer provideInstance(StoreDispatcher dispatcher) {
    return new AlternativeRoutesReducer(dispatcher);
  }
}
