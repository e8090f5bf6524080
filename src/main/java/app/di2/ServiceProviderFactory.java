package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import app.analytics.CompositeAnalyticsManager;
import app.core.NavigationDataSource;

/**
 * Supplies NavigationDataSource by passing a CompositeAnalyticsManager to
 * AppModule.bindLocationSource.
 */
public final class ServiceProviderFactory implements e_2<NavigationDataSource> {
  private final AppModule module;

  private final a_2<CompositeAnalyticsManager> dependencyProvider;

  public ServiceProviderFactory(AppModule module,
      a_2<CompositeAnalyticsManager> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * The manager is fetched again on each call, and this class keeps no instance.
   */
  @Override
  public NavigationDataSource get() {
    return provide(module, dependencyProvider.get());
  }

  public static ServiceProviderFactory create(AppModule module,
      a_2<CompositeAnalyticsManager> dependencyProvider) {
    return new ServiceProviderFactory(module, dependencyProvider);
  }

  public static NavigationDataSource provide(AppModule instance,
      CompositeAnalyticsManager dependency) {
    return h_2.e(instance.bindLocationSource(dependency));
  }
}
