/*
 * Application entry point: builds the dependency graph, fills its own @Inject fields, then starts
 * app-wide services in a fixed order inside onCreate. Injection must come before anything that
 * reads those fields: the token handed to TokenStore, the WorkManager configuration, the logger,
 * the initializers and the lifecycle observers. WorkManager is initialized by hand with the
 * injected configuration before the periodic check is enqueued. The object also serves
 * dagger.android injection and exposes the app component through ComponentHolder.
 */
package ir.obredex;

import app.analytics.DeviceInfo;
import app.analytics.SentryInitializer;
import app.analytics.MetrixTracker;

import android.os.Process;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwner;

import api.RequestConfig;

import auth.TokenStore;

import base.BaseApplication;

import com.google.firebase.FirebaseApp;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import app.component.AppAccessors;
import app.component.ComponentHolder;

import app.core.DebugConfig;
import app.core.NavigationPerformanceMonitor;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import app.di.AppComponentGraph;
import app.di.DaggerAppComponent;

import app.eventlog.EventLogger;
import app.eventlog.WorkerLogger;

import dagger.android.HasAndroidInjector;

import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.Sentry;

import ir.obredex.infrastructure.AppLifecycleListener;
import ir.obredex.infrastructure.GNSSJammingDetectorImpl;
import ir.obredex.infrastructure.workmanager.CheckBaladInstalledWorker;

import javax.inject.Inject;

import app.util.AppLogger;

import app.maps.ServiceUrls;
import app.maps.SignalStrengthListener;

import okhttp3.OkHttpClient;

import performance.PerformanceLogger;

import app.preferences.GeneralPreferences;

import app.support.ErrorReporting;

import app.di2.TlsConfig;

import androidx.work.PeriodicWorkRequest;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.WorkManager;

import app.workers.SavedPlacesSyncObserver;

/**
 * {@link RaahApp} is singleton android {@link android.app.Application} object.
 */
public class RaahApp extends BaseApplication implements ComponentHolder, HasAndroidInjector {

    /**
     * Assigned at the very start of onCreate, before super.onCreate runs.
     */
    private static RaahApp instance;

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;
    @Inject
    GeneralPreferences gateway;
    @Inject
    OkHttpClient httpClient;

    @Inject
    RequestConfig analyticsTracker;
    @Inject
    DeviceInfo appConfig;
    @Inject
    DebugConfig storage;
    @Inject
    NavigationPerformanceMonitor settings;
    @Inject
    AppAccessors appComponent;
    @Inject
    AppLifecycleListener appLifecycleListener;
    @Inject
    SentryInitializer initializer;
    @Inject
    PerformanceLogger sessionManager;
    @Inject
    EventLogger eventDispatcher;
    @Inject
    AppLogger logger;
    @Inject
    SavedPlacesSyncObserver lifecycleHelper;
    @Inject
    SignalStrengthListener phoneStateListener;
    @Inject
    AppLogger.LogSink cacheComponent;
    @Inject
    androidx.work.Configuration workConfiguration;
    @Inject
    ServiceUrls serviceLocator;
    @Inject
    MetrixTracker startupInitializer;

    @Inject
    GNSSJammingDetectorImpl jammingDetector;

    private void initCache() {
        // Hands the injected log sink and two other injected objects to AppLogger's static setup;
        // onCreate calls this only after injection, so none of the three is null.
        AppLogger.init(cacheComponent, settings, storage);
    }

    private void initPicasso() {
        // Builds a Picasso singleton that loads images through the injected OkHttpClient; Picasso
        // accepts setSingletonInstance only once and only before its default instance is created.
        Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(new OkHttp3Downloader(httpClient)).build());
    }

    /**
     * Passed to the event logger as its callback; only the message text of each worker log event
     * goes on to Sentry.captureMessage.
     */
    private static void configureSentry(WorkerLogger.WorkerLogEvent event) {
        Sentry.captureMessage(event.getMessage());
    }

    private void listenPhoneState() {
        // "phone" is the value of Context.TELEPHONY_SERVICE, so the cast to TelephonyManager
        // holds.
        TelephonyManager telephonyManager =
                (TelephonyManager) getSystemService("phone");
        // Registers the injected listener for signal-strength callbacks only; other phone-state
        // events are not delivered to it.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

    }

    /**
     * Schedules the periodic installed-app check worker
     */
    private void scheduleInstalledCheck() {
        WorkManager workManager = WorkManager.getInstance(this);
        // Registers configureSentry as the worker-log callback, so each worker log event from here
        // on reaches Sentry as a message.
        eventDispatcher.init(RaahApp::configureSentry);

        PeriodicWorkRequest periodicWorkRequest = CheckBaladInstalledWorker.createPeriodicWorkRequest();

        // KEEP leaves an already enqueued job with this unique name in place and drops the new
        // request, so calling this on every app start does not restart the period.
        workManager.enqueueUniquePeriodicWork(
                "CHECK_BALAD_INSTALLED_WORKER",
                ExistingPeriodicWorkPolicy.KEEP,
                periodicWorkRequest
        );
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Returns the dispatcher that dagger.android uses to inject the Android components of this
        // app.
        return androidInjector;
    }

    @Override
    public AppAccessors getComponent() {
        return appComponent;
    }

    /**
     * Protected so a subclass can supply a different graph; onCreate calls inject on the result to
     * fill the fields above.
     */
    protected AppComponentGraph createComponentBuilder() {
        return DaggerAppComponent.builder().application(this).build();
    }

    @Override
    public void onCreate() {
        // This call and the last statement of onCreate bracket its work, so Sentry's start-up
        // metrics time the whole method.
        AppStartMetrics.onApplicationCreate(this);
        instance = this;
        super.onCreate();
        FirebaseApp.initializeApp(this);

        ErrorReporting.setUpErrorReporting();

        // Fills every @Inject field; each later step in this method depends on it.
        createComponentBuilder().inject(this);

        // Copies the token from the injected request configuration into the static TokenStore
        // before any worker or tracker starts.
        TokenStore.setToken(analyticsTracker.getToken());
        WorkManager.initialize(this, workConfiguration);
        // Runs after WorkManager.initialize because scheduleInstalledCheck calls
        // WorkManager.getInstance.
        scheduleInstalledCheck();

        sessionManager.registerListener();
        initCache();
        initializer.start();
        startupInitializer.initialize();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        lifecycleHelper.observe(ProcessLifecycleOwner.get());

        // ProcessLifecycleOwner reports the process as a whole moving to foreground or background,
        // not single activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleListener);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(jammingDetector);
        listenPhoneState();

        // The custom Picasso client is installed only on devices the TLS check reports as legacy;
        // elsewhere Picasso's default singleton is used.
        if (TlsConfig.isLegacyAndroid()) {
            initPicasso();
        }

        // Logs the process id, which tells apart runs of onCreate in separate processes of the
        // app.
        logger.log("OnCreateRaahApp | ProcessID: " + Process.myPid());

        AppStartMetrics.onApplicationPostCreate(this);
    }
}
