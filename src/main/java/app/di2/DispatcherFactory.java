/*
 * Supplies MapStateStore. get() fetches a MapStateSource from provider and passes it to
 * InstanceBindings.provideMapStateStore through provideDispatcher. A null result becomes a
 * NullPointerException rather than being returned.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.store2.MapStateSource;
import app.store2.MapStateStore;

public final class DispatcherFactory implements dagger.internal.Factory<MapStateStore> {
  private final InstanceBindings module;

  private final javax.inject.Provider<MapStateSource> provider;

  public DispatcherFactory(InstanceBindings module, javax.inject.Provider<MapStateSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static DispatcherFactory create(InstanceBindings module,
      javax.inject.Provider<MapStateSource> provider) {
    return new DispatcherFactory(module, provider);
  }

  public static MapStateStore provideDispatcher(InstanceBindings instance, MapStateSource manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapStateStore(manager));
  }

  @Override
  public MapStateStore get() {
    // Nothing is cached here; each get() calls provider and the module again.
    return provideDispatcher(module, provider.get());
  }
}
