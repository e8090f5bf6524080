package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import app.core.LocationUpdateSource;
import app.data.repository.LocationRepositoryImpl;

/**
 * Supplies LocationUpdateSource by binding a LocationRepositoryImpl through
 * NavigationBindingsModule.bindLocationUpdateSource.
 */
public final class PlatformServiceFactory4 implements e_2<LocationUpdateSource> {
  private final NavigationBindingsModule module;

  private final a_2<LocationRepositoryImpl> dependencyProvider;

  public PlatformServiceFactory4(NavigationBindingsModule module,
      a_2<LocationRepositoryImpl> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Each call asks the provider again. This class caches nothing, so instance sharing is up to
   * that provider.
   */
  @Override
  public LocationUpdateSource get() {
    return provide(module, dependencyProvider.get());
  }

  public static PlatformServiceFactory4 create(NavigationBindingsModule module,
      a_2<LocationRepositoryImpl> dependencyProvider) {
    return new PlatformServiceFactory4(module, dependencyProvider);
  }

  public static LocationUpdateSource provide(NavigationBindingsModule instance,
      LocationRepositoryImpl dependency) {
    return h_2.e(instance.bindLocationUpdateSource(dependency));
  }
}
