package app.appstate;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Every get() builds a new AlternativeRoutesReducer and nothing is cached here. Each caller gets
 * its own reducer, using whatever dispatcher the provider returns.
 */
public final class ControllerFactory implements e_2<AlternativeRoutesReducer> {
  private final a_2<StoreDispatcher> provider;

  public ControllerFactory(a_2<StoreDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public AlternativeRoutesReducer get() {
    return provideInstance(provider.get());
  }

  public static ControllerFactory create(a_2<StoreDispatcher> provider) {
    return new ControllerFactory(provider);
  }

  public static AlternativeRoutesReducer provideInstance(StoreDispatcher dispatcher) {
    return new AlternativeRoutesReducer(dispatcher);
  }
}
