/*
 * Yields a PipState from a PipStore. get() takes the store from its provider, and the static
 * provideRouter passes it to InstanceBindings.providePipState, throwing if the module returns
 * null. No value is cached between calls.
 */
package app.di2;

import app.store2.PipState;
import app.store2.PipStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RouterFactory implements Factory<PipState> {
  private final InstanceBindings module;

  private final Provider<PipStore> dependency;

  public RouterFactory(InstanceBindings module, Provider<PipStore> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public PipState get() {
    return provideRouter(module, dependency.get());
  }

  public static RouterFactory create(
      InstanceBindings module, Provider<PipStore> dependency) {
    return new RouterFactory(module, dependency);
  }

  public static PipState provideRouter(InstanceBindings instance, PipStore store) {
    return Preconditions.checkNotNullFromProvides(
        instance.providePipState(store));
  }
}
