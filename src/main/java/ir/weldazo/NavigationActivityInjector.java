/*
 * Sets NavigationActivity's dependency fields from outside the class, one static method per field.
 * Each is a bare assignment with no check, so null is stored as given and a repeated call replaces
 * the earlier value. The methods share no state and impose no call order. Several types also reach
 * MainActivity through MainActivityInjector under other field names.
 */
package ir.weldazo;

import navigation.NavigationEventActions;

import app.store2.RestrictionSettingsProvider;

import app.store2.AppConfigProvider;

import app.store2.RoutingResultSource;

import app.store2.RouteSourceProvider;

import app.store2.LocationSnapshot;

import app.core.NavigationDataSource;

import app.core.NavigationHistoryStore;

import app.core.RouteRepository;

import warning.WarningQueue;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import app.maps.GnssStatusMonitor;

import app.maps.ServiceUrls;

import app.maps.NetworkMonitor;

import app.location.log.LocationLogger;

import app.factory.LocationPublisher;

import app.eventlog.AppLifeCycleProvider;

import app.appstate.AppStateStore;

import app.util.AppLogger;

import app.component.AppAccessors;

import okhttp3.OkHttpClient;

import app.action.navigation.NavigationMusicActor;

import app.action.navigation.NavigationRouteActor;

import app.action.navigation.NavigationStateActor;

import app.action.navigation.ScreenStateActor;

import navigation.report.LanraToActor;

import ir.obredex.infrastructure.performancemetrics.PerformanceMonitor;

public final class NavigationActivityInjector {
    /**
     * Same type and role as MainActivity's androidInjector.
     */
    public static void injectAndroidInjector(NavigationActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector=androidInjector;
    }

    /**
     * voiceConfigStore holds an AppConfigProvider.
     */
    public static void injectVoiceConfigStore(NavigationActivity instance, AppConfigProvider voiceConfigStore) {
        instance.voiceConfigStore=voiceConfigStore;
    }

    /**
     * tripLogger is typed AppLifeCycleProvider.
     */
    public static void injectTripLogger(NavigationActivity instance, AppLifeCycleProvider tripLogger) {
        instance.tripLogger=tripLogger;
    }

    /**
     * mapboxHelper holds an AppStateStore.
     */
    public static void injectMapboxHelper(NavigationActivity instance, AppStateStore mapboxHelper) {
        instance.mapboxHelper=mapboxHelper;
    }

    /**
     * diagnosticsLogger takes app.util.AppLogger, not the app.util.BaladLogger that MainActivity
     * receives as userPreferences.
     */
    public static void injectDiagnosticsLogger(NavigationActivity instance, AppLogger diagnosticsLogger) {
        instance.diagnosticsLogger=diagnosticsLogger;
    }

    /**
     * startupHelper is a NetworkMonitor, as is MainActivity's startupInitializer.
     */
    public static void injectStartupHelper(NavigationActivity instance, NetworkMonitor startupHelper) {
        instance.startupHelper=startupHelper;
    }

    public static void injectViewModelFactory(NavigationActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory=viewModelFactory;
    }

    /**
     * appLifecycleManager is an AppAccessors, the type MainActivity holds as appStore.
     */
    public static void injectAppLifecycleManager(NavigationActivity instance, AppAccessors appLifecycleManager) {
        instance.appLifecycleManager=appLifecycleManager;
    }

    /**
     * lifecycleHooks is typed GnssStatusMonitor.
     */
    public static void injectLifecycleHooks(NavigationActivity instance, GnssStatusMonitor lifecycleHooks) {
        instance.lifecycleHooks=lifecycleHooks;
    }

    /**
     * locationTracker holds a LocationPublisher.
     */
    public static void injectLocationTracker(NavigationActivity instance, LocationPublisher locationTracker) {
        instance.locationTracker=locationTracker;
    }

    /**
     * navigationEventTracker holds a LocationLogger.
     */
    public static void injectNavigationEventTracker(NavigationActivity instance, LocationLogger navigationEventTracker) {
        instance.navigationEventTracker=navigationEventTracker;
    }

    public static void injectTripStatusProvider(NavigationActivity instance, LocationSnapshot tripStatusProvider) {
        instance.tripStatusProvider=tripStatusProvider;
    }

    /**
     * The parameter is navigator, but the field written is navigationDataSource; MainActivity
     * stores the same type as analyticsTracker.
     */
    public static void injectNavigator(NavigationActivity instance, NavigationDataSource navigator) {
        instance.navigationDataSource=navigator;
    }

    /**
     * metricsManager holds a NavigationStateActor.
     */
    public static void injectMetricsManager(NavigationActivity instance, NavigationStateActor metricsManager) {
        instance.metricsManager=metricsManager;
    }

    /**
     * preferencesStore holds a NavigationHistoryStore.
     */
    public static void injectPreferencesStore(NavigationActivity instance, NavigationHistoryStore preferencesStore) {
        instance.preferencesStore=preferencesStore;
    }

    public static void injectSessionLogger(NavigationActivity instance, NavigationEventActions sessionLogger) {
        instance.sessionLogger=sessionLogger;
    }

    /**
     * navigationSession is the music actor, not a session type.
     */
    public static void injectNavigationSession(NavigationActivity instance, NavigationMusicActor navigationSession) {
        instance.navigationSession=navigationSession;
    }

    /**
     * routeRecorder holds a LanraToActor.
     */
    public static void injectRouteRecorder(NavigationActivity instance, LanraToActor routeRecorder) {
        instance.routeRecorder=routeRecorder;
    }

    /**
     * navigationNotifier is a NavigationRouteActor, which MainActivity receives as
     * intentNavigationHandler.
     */
    public static void injectNavigationNotifier(NavigationActivity instance, NavigationRouteActor navigationNotifier) {
        instance.navigationNotifier=navigationNotifier;
    }

    public static void injectRoutingDataSource(NavigationActivity instance, RoutingResultSource routingDataSource) {
        instance.routingDataSource=routingDataSource;
    }

    /**
     * pauseResumeHandler holds a ScreenStateActor.
     */
    public static void injectPauseResumeHandler(NavigationActivity instance, ScreenStateActor pauseResumeHandler) {
        instance.pauseResumeHandler=pauseResumeHandler;
    }

    public static void injectRouteMapper(NavigationActivity instance, RouteSourceProvider routeMapper) {
        instance.routeMapper=routeMapper;
    }

    /**
     * The OkHttpClient is stored as passed; nothing here builds or configures it.
     */
    public static void injectHttpClient(NavigationActivity instance, OkHttpClient httpClient) {
        instance.httpClient=httpClient;
    }

    public static void injectPerformanceMonitor(NavigationActivity instance, PerformanceMonitor performanceMonitor) {
        instance.performanceMonitor=performanceMonitor;
    }

    /**
     * settingsStore holds a RouteRepository.
     */
    public static void injectSettingsStore(NavigationActivity instance, RouteRepository settingsStore) {
        instance.settingsStore=settingsStore;
    }

    /**
     * routeOptionsProvider is a ServiceUrls, the type MainActivity holds as mapStyleProvider.
     */
    public static void injectRouteOptionsProvider(NavigationActivity instance, ServiceUrls routeOptionsProvider) {
        instance.routeOptionsProvider=routeOptionsProvider;
    }

    /**
     * featureFlags holds a RestrictionSettingsProvider.
     */
    public static void injectFeatureFlags(NavigationActivity instance, RestrictionSettingsProvider featureFlags) {
        instance.featureFlags=featureFlags;
    }

    /**
     * warningMessageManager holds a WarningQueue.
     */
    public static void injectWarningMessageManager(NavigationActivity instance, WarningQueue warningMessageManager) {
        instance.warningMessageManager=warningMessageManager;
    }
}
