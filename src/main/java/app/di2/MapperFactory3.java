package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import app.analytics.AnalyticsTracker;
import app.core.ScreenCallbacks;

/**
 * Supplies ScreenCallbacks from AppModule.bindConfig. It passes an AnalyticsTracker fetched from
 * the provider on every get() call.
 */
public final class MapperFactory3 implements e_2<ScreenCallbacks> {
  private final AppModule module;

  private final a_2<AnalyticsTracker> provider;

  public MapperFactory3(AppModule module, a_2<AnalyticsTracker> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ScreenCallbacks get() {
    return provideInstance(module, provider.get());
  }

  public static MapperFactory3 create(AppModule module, a_2<AnalyticsTracker> provider) {
    return new MapperFactory3(module, provider);
  }

  public static ScreenCallbacks provideInstance(AppModule module, AnalyticsTracker tracker) {
    return h_2.e(module.bindConfig(tracker));
  }
}
