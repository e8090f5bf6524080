/*
 * Exposes NavigationOffRouteRepositoryImpl as the NavigationOffRouteRepository binding. get()
 * fetches the implementation from provider, and provideMapper passes it to
 * NavigationBindingsModule.bindNavigationOffRouteRepository. A null result is rejected with a
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.core.NavigationOffRouteRepository;
import app.data.repository.NavigationOffRouteRepositoryImpl;

public final class MapperFactory implements dagger.internal.Factory<NavigationOffRouteRepository> {
  private final NavigationBindingsModule module;

  private final javax.inject.Provider<NavigationOffRouteRepositoryImpl> provider;

  public MapperFactory(NavigationBindingsModule module,
      javax.inject.Provider<NavigationOffRouteRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationOffRouteRepository provideMapper(NavigationBindingsModule instance,
      NavigationOffRouteRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.bindNavigationOffRouteRepository(impl));
  }

  public static MapperFactory create(NavigationBindingsModule module,
      javax.inject.Provider<NavigationOffRouteRepositoryImpl> provider) {
    return new MapperFactory(module, provider);
  }

  @Override
  public NavigationOffRouteRepository get() {
    // Each call resolves provider and calls the module again; no repository is cached in this
    // class.
    return provideMapper(module, provider.get());
  }
}
