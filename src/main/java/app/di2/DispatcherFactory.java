package app.di2;

import C2.h_2;

import app.store2.MapStateSource;
import app.store2.MapStateStore;

/**
 * Supplies MapStateStore from InstanceBindings.provideMapStateStore, given the MapStateSource in
 * provider.
 */
public final class DispatcherFactory implements C2.e_2<MapStateStore> {
  private final InstanceBindings module;

  private final Ma.a_2<MapStateSource> provider;

  public DispatcherFactory(InstanceBindings module, Ma.a_2<MapStateSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static DispatcherFactory create(InstanceBindings module,
      Ma.a_2<MapStateSource> provider) {
    return new DispatcherFactory(module, provider);
  }

  public static MapStateStore provideDispatcher(InstanceBindings instance, MapStateSource manager) {
    return h_2.e(instance.provideMapStateStore(manager));
  }

  @Override
  public MapStateStore get() {
    return provideDispatcher(module, provider.get());
  }
}
