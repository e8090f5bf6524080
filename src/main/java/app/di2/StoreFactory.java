/*
 * Each get() takes a NavigationAnalyticsTracker from provider and hands it with module to
 * provideStore. The result of bindAnalyticsManager is returned, except that a null result makes
 * checkNotNullFromProvides throw a NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.analytics.NavigationAnalyticsTracker;
import app.core.AnalyticsManager;

/**
 * Supplies AnalyticsManager from the NavigationAnalyticsTracker in provider, through
 * AppModule.bindAnalyticsManager.
 */
public final class StoreFactory implements dagger.internal.Factory<AnalyticsManager> {
  private final AppModule module;

  private final javax.inject.Provider<NavigationAnalyticsTracker> provider;

  public StoreFactory(AppModule module, javax.inject.Provider<NavigationAnalyticsTracker> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static StoreFactory create(AppModule module,
      javax.inject.Provider<NavigationAnalyticsTracker> provider) {
    return new StoreFactory(module, provider);
  }

  public static AnalyticsManager provideStore(AppModule instance,
      NavigationAnalyticsTracker repository) {
    return Preconditions.checkNotNullFromProvides(instance.bindAnalyticsManager(repository));
  }

  @Override
  public AnalyticsManager get() {
    // No cached value: provider and the module are called on every request.
    return provideStore(module, provider.get());
  }
}
