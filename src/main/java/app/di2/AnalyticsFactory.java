package app.di2;

import C2.h_2;

import android.content.Context;

import app.analytics.DeviceInfo;
import app.eventlog.AppLifeCycleProvider;
import app.maps.ClientIds;
import app.maps.ServiceUrls;
import performance.PerformanceLogger;

/**
 * Supplies PerformanceLogger from AppModule.provideEventsDatabase, which takes a Context,
 * DeviceInfo, AppLifeCycleProvider, ServiceUrls and ClientIds.
 */
public final class AnalyticsFactory implements C2.e_2<PerformanceLogger> {
  private final AppModule module;

  private final Ma.a_2<Context> contextProvider;

  private final Ma.a_2<DeviceInfo> provider;

  private final Ma.a_2<AppLifeCycleProvider> tracerProvider;

  private final Ma.a_2<ServiceUrls> apiProvider;

  private final Ma.a_2<ClientIds> clientProvider;

  public AnalyticsFactory(AppModule module, Ma.a_2<Context> contextProvider,
      Ma.a_2<DeviceInfo> provider, Ma.a_2<AppLifeCycleProvider> tracerProvider,
      Ma.a_2<ServiceUrls> apiProvider, Ma.a_2<ClientIds> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.provider = provider;
    this.tracerProvider = tracerProvider;
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
  }

  public static AnalyticsFactory create(AppModule module, Ma.a_2<Context> contextProvider,
      Ma.a_2<DeviceInfo> provider, Ma.a_2<AppLifeCycleProvider> tracerProvider,
      Ma.a_2<ServiceUrls> apiProvider, Ma.a_2<ClientIds> clientProvider) {
    return new AnalyticsFactory(module, contextProvider, provider, tracerProvider, apiProvider, clientProvider);
  }

  /**
   * Static so it can be called with ready values. The five inputs reach provideEventsDatabase in
   * this order.
   */
  public static PerformanceLogger provideAnalytics(AppModule instance, Context context,
      DeviceInfo settings, AppLifeCycleProvider tracer, ServiceUrls api,
      ClientIds client) {
    return h_2.e(instance.provideEventsDatabase(context, settings, tracer, api, client));
  }

  @Override
  public PerformanceLogger get() {
    return provideAnalytics(module, contextProvider.get(), provider.get(), tracerProvider.get(), apiProvider.get(), clientProvider.get());
  }
}
