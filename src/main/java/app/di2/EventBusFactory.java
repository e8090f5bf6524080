package app.di2;

import C2.h_2;

import app.store2.AppStateSource;
import app.appstate.AppStateStore;

/**
 * Supplies AppStateStore from InstanceBindings.provideAppStateStore, given the AppStateSource in
 * provider.
 */
public final class EventBusFactory implements C2.e_2<AppStateStore> {
  private final InstanceBindings module;

  private final Ma.a_2<AppStateSource> provider;

  public EventBusFactory(InstanceBindings module, Ma.a_2<AppStateSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static EventBusFactory create(InstanceBindings module,
      Ma.a_2<AppStateSource> provider) {
    return new EventBusFactory(module, provider);
  }

  public static AppStateStore provideEventBus(InstanceBindings instance, AppStateSource manager) {
    return h_2.e(instance.provideAppStateStore(manager));
  }

  @Override
  public AppStateStore get() {
    return provideEventBus(module, provider.get());
  }
}
