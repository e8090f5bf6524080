package app.di2;

import C2.h_2;

import app.core.NavigationOffRouteRepository;
import app.data.repository.NavigationOffRouteRepositoryImpl;

/**
 * Exposes NavigationOffRouteRepositoryImpl as NavigationOffRouteRepository through
 * NavigationBindingsModule.bindNavigationOffRouteRepository.
 */
public final class MapperFactory implements C2.e_2<NavigationOffRouteRepository> {
  private final NavigationBindingsModule module;

  private final Ma.a_2<NavigationOffRouteRepositoryImpl> provider;

  public MapperFactory(NavigationBindingsModule module,
      Ma.a_2<NavigationOffRouteRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationOffRouteRepository provideMapper(NavigationBindingsModule instance,
      NavigationOffRouteRepositoryImpl impl) {
    return h_2.e(instance.bindNavigationOffRouteRepository(impl));
  }

  public static MapperFactory create(NavigationBindingsModule module,
      Ma.a_2<NavigationOffRouteRepositoryImpl> provider) {
    return new MapperFactory(module, provider);
  }

  @Override
  public NavigationOffRouteRepository get() {
    return provideMapper(module, provider.get());
  }
}
