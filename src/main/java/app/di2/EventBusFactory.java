/*
 * Supplies AppStateStore. get() fetches an AppStateSource from provider and passes it to
 * InstanceBindings.provideAppStateStore through provideEventBus. A null result becomes a
 * NullPointerException rather than being returned.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.store2.AppStateSource;
import app.appstate.AppStateStore;

public final class EventBusFactory implements dagger.internal.Factory<AppStateStore> {
  private final InstanceBindings module;

  private final javax.inject.Provider<AppStateSource> provider;

  public EventBusFactory(InstanceBindings module, javax.inject.Provider<AppStateSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static EventBusFactory create(InstanceBindings module,
      javax.inject.Provider<AppStateSource> provider) {
    return new EventBusFactory(module, provider);
  }

  public static AppStateStore provideEventBus(InstanceBindings instance, AppStateSource manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppStateStore(manager));
  }

  @Override
  public AppStateStore get() {
    // Nothing is cached here; each get() calls provider and the module again.
    return provideEventBus(module, provider.get());
  }
}
