/*
 * Dagger factory for the ScreenCallbacks binding, built by AppModule.bindScreenCallbacks from an
 * AnalyticsTracker; create() pairs the module with the tracker provider and get() runs the
 * binding.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.analytics.AnalyticsTracker;
import app.core.ScreenCallbacks;

/**
 * Supplies ScreenCallbacks from AppModule.bindScreenCallbacks. It passes an AnalyticsTracker fetched from
 * the provider on every get() call.
 */
public final class BindScreenCallbacksFactory implements Factory<ScreenCallbacks> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> provider;

  public BindScreenCallbacksFactory(AppModule module, Provider<AnalyticsTracker> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ScreenCallbacks get() {
    return provideInstance(module, provider.get());
  }

  public static BindScreenCallbacksFactory create(AppModule module, Provider<AnalyticsTracker> provider) {
    return new BindScreenCallbacksFactory(module, provider);
  }

  public static ScreenCallbacks provideInstance(AppModule module, AnalyticsTracker tracker) {
    // A null from bindScreenCallbacks is rejected by checkNotNullFromProvides, which throws rather
    // than returning it to the injector.
    return Preconditions.checkNotNullFromProvides(module.bindScreenCallbacks(tracker));
  }
}
