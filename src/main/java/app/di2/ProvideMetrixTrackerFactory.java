/*
 * Supplies MetrixTracker. get() resolves the Context, then the DeviceInfo, and passes both to
 * provideConfig. provideConfig calls AppModule.provideMetrixTracker and rejects a null tracker
 * with a NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.content.Context;

import app.analytics.DeviceInfo;
import app.analytics.MetrixTracker;

/**
 * Supplies MetrixTracker from AppModule.provideMetrixTracker, which takes a Context and a
 * DeviceInfo.
 */
public final class ProvideMetrixTrackerFactory implements dagger.internal.Factory<MetrixTracker> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the DeviceInfo, passed on as the client argument.
   */
  private final javax.inject.Provider<DeviceInfo> clientProvider;

  public ProvideMetrixTrackerFactory(AppModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DeviceInfo> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  public static ProvideMetrixTrackerFactory create(AppModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DeviceInfo> clientProvider) {
    return new ProvideMetrixTrackerFactory(module, contextProvider, clientProvider);
  }

  public static MetrixTracker provideConfig(AppModule instance, Context context,
      DeviceInfo client) {
    return Preconditions.checkNotNullFromProvides(instance.provideMetrixTracker(context, client));
  }

  @Override
  public MetrixTracker get() {
    // Both providers are asked again on every call; no tracker is cached here.
    return provideConfig(module, contextProvider.get(), clientProvider.get());
  }
}
