/*
 * Builds the PerformanceLogger only when asked. The constructor and create just store the module
 * and five providers. get() resolves them left to right: Context, DeviceInfo,
 * AppLifeCycleProvider, ServiceUrls, ClientIds. provideAnalytics then hands them with module to
 * AppModule.providePerformanceLogger.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.content.Context;

import app.analytics.DeviceInfo;
import app.eventlog.AppLifeCycleProvider;
import app.maps.ClientIds;
import app.maps.ServiceUrls;
import performance.PerformanceLogger;

/**
 * Supplies PerformanceLogger from AppModule.providePerformanceLogger, which takes a Context,
 * DeviceInfo, AppLifeCycleProvider, ServiceUrls and ClientIds.
 */
public final class AnalyticsFactory implements dagger.internal.Factory<PerformanceLogger> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the DeviceInfo, which reaches the module as the settings argument.
   */
  private final javax.inject.Provider<DeviceInfo> provider;

  /**
   * Supplies the AppLifeCycleProvider, passed on as the tracer argument.
   */
  private final javax.inject.Provider<AppLifeCycleProvider> tracerProvider;

  private final javax.inject.Provider<ServiceUrls> apiProvider;

  private final javax.inject.Provider<ClientIds> clientProvider;

  public AnalyticsFactory(AppModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DeviceInfo> provider, javax.inject.Provider<AppLifeCycleProvider> tracerProvider,
      javax.inject.Provider<ServiceUrls> apiProvider, javax.inject.Provider<ClientIds> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.provider = provider;
    this.tracerProvider = tracerProvider;
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
  }

  public static AnalyticsFactory create(AppModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DeviceInfo> provider, javax.inject.Provider<AppLifeCycleProvider> tracerProvider,
      javax.inject.Provider<ServiceUrls> apiProvider, javax.inject.Provider<ClientIds> clientProvider) {
    return new AnalyticsFactory(module, contextProvider, provider, tracerProvider, apiProvider, clientProvider);
  }

  /**
   * Static so it can be called with ready values. The five inputs reach providePerformanceLogger in
   * this order.
   */
  public static PerformanceLogger provideAnalytics(AppModule instance, Context context,
      DeviceInfo settings, AppLifeCycleProvider tracer, ServiceUrls api,
      ClientIds client) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException here, so
    // null never reaches anything that depends on the logger.
    return Preconditions.checkNotNullFromProvides(instance.providePerformanceLogger(context, settings, tracer, api, client));
  }

  @Override
  public PerformanceLogger get() {
    // This class caches nothing, so each call builds from fresh provider results and calls
    // providePerformanceLogger again.
    return provideAnalytics(module, contextProvider.get(), provider.get(), tracerProvider.get(), apiProvider.get(), clientProvider.get());
  }
}
