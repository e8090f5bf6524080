package app.di2;

import C2.h_2;

import app.analytics.NavigationAnalyticsTracker;
import app.core.AnalyticsManager;

/**
 * Supplies AnalyticsManager from the NavigationAnalyticsTracker in provider, through
 * AppModule.bindUserRepository.
 */
public final class StoreFactory implements C2.e_2<AnalyticsManager> {
  private final AppModule module;

  private final Ma.a_2<NavigationAnalyticsTracker> provider;

  public StoreFactory(AppModule module, Ma.a_2<NavigationAnalyticsTracker> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static StoreFactory create(AppModule module,
      Ma.a_2<NavigationAnalyticsTracker> provider) {
    return new StoreFactory(module, provider);
  }

  public static AnalyticsManager provideStore(AppModule instance,
      NavigationAnalyticsTracker repository) {
    return h_2.e(instance.bindUserRepository(repository));
  }

  @Override
  public AnalyticsManager get() {
    return provideStore(module, provider.get());
  }
}
