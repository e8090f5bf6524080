/*
 * Exposes the FirebaseAnalyticsTracker as an EventTracker: get() pulls a tracker from its provider
 * and lets AppModule.bindEventTracker return the object that callers of EventTracker receive.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.analytics.FirebaseAnalyticsTracker;
import app.core.EventTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Binds EventTracker through AppModule.bindEventTracker, using the FirebaseAnalyticsTracker from
 * its provider.
 */
public final class ProvideLocationDataFactory implements Factory<EventTracker> {
  private final AppModule module;

  private final Provider<FirebaseAnalyticsTracker> provider;

  public ProvideLocationDataFactory(AppModule module,
      Provider<FirebaseAnalyticsTracker> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public EventTracker get() {
    return provideLocationData(module, provider.get());
  }

  public static ProvideLocationDataFactory create(AppModule module,
      Provider<FirebaseAnalyticsTracker> provider) {
    return new ProvideLocationDataFactory(module, provider);
  }

  public static EventTracker provideLocationData(AppModule module, FirebaseAnalyticsTracker impl) {
    // Whatever bindEventTracker returns is checked for null before use; a null result ends in a
    // NullPointerException rather than a null EventTracker.
    return Preconditions.checkNotNullFromProvides(module.bindEventTracker(impl));
  }
}
