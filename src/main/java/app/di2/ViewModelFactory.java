/*
 * Each get() takes a MonitoringSessionManager from provider and passes it with module to
 * provideViewModel. provideViewModel returns the result of
 * AppModule.bindNavigationPerformanceMonitor, or throws a NullPointerException when that result is
 * null.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.analytics.MonitoringSessionManager;
import app.core.NavigationPerformanceMonitor;

/**
 * Supplies NavigationPerformanceMonitor from AppModule.bindNavigationPerformanceMonitor, given the AnalyticsSettings in
 * provider.
 */
public final class ViewModelFactory implements dagger.internal.Factory<NavigationPerformanceMonitor> {
  private final AppModule module;

  /**
   * Supplies the MonitoringSessionManager, passed on as the storage argument.
   */
  private final javax.inject.Provider<MonitoringSessionManager> provider;

  public ViewModelFactory(AppModule module, javax.inject.Provider<MonitoringSessionManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ViewModelFactory create(AppModule module,
      javax.inject.Provider<MonitoringSessionManager> provider) {
    return new ViewModelFactory(module, provider);
  }

  public static NavigationPerformanceMonitor provideViewModel(AppModule instance,
      MonitoringSessionManager storage) {
    return Preconditions.checkNotNullFromProvides(instance.bindNavigationPerformanceMonitor(storage));
  }

  @Override
  public NavigationPerformanceMonitor get() {
    // Nothing is kept between calls; the provider and the module are asked each time.
    return provideViewModel(module, provider.get());
  }
}
