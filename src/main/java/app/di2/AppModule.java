/*
 * Creates the application-wide objects that other factories request: context, preferences, clocks,
 * loggers, Firebase apps, TLS objects, WorkManager configuration and two event loggers. Most
 * methods build or return one object from their parameters; the bind methods at the end return
 * their argument unchanged, typed as an interface, so one implementation can be requested under
 * several types. Only provideFirebaseAppSecondary calls another method of this class directly, and
 * the two event loggers share eventLoggerConfigs. Whether an object is shared or rebuilt depends
 * on the factories calling these methods.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.work.Configuration;
import androidx.work.PeriodicWorkRequest;

import app.analytics.MonitoringSessionManager;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsVersionStore;
import app.analytics.CompositeAnalyticsManager;
import app.analytics.DeviceInfo;
import app.analytics.DeviceInfoProvider;
import app.analytics.FirebaseAnalyticsTracker;
import app.analytics.MetrixTracker;
import app.analytics.NavigationAnalyticsTracker;
import app.camera.NavigationConfigProvider;
import app.assets.IntegerProvider;
import app.assets.SavedPlacesListener;
import app.core.AnalyticsManager;
import app.core.DebugConfig;
import app.core.EventTracker;
import app.core.NavigationAnalyticsLogger;
import app.core.NavigationConfigSource;
import app.core.NavigationDataSource;
import app.core.NavigationPerformanceMonitor;
import app.core.ScreenCallbacks;
import app.core.StoreDispatcher;
import app.device.SavedPlaceShortcutManager;
import app.dispatch.DefaultDispatcherProvider;
import app.dispatch.DefaultScopeProvider;
import app.dispatch.DispatcherProvider;
import app.dispatch.ScopeProvider;
import app.eventlog.AppLifeCycleProvider;
import app.eventlog.EventLogger;
import app.eventlog.EventLoggerConfigs;
import app.maps.AppInfo;
import app.maps.ClientIds;
import app.maps.ElapsedTimeSource;
import app.maps.SentryLogger;
import app.maps.ServiceUrlStore;
import app.maps.ServiceUrls;
import app.maps.SignalStrengthListener;
import app.mapui.AvailabilityProvider;
import app.mapui.DefaultDynamicActionHandler;
import app.mapui.DynamicActionHandler;
import app.mapui.LocalizedText;
import app.mapui.ResourceLocalizedText;
import app.offline2.LandscapeChecker;
import app.preferences.MapRepresentationsPreferences;
import app.util.AppLogger;
import app.util.ErrorLogger;
import app.workers.MapWorkerFactory;

import belvilin.PtAnalyticsManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import ir.obredex.infrastructure.AppLifecycleListener;
import ir.obredex.infrastructure.GNSSJammingDetectorImpl;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import location.jamming.GnssJammingDetector;

import performance.PerformanceLogger;

import permission.DefaultPermissionHandler;
import permission.PermissionHandler;

/**
 * Application-wide bindings: the Android context and its services, preferences, Firebase, the
 * analytics chain, the event loggers and the store dispatcher. The provider factories in this
 * package and in {@code di} call into it; each bind method hands its argument on as the interface.
 */
public class AppModule {

    /** Name of the Firebase app that serves the secondary messaging sender. */
    private static final String SECONDARY_FIREBASE_APP = "secondary";

    /**
     * Requests for a Context receive the Application, so the objects built from it below hold the
     * application context, not an Activity.
     */
    public Context provideAppContext(Application app) {
        return app;
    }

    /**
     * For a package named a.b the file is a.b_preferences, private to this app.
     */
    public SharedPreferences provideSharedPreferences(Context context) {
        // The same file PreferenceManager.getDefaultSharedPreferences opens.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * elapsedRealtime counts milliseconds since boot, sleep included, and is not moved by changes
     * to the wall clock.
     */
    public ElapsedTimeSource provideTimeSource() {
        return SystemClock::elapsedRealtime;
    }

    /**
     * The same logger instance receives event logger failures at provideEventLogger and
     * providePerformanceLogger.
     */
    public AppLogger provideAppLogger() {
        return AppLogger.instance;
    }

    public AppLogger.LogSink provideLogSink() {
        return new SentryLogger();
    }

    public StoreDispatcher provideStoreDispatcher(AppLogger logger) {
        // Stores are reduced and listeners called on the main thread.
        return StoreDispatcher.getInstance(logger, new Handler(Looper.getMainLooper()));
    }

    public DebugConfig provideDebugConfig() {
        return new AppInfo();
    }

    public NavigationConfigSource provideNavigationConfigSource() {
        return NavigationConfigProvider.INSTANCE;
    }

    public PermissionHandler providePermissionHandler() {
        return new DefaultPermissionHandler();
    }

    public ClientIds provideClientIds() {
        return ClientIds.INSTANCE;
    }

    public DispatcherProvider provideDispatcherProvider() {
        return new DefaultDispatcherProvider();
    }

    /**
     * The scope provider is built on the dispatcher provider passed in, not on a new one.
     */
    public ScopeProvider provideScopeProvider(DispatcherProvider dispatcher) {
        return new DefaultScopeProvider(dispatcher);
    }

    public DeviceInfo provideDeviceInfo(Context context) {
        return new DeviceInfoProvider(context);
    }

    /**
     * The collector URL used by eventLoggerConfigs is read from this object.
     */
    public ServiceUrls provideServiceUrls(MapRepresentationsPreferences representation) {
        return new ServiceUrlStore(representation);
    }

    public AnalyticsVersionStore provideAnalyticsVersionStore(Context context) {
        return new AnalyticsVersionStore(context);
    }

    public MetrixTracker provideMetrixTracker(Context context, DeviceInfo client) {
        return new MetrixTracker(context, client);
    }

    public AvailabilityProvider provideAvailabilityProvider(Context context) {
        return new LandscapeChecker(context);
    }

    public SavedPlacesListener provideSavedPlacesListener(Context context) {
        return new SavedPlaceShortcutManager(context);
    }

    public LocalizedText provideLocalizedText(Context context) {
        return new ResourceLocalizedText(context);
    }

    public PtAnalyticsManager providePtAnalyticsManager(NavigationDataSource navigationDataSource) {
        return new PtAnalyticsManager(navigationDataSource);
    }

    public TrustManagerFactory provideTrustManagerFactory(Context context) {
        return TlsConfig.createTrustManagerFactory(context);
    }

    /**
     * TlsConfig builds the context from the trust manager factory that provideTrustManagerFactory
     * creates.
     */
    public SSLContext provideSslContext(TrustManagerFactory trustManagerFactory, ErrorLogger trustKey) {
        return TlsConfig.createSslContext(trustManagerFactory, trustKey);
    }

    /**
     * Workers created under this configuration come from MapWorkerFactory.
     */
    public Configuration provideWorkConfiguration(MapWorkerFactory factory) {
        return new Configuration.Builder().setWorkerFactory(factory).build();
    }

    public FirebaseApp provideFirebaseApp(Context context) {
        FirebaseApp app = FirebaseApp.initializeApp(context);
        // initializeApp returns null when no default options can be loaded; getInstance then
        // throws IllegalStateException if no default app exists.
        return app != null ? app : FirebaseApp.getInstance();
    }

    public FirebaseApp provideFirebaseAppSecondary(Context context) {
        // Looked up first because initializing a second app under a name already in use throws
        // IllegalStateException; repeated calls return the same app.
        for (FirebaseApp app : FirebaseApp.getApps(context)) {
            if (SECONDARY_FIREBASE_APP.equals(app.getName())) {
                return app;
            }
        }
        // The secondary app copies the default app's options, creating the default first if
        // needed, and differs only in its name.
        return FirebaseApp.initializeApp(context, provideFirebaseApp(context).getOptions(), SECONDARY_FIREBASE_APP);
    }

    /**
     * Same body as the secondary variant; the FirebaseApp passed in decides which messaging
     * instance is returned.
     */
    public FirebaseMessaging provideFirebaseMessaging(FirebaseApp app) {
        return app.get(FirebaseMessaging.class);
    }

    public FirebaseMessaging provideFirebaseMessagingSecondary(FirebaseApp app) {
        return app.get(FirebaseMessaging.class);
    }

    public FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    /**
     * The app's own event log, sent to the collector; the session id tags every event of this
     * process, and failures to store an event go to the app's logger.
     */
    public EventLogger provideEventLogger(Context context, DeviceInfo deviceInfo,
            AppLifeCycleProvider appLifeCycleProvider, ServiceUrls url, ClientIds ids) {
        return new EventLogger(context, eventLoggerConfigs(url, deviceInfo, "events"), ids.getSessionId(), AppLogger.instance::logError,
                appLifeCycleProvider);
    }

    /**
     * Performance samples go through an event logger of their own, on a database of their own.
     */
    public PerformanceLogger providePerformanceLogger(Context context, DeviceInfo settings,
            AppLifeCycleProvider tracer, ServiceUrls api, ClientIds client) {
        return new PerformanceLogger(new EventLogger(context, eventLoggerConfigs(api, settings, "performance_events"),
                client.getSessionId(), AppLogger.instance::logError, tracer));
    }

    /**
     * Both event loggers pass through here and differ only in the database name they pass; the
     * other arguments are positional values of EventLoggerConfigs.
     */
    private static EventLoggerConfigs eventLoggerConfigs(ServiceUrls urls, DeviceInfo deviceInfo, String dbName) {
        // The WorkManager minimum period, which is 15 minutes, passed twice below.
        long interval = PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS;
        // 1024L * 1024L evaluates to 1048576.
        return new EventLoggerConfigs(urls.getCollectorUrl(), deviceInfo.getUniqueId(), dbName, false,
                1024L * 1024L, 20, 100, interval, 30_000L, interval, false, false, true);
    }

    /**
     * From here on each bind method returns its argument unchanged, typed as the interface it is
     * requested under.
     */
    public GnssJammingDetector bindJammingDetector(GNSSJammingDetectorImpl detector) {
        return detector;
    }

    public AppLifeCycleProvider provideLifecycleListener(AppLifecycleListener listener) {
        return listener;
    }

    public IntegerProvider bindIntegerProvider(SignalStrengthListener interactor) {
        return interactor;
    }

    public EventTracker bindEventTracker(FirebaseAnalyticsTracker impl) {
        return impl;
    }

    /**
     * AnalyticsTracker is bound here and at bindNavigationAnalyticsLogger; whether both get one
     * instance depends on how its provider is scoped.
     */
    public ScreenCallbacks bindScreenCallbacks(AnalyticsTracker tracker) {
        return tracker;
    }

    public NavigationAnalyticsLogger bindNavigationAnalyticsLogger(AnalyticsTracker impl) {
        return impl;
    }

    public NavigationDataSource bindNavigationDataSource(CompositeAnalyticsManager dependency) {
        return dependency;
    }

    public AnalyticsManager bindAnalyticsManager(NavigationAnalyticsTracker repository) {
        return repository;
    }

    public NavigationPerformanceMonitor bindNavigationPerformanceMonitor(MonitoringSessionManager storage) {
        return storage;
    }

    public DynamicActionHandler bindDynamicActionHandler(DefaultDynamicActionHandler impl) {
        return impl;
    }
}
