/*
 * get() fetches a CompositeAnalyticsManager from dependencyProvider on each call and delegates to
 * provide. provide returns the NavigationDataSource from AppModule.bindNavigationDataSource, or
 * throws NullPointerException via Preconditions.checkNotNullFromProvides when that is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.analytics.CompositeAnalyticsManager;
import app.core.NavigationDataSource;

/**
 * Supplies NavigationDataSource by passing a CompositeAnalyticsManager to
 * AppModule.bindNavigationDataSource.
 */
public final class ServiceProviderFactory implements Factory<NavigationDataSource> {
  private final AppModule module;

  /**
   * The only input, read once per get().
   */
  private final Provider<CompositeAnalyticsManager> dependencyProvider;

  public ServiceProviderFactory(AppModule module,
      Provider<CompositeAnalyticsManager> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public NavigationDataSource get() {
    return provide(module, dependencyProvider.get());
  }

  public static ServiceProviderFactory create(AppModule module,
      Provider<CompositeAnalyticsManager> dependencyProvider) {
    return new ServiceProviderFactory(module, dependencyProvider);
  }

  /**
   * Static, so a caller holding a module and a manager can get the data source without building a
   * factory.
   */
  public static NavigationDataSource provide(AppModule instance,
      CompositeAnalyticsManager dependency) {
    return Preconditions.checkNotNullFromProvides(instance.bindNavigationDataSource(dependency));
  }
}
