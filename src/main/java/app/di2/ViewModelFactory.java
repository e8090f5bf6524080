package app.di2;

import C2.h_2;

import app.analytics.AnalyticsSettings;
import app.core.NavigationPerformanceMonitor;

/**
 * Supplies NavigationPerformanceMonitor from AppModule.bindStorage, given the AnalyticsSettings in
 * provider.
 */
public final class ViewModelFactory implements C2.e_2<NavigationPerformanceMonitor> {
  private final AppModule module;

  private final Ma.a_2<AnalyticsSettings> provider;

  public ViewModelFactory(AppModule module, Ma.a_2<AnalyticsSettings> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ViewModelFactory create(AppModule module,
      Ma.a_2<AnalyticsSettings> provider) {
    return new ViewModelFactory(module, provider);
  }

  public static NavigationPerformanceMonitor provideViewModel(AppModule instance,
      AnalyticsSettings storage) {
    return h_2.e(instance.bindStorage(storage));
  }

  @Override
  public NavigationPerformanceMonitor get() {
    return provideViewModel(module, provider.get());
  }
}
