/*
 * Obtains a NavigationDataSource from its provider at each get() and passes it to
 * AppModule.providePtAnalyticsManager, so the manager is built with whatever source the provider
 * returns at that moment.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.NavigationDataSource;
import belvilin.PtAnalyticsManager;

/**
 * Supplies PtAnalyticsManager from the module's providePtAnalyticsManager, which takes the current
 * NavigationDataSource.
 */
public final class ProvidePtAnalyticsManagerFactory implements Factory<PtAnalyticsManager> {
  private final AppModule module;

  /**
   * Not read in the constructor, so the data source is resolved lazily, inside get().
   */
  private final Provider<NavigationDataSource> navigationDataSourceProvider;

  public ProvidePtAnalyticsManagerFactory(AppModule module,
      Provider<NavigationDataSource> navigationDataSourceProvider) {
    this.module = module;
    this.navigationDataSourceProvider = navigationDataSourceProvider;
  }

  @Override
  public PtAnalyticsManager get() {
    return provide(module, navigationDataSourceProvider.get());
  }

  public static ProvidePtAnalyticsManagerFactory create(AppModule module,
      Provider<NavigationDataSource> navigationDataSourceProvider) {
    return new ProvidePtAnalyticsManagerFactory(module, navigationDataSourceProvider);
  }

  /**
   * Throws NullPointerException if providePtAnalyticsManager returns null; otherwise it returns
   * that result as is.
   */
  public static PtAnalyticsManager provide(AppModule instance,
      NavigationDataSource navigationDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.providePtAnalyticsManager(navigationDataSource));
  }
}
