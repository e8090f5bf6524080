/*
 * Builds an EventLogger from a Context, DeviceInfo, AppLifeCycleProvider, ServiceUrls and
 * ClientIds, all fed into AppModule.provideEventLogger. The constructor only stores the module and
 * the five providers, and create() is a static wrapper around it. get() pulls one value from each
 * provider and passes them to the static provide(), where the module result is null-checked.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import app.analytics.DeviceInfo;
import app.eventlog.AppLifeCycleProvider;
import app.eventlog.EventLogger;
import app.maps.ClientIds;
import app.maps.ServiceUrls;

/**
 * Assembles an EventLogger from five dependencies via module.provideEventLogger. Every get()
 * resolves all five providers and calls the module again.
 */
public final class ProvideEventLoggerFactory implements Factory<EventLogger> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<AppLifeCycleProvider> lifeCycleProvider;

  /**
   * Supplies the ServiceUrls value, passed to the module as url.
   */
  private final Provider<ServiceUrls> clientProvider;

  /**
   * Supplies the ClientIds passed last.
   */
  private final Provider<ClientIds> clientIdsProvider;

  public ProvideEventLoggerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<AppLifeCycleProvider> lifeCycleProvider,
      Provider<ServiceUrls> clientProvider, Provider<ClientIds> clientIdsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.lifeCycleProvider = lifeCycleProvider;
    this.clientProvider = clientProvider;
    this.clientIdsProvider = clientIdsProvider;
  }

  @Override
  public EventLogger get() {
    // Java evaluates these arguments left to right, so the providers are called in field order:
    // context, device info, lifecycle, URLs, then client IDs; if one throws, the later ones are
    // not called.
    return provide(module, contextProvider.get(), deviceInfoProvider.get(), lifeCycleProvider.get(),
        clientProvider.get(), clientIdsProvider.get());
  }

  public static ProvideEventLoggerFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<AppLifeCycleProvider> lifeCycleProvider,
      Provider<ServiceUrls> clientProvider, Provider<ClientIds> clientIdsProvider) {
    return new ProvideEventLoggerFactory(module, contextProvider, deviceInfoProvider, lifeCycleProvider, clientProvider, clientIdsProvider);
  }

  /**
   * The argument order must match provideEventLogger. checkNotNull rejects a null return.
   */
  public static EventLogger provide(AppModule module, Context context,
      DeviceInfo deviceInfo, AppLifeCycleProvider appLifeCycleProvider,
      ServiceUrls url, ClientIds ids) {
    // A null logger throws NullPointerException here.
    return Preconditions.checkNotNull(module.provideEventLogger(context, deviceInfo, appLifeCycleProvider, url, ids));
  }
}
