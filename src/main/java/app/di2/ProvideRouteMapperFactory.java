/*
 * Exposes an AnalyticsTracker as a NavigationAnalyticsLogger: get() takes a tracker from its
 * provider and returns what AppModule.bindNavigationAnalyticsLogger gives back for it, so the
 * module decides whether the same object is reused.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.analytics.AnalyticsTracker;
import app.core.NavigationAnalyticsLogger;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Binds NavigationAnalyticsLogger through AppModule.bindNavigationAnalyticsLogger, using the AnalyticsTracker from
 * its provider.
 */
public final class ProvideRouteMapperFactory implements Factory<NavigationAnalyticsLogger> {
  private final AppModule module;

  /**
   * Provides the AnalyticsTracker handed to the module as impl on each call.
   */
  private final Provider<AnalyticsTracker> provider;

  public ProvideRouteMapperFactory(AppModule module, Provider<AnalyticsTracker> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public NavigationAnalyticsLogger get() {
    return provideRouteMapper(module, provider.get());
  }

  public static ProvideRouteMapperFactory create(AppModule module,
      Provider<AnalyticsTracker> provider) {
    return new ProvideRouteMapperFactory(module, provider);
  }

  public static NavigationAnalyticsLogger provideRouteMapper(AppModule module,
      AnalyticsTracker impl) {
    // The module's result is null-checked; null ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindNavigationAnalyticsLogger(impl));
  }
}
