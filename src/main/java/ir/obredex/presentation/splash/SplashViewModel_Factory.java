/*
 * Lets Dagger's object graph obtain SplashViewModel instances from 28 providers stored in fields.
 * The constructor and create only store the providers and resolve nothing; values are drawn only
 * when get() runs. Whether two view models share a dependency depends on that provider's own
 * binding, not on this class. newInstance is the one place here that calls the view model's
 * constructor, and callers holding ready values can use it directly.
 */
package ir.obredex.presentation.splash;

import action.LocationManager;
import android.app.Application;
import api.RequestConfig;
import app.component.AppAccessors;
import app.core.NavigationDataSource;
import app.deeplink3.DeepLinkParser;
import app.factory.GnssJammingActionCreator;
import app.favorite.sync.SavedPlacesSyncActor;
import app.mapui.LocalizedText;
import app.migration.MigrationRunner;
import app.navigation.AppNavigationActionCreator;
import app.offline.SettingsInteractor;
import app.preferences.GeneralPreferences;
import app.search.modules.SearchActor;
import app.store2.AppConfigProvider;
import app.store2.CameraContract;
import app.store2.LayersContract;
import app.store2.LocationSnapshot;
import app.store2.SearchContract;
import camera.CameraActionCreator;
import config.AppConfigActor;
import deeplink.DeepLinkHandler;
import jalnomex.JalnoMexActionCreator;
import location.LocationCache;
import profile.CacheManager;
import profile.SessionTracker;
import sync.SavedPlacesSyncHelper;
import theme.ThemeSetting;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() takes a value from every provider and builds a new SplashViewModel,
 * in the constructor's argument order.
 */
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * The fields follow the constructor's parameter order, and only get() reads them.
   */
  private final Provider<Application> applicationProvider;
  /**
   * The type argument, AppAccessors, decides which binding this field carries; the name only
   * mirrors the constructor parameter mapManager.
   */
  private final Provider<AppAccessors> mapManagerProvider;
  private final Provider<LocalizedText> localizedProvider;
  private final Provider<NavigationDataSource> appSettingsProvider;
  private final Provider<CameraActionCreator> mapPrefsProvider;
  private final Provider<GeneralPreferences> remoteConfigProvider;
  /**
   * This LocationManager is the type imported from the action package, not the Android platform
   * class that has the same simple name.
   */
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<AppConfigActor> splashStateProvider;
  private final Provider<SessionTracker> sessionTrackerProvider;
  private final Provider<CacheManager> cacheManagerProvider;
  private final Provider<SettingsInteractor> mapStateProvider;
  private final Provider<LocationCache> locationCacheProvider;
  private final Provider<SavedPlacesSyncHelper> lifecycleHelperProvider;
  private final Provider<AppNavigationActionCreator> trackerProvider;
  private final Provider<ThemeSetting> themeSettingProvider;
  private final Provider<LayersContract> preferencesProvider;
  private final Provider<DeepLinkParser> deepLinkParserProvider;
  /**
   * The type argument is itself named AppConfigProvider, so get() on this field returns that
   * object, not a value taken from it.
   */
  private final Provider<AppConfigProvider> navigationManagerProvider;
  private final Provider<RequestConfig> geoServiceProvider;
  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;
  private final Provider<SearchActor> searchQuickAccessProvider;
  private final Provider<LocationSnapshot> locationRepositoryProvider;
  private final Provider<CameraContract> cameraRepositoryProvider;
  private final Provider<SearchContract> searchHistoryProvider;
  private final Provider<SavedPlacesSyncActor> lifecycleRegistryProvider;
  private final Provider<JalnoMexActionCreator> mapAnalyticsProvider;
  private final Provider<GnssJammingActionCreator> jammingDetectorProvider;
  private final Provider<MigrationRunner> migrationRunnerProvider;

  /**
   * There are no null checks: a null provider is stored as it is and fails with a
   * NullPointerException only when get() calls it.
   */
  public SplashViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppAccessors> mapManagerProvider,
      Provider<LocalizedText> localizedProvider,
      Provider<NavigationDataSource> appSettingsProvider,
      Provider<CameraActionCreator> mapPrefsProvider,
      Provider<GeneralPreferences> remoteConfigProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AppConfigActor> splashStateProvider,
      Provider<SessionTracker> sessionTrackerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<SettingsInteractor> mapStateProvider,
      Provider<LocationCache> locationCacheProvider,
      Provider<SavedPlacesSyncHelper> lifecycleHelperProvider,
      Provider<AppNavigationActionCreator> trackerProvider,
      Provider<ThemeSetting> themeSettingProvider,
      Provider<LayersContract> preferencesProvider,
      Provider<DeepLinkParser> deepLinkParserProvider,
      Provider<AppConfigProvider> navigationManagerProvider,
      Provider<RequestConfig> geoServiceProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<SearchActor> searchQuickAccessProvider,
      Provider<LocationSnapshot> locationRepositoryProvider,
      Provider<CameraContract> cameraRepositoryProvider,
      Provider<SearchContract> searchHistoryProvider,
      Provider<SavedPlacesSyncActor> lifecycleRegistryProvider,
      Provider<JalnoMexActionCreator> mapAnalyticsProvider,
      Provider<GnssJammingActionCreator> jammingDetectorProvider,
      Provider<MigrationRunner> migrationRunnerProvider) {
    this.applicationProvider = applicationProvider;
    this.mapManagerProvider = mapManagerProvider;
    this.localizedProvider = localizedProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.mapPrefsProvider = mapPrefsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.splashStateProvider = splashStateProvider;
    this.sessionTrackerProvider = sessionTrackerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.mapStateProvider = mapStateProvider;
    this.locationCacheProvider = locationCacheProvider;
    this.lifecycleHelperProvider = lifecycleHelperProvider;
    this.trackerProvider = trackerProvider;
    this.themeSettingProvider = themeSettingProvider;
    this.preferencesProvider = preferencesProvider;
    this.deepLinkParserProvider = deepLinkParserProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.geoServiceProvider = geoServiceProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.searchQuickAccessProvider = searchQuickAccessProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.cameraRepositoryProvider = cameraRepositoryProvider;
    this.searchHistoryProvider = searchHistoryProvider;
    this.lifecycleRegistryProvider = lifecycleRegistryProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.jammingDetectorProvider = jammingDetectorProvider;
    this.migrationRunnerProvider = migrationRunnerProvider;
  }

  /**
   * Static counterpart of the constructor with the same parameter list; the order in which
   * providers are passed here is the order get() later uses.
   */
  public static SplashViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppAccessors> mapManagerProvider,
      Provider<LocalizedText> localizedProvider,
      Provider<NavigationDataSource> appSettingsProvider,
      Provider<CameraActionCreator> mapPrefsProvider,
      Provider<GeneralPreferences> remoteConfigProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AppConfigActor> splashStateProvider,
      Provider<SessionTracker> sessionTrackerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<SettingsInteractor> mapStateProvider,
      Provider<LocationCache> locationCacheProvider,
      Provider<SavedPlacesSyncHelper> lifecycleHelperProvider,
      Provider<AppNavigationActionCreator> trackerProvider,
      Provider<ThemeSetting> themeSettingProvider,
      Provider<LayersContract> preferencesProvider,
      Provider<DeepLinkParser> deepLinkParserProvider,
      Provider<AppConfigProvider> navigationManagerProvider,
      Provider<RequestConfig> geoServiceProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<SearchActor> searchQuickAccessProvider,
      Provider<LocationSnapshot> locationRepositoryProvider,
      Provider<CameraContract> cameraRepositoryProvider,
      Provider<SearchContract> searchHistoryProvider,
      Provider<SavedPlacesSyncActor> lifecycleRegistryProvider,
      Provider<JalnoMexActionCreator> mapAnalyticsProvider,
      Provider<GnssJammingActionCreator> jammingDetectorProvider,
      Provider<MigrationRunner> migrationRunnerProvider) {
    // Arguments pass straight through in declaration order. All 28 types have different names, but
    // a swap is caught at compile time only when the two types cannot be assigned to one another.
    return new SplashViewModel_Factory(applicationProvider, mapManagerProvider, localizedProvider, appSettingsProvider, mapPrefsProvider, remoteConfigProvider, locationManagerProvider, splashStateProvider, sessionTrackerProvider, cacheManagerProvider, mapStateProvider, locationCacheProvider, lifecycleHelperProvider, trackerProvider, themeSettingProvider, preferencesProvider, deepLinkParserProvider, navigationManagerProvider, geoServiceProvider, deepLinkHandlerProvider, searchQuickAccessProvider, locationRepositoryProvider, cameraRepositoryProvider, searchHistoryProvider, lifecycleRegistryProvider, mapAnalyticsProvider, jammingDetectorProvider, migrationRunnerProvider);
  }

  /**
   * Builds the view model from values already resolved and touches no provider.
   */
  public static SplashViewModel newInstance(Application application,
      AppAccessors mapManager,
      LocalizedText localized,
      NavigationDataSource appSettings,
      CameraActionCreator mapPrefs,
      GeneralPreferences remoteConfig,
      LocationManager locationManager,
      AppConfigActor splashState,
      SessionTracker sessionTracker,
      CacheManager cacheManager,
      SettingsInteractor mapState,
      LocationCache locationCache,
      SavedPlacesSyncHelper lifecycleHelper,
      AppNavigationActionCreator tracker,
      ThemeSetting themeSetting,
      LayersContract preferences,
      DeepLinkParser deepLinkParser,
      AppConfigProvider navigationManager,
      RequestConfig geoService,
      DeepLinkHandler deepLinkHandler,
      SearchActor searchQuickAccess,
      LocationSnapshot locationRepository,
      CameraContract cameraRepository,
      SearchContract searchHistory,
      SavedPlacesSyncActor lifecycleRegistry,
      JalnoMexActionCreator mapAnalytics,
      GnssJammingActionCreator jammingDetector,
      MigrationRunner migrationRunner) {
    // The argument order must match SplashViewModel's constructor exactly; any change to that
    // constructor's parameters needs the same change here, in create, in the constructor and in
    // get().
    return new SplashViewModel(application, mapManager, localized, appSettings, mapPrefs, remoteConfig, locationManager, splashState, sessionTracker, cacheManager, mapState, locationCache, lifecycleHelper, tracker, themeSetting, preferences, deepLinkParser, navigationManager, geoService, deepLinkHandler, searchQuickAccess, locationRepository, cameraRepository, searchHistory, lifecycleRegistry, mapAnalytics, jammingDetector, migrationRunner);
  }

  @Override
  public SplashViewModel get() {
    // Java evaluates arguments left to right, so applicationProvider is asked first and
    // migrationRunnerProvider last, and any objects a provider creates come into being in that
    // order. An exception from one provider ends the call before later providers run, and no view
    // model is built.
    return newInstance(applicationProvider.get(), mapManagerProvider.get(), localizedProvider.get(), appSettingsProvider.get(), mapPrefsProvider.get(), remoteConfigProvider.get(), locationManagerProvider.get(), splashStateProvider.get(), sessionTrackerProvider.get(), cacheManagerProvider.get(), mapStateProvider.get(), locationCacheProvider.get(), lifecycleHelperProvider.get(), trackerProvider.get(), themeSettingProvider.get(), preferencesProvider.get(), deepLinkParserProvider.get(), navigationManagerProvider.get(), geoServiceProvider.get(), deepLinkHandlerProvider.get(), searchQuickAccessProvider.get(), locationRepositoryProvider.get(), cameraRepositoryProvider.get(), searchHistoryProvider.get(), lifecycleRegistryProvider.get(), mapAnalyticsProvider.get(), jammingDetectorProvider.get(), migrationRunnerProvider.get());
  }
}
