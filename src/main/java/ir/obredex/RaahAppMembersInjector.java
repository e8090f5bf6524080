/*
 * Static setters that each write one injected dependency into a RaahApp field; they reach the
 * package-private fields because both classes share a package. Each method is independent, so the
 * order of calls does not matter, and none checks its argument, so a null passes straight into the
 * field. Each must run before onCreate reaches the code that reads the field it sets.
 */
package ir.obredex;

import app.analytics.DeviceInfo;
import app.analytics.SentryInitializer;
import app.analytics.MetrixTracker;

import api.RequestConfig;

import app.component.AppAccessors;

import app.core.DebugConfig;
import app.core.NavigationPerformanceMonitor;

import dagger.android.DispatchingAndroidInjector;

import app.eventlog.EventLogger;

import ir.obredex.infrastructure.AppLifecycleListener;
import ir.obredex.infrastructure.GNSSJammingDetectorImpl;

import app.util.AppLogger;

import app.maps.ServiceUrls;
import app.maps.SignalStrengthListener;

import okhttp3.OkHttpClient;

import performance.PerformanceLogger;

import app.preferences.GeneralPreferences;

import app.workers.SavedPlacesSyncObserver;

public final class RaahAppMembersInjector  {
  /**
   * Sets the dispatcher that RaahApp.androidInjector() returns.
   */
  public static void injectAndroidInjector(RaahApp instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectStorage(RaahApp instance, DebugConfig storage) {
    instance.storage = storage;
  }

  public static void injectAppLifecycleListener(RaahApp instance, AppLifecycleListener appLifecycleListener) {
    instance.appLifecycleListener = appLifecycleListener;
  }

  public static void injectGateway(RaahApp instance, GeneralPreferences gateway) {
    instance.gateway = gateway;
  }

  /**
   * The getToken result of this value is what onCreate stores in TokenStore.
   */
  public static void injectAnalyticsTracker(RaahApp instance, RequestConfig analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectLogger(RaahApp instance, AppLogger logger) {
    instance.logger = logger;
  }

  /**
   * Sets the log sink that initCache passes to AppLogger.init.
   */
  public static void injectCacheComponent(RaahApp instance, AppLogger.LogSink cacheComponent) {
    instance.cacheComponent = cacheComponent;
  }

  /**
   * onCreate passes this to WorkManager.initialize before any work is scheduled.
   */
  public static void injectWorkConfiguration(RaahApp instance, androidx.work.Configuration workConfiguration) {
    instance.workConfiguration = workConfiguration;
  }

  public static void injectAppConfig(RaahApp instance, DeviceInfo appConfig) {
    instance.appConfig = appConfig;
  }

  /**
   * Sets the logger that scheduleInstalledCheck gives the configureSentry callback.
   */
  public static void injectEventDispatcher(RaahApp instance, EventLogger eventDispatcher) {
    instance.eventDispatcher = eventDispatcher;
  }

  /**
   * Sets the object that RaahApp.getComponent() returns.
   */
  public static void injectAppComponent(RaahApp instance, AppAccessors appComponent) {
    instance.appComponent = appComponent;
  }

  /**
   * Sets the detector that onCreate adds as a process lifecycle observer.
   */
  public static void injectJammingDetector(RaahApp instance, GNSSJammingDetectorImpl jammingDetector) {
    instance.jammingDetector = jammingDetector;
  }

  public static void injectStartupInitializer(RaahApp instance, MetrixTracker startupInitializer) {
    instance.startupInitializer = startupInitializer;
  }

  /**
   * Sets the client used by the Picasso downloader, which is built only on legacy devices.
   */
  public static void injectHttpClient(RaahApp instance, OkHttpClient httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectSettings(RaahApp instance, NavigationPerformanceMonitor settings) {
    instance.settings = settings;
  }

  public static void injectSessionManager(RaahApp instance, PerformanceLogger sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectInitializer(RaahApp instance, SentryInitializer initializer) {
    instance.initializer = initializer;
  }

  public static void injectServiceLocator(RaahApp instance, ServiceUrls serviceLocator) {
    instance.serviceLocator = serviceLocator;
  }

  /**
   * Sets the listener that listenPhoneState registers for signal-strength updates.
   */
  public static void injectPhoneStateListener(RaahApp instance, SignalStrengthListener phoneStateListener) {
    instance.phoneStateListener = phoneStateListener;
  }

  /**
   * Sets the observer that onCreate attaches to the process lifecycle.
   */
  public static void injectLifecycleHelper(RaahApp instance, SavedPlacesSyncObserver lifecycleHelper) {
    instance.lifecycleHelper = lifecycleHelper;
  }
}
