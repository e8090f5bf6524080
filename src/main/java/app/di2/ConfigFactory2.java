package app.di2;

import dagger.internal.Preconditions;

import android.content.Context;

import app.analytics.DeviceInfo;
import app.analytics.MetrixTracker;

/**
 * Supplies MetrixTracker from AppModule.provideLocalDataSource, which takes a Context and a
 * DeviceInfo.
 */
public final class ConfigFactory2 implements dagger.internal.Factory<MetrixTracker> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<DeviceInfo> clientProvider;

  public ConfigFactory2(AppModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DeviceInfo> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  public static ConfigFactory2 create(AppModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DeviceInfo> clientProvider) {
    return new ConfigFactory2(module, contextProvider, clientProvider);
  }

  /**
   * Static so the module method can be called with ready values. Context goes first and DeviceInfo
   * second.
   */
  public static MetrixTracker provideConfig(AppModule instance, Context context,
      DeviceInfo client) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDataSource(context, client));
  }

  @Override
  public MetrixTracker get() {
    return provideConfig(module, contextProvider.get(), clientProvider.get());
  }
}
