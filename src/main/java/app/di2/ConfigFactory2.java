package app.di2;

import C2.h_2;

import android.content.Context;

import app.analytics.DeviceInfo;
import app.analytics.MetrixTracker;

/**
 * Supplies MetrixTracker from AppModule.provideLocalDataSource, which takes a Context and a
 * DeviceInfo.
 */
public final class ConfigFactory2 implements C2.e_2<MetrixTracker> {
  private final AppModule module;

  private final Ma.a_2<Context> contextProvider;

  private final Ma.a_2<DeviceInfo> clientProvider;

  public ConfigFactory2(AppModule module, Ma.a_2<Context> contextProvider,
      Ma.a_2<DeviceInfo> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  public static ConfigFactory2 create(AppModule module, Ma.a_2<Context> contextProvider,
      Ma.a_2<DeviceInfo> clientProvider) {
    return new ConfigFactory2(module, contextProvider, clientProvider);
  }

  /**
   * Static so the module method can be called with ready values. Context goes first and DeviceInfo
   * second.
   */
  public static MetrixTracker provideConfig(AppModule instance, Context context,
      DeviceInfo client) {
    return h_2.e(instance.provideLocalDataSource(context, client));
  }

  @Override
  public MetrixTracker get() {
    return provideConfig(module, contextProvider.get(), clientProvider.get());
  }
}
