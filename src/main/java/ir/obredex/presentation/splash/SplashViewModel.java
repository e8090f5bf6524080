/*
 * Startup logic behind the splash screen. initialize() resets and primes several stores, including
 * navigation, location, camera, search quick access, sync and caches, and passes the deep link on.
 * It then loads the stored app config off the main thread. That result either posts a
 * forced-update sheet to dialogLiveData or sets loadingState, which makes SplashActivity open the
 * main screen. Store events, subscribed to in the constructor and removed in onCleared, drive the
 * splash indicator and a no-connection toast. All Rx work sits in one CompositeDisposable that is
 * cleared with the view model.
 */
package ir.obredex.presentation.splash;

import app.offline.SettingsInteractor;

import app.main.AppUtils;

import app.store2.SearchContract;
import app.store2.AppConfigProvider;
import app.store2.LayersContract;
import app.store2.CameraContract;
import app.store2.StoreChangeEvent;
import app.store2.LocationSnapshot;

import app.core.NavigationDataSource;
import app.core.StoreListener;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import config.AppConfigActor;

import app.mapui.LocalizedText;

import app.update.UpdateAppModel;

import sync.SavedPlacesSyncHelper;
import app.favorite.sync.SavedPlacesSyncActor;

import app.support.SingleLiveEvent;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import app.host.BaseViewModel;

import app.deeplink3.DeepLinkParser;

import deeplink.DeepLinkHandler;

import app.search.modules.SearchActor;

import app.component.AppAccessors;

import api.RequestConfig;

import profile.SessionTracker;
import profile.CacheManager;

import action.LocationManager;
import app.navigation.AppNavigationActionCreator;

import theme.ThemeSetting;

import location.LocationCache;

import app.preferences.GeneralPreferences;

import camera.CameraActionCreator;

import jalnomex.JalnoMexActionCreator;

import app.factory.GnssJammingActionCreator;

import app.migration.MigrationRunner;

import logging.Logger;

import androidx.core.util.Pair;

import ir.obredex.domain.entity.CameraPosition;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.config.AppConfigEntity;
import ir.obredex.domain.entity.config.LocationJammingDetectorConfigEntity;
import ir.obredex.domain.entity.config.RequestAppConfigEntity;
import ir.obredex.domain.entity.deeplink.DeepLinkEntity;
import ir.obredex.domain.entity.deeplink.LocationUrlDeepLinkEntity;
import ir.obredex.domain.entity.search.SearchQuickAccessRequestEntity;

import ir.weldazo.R;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SplashViewModel extends BaseViewModel implements StoreListener {
    /**
     * Set to true on a successful config load and on error. It is not set when a forced update is
     * shown.
     */
    SingleLiveEvent<Boolean> loadingState;
    SingleLiveEvent<UpdateAppModel> dialogLiveData;
    SingleLiveEvent<String> toastLiveData;
    /**
     * A plain MutableLiveData, so it keeps its last message and hands it to a new observer, for
     * example after the activity is recreated.
     */
    MutableLiveData<String> versionLiveData;
    private final NavigationDataSource appSettings;
    private final CameraActionCreator mapPrefs;
    private final GeneralPreferences remoteConfig;
    private final AppConfigActor splashState;
    private final SessionTracker sessionTracker;
    private final CacheManager cacheManager;
    private final LocationCache locationCache;
    private final SavedPlacesSyncHelper lifecycleHelper;
    private final AppNavigationActionCreator tracker;
    private final ThemeSetting themeSetting;
    private final LayersContract preferences;
    private final AppConfigProvider navigationManager;
    private final RequestConfig geoService;
    private final DeepLinkHandler deepLinkHandler;
    private final SearchActor searchQuickAccess;
    private final LocationSnapshot locationRepository;
    private final CameraContract cameraRepository;
    private final SearchContract searchHistory;
    private final SavedPlacesSyncActor lifecycleRegistry;
    private final JalnoMexActionCreator mapAnalytics;
    private final GnssJammingActionCreator jammingDetector;
    private final MigrationRunner migrationRunner;
    private final SettingsInteractor mapState;
    private final LocationManager locationManager;
    private DeepLinkParser deepLinkParser;
    private CompositeDisposable disposables;
    /**
     * Built in initialize() and compared with the request half of the stored config pair. A forced
     * update is shown only when the two are equal.
     */
    RequestAppConfigEntity requestConfig;

    SplashViewModel(Application application, AppAccessors mapManager,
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
        super(application, mapManager, localized);
        this.loadingState = new SingleLiveEvent<>();
        this.dialogLiveData = new SingleLiveEvent<>();
        this.toastLiveData = new SingleLiveEvent<>();
        this.versionLiveData = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
        this.appSettings = appSettings;
        this.mapPrefs = mapPrefs;
        this.remoteConfig = remoteConfig;
        this.locationManager = locationManager;
        this.splashState = splashState;
        this.mapState = mapState;
        this.sessionTracker = sessionTracker;
        this.cacheManager = cacheManager;
        this.locationCache = locationCache;
        this.lifecycleHelper = lifecycleHelper;
        this.tracker = tracker;
        this.themeSetting = themeSetting;
        this.preferences = preferences;
        this.deepLinkParser = deepLinkParser;
        this.navigationManager = navigationManager;
        this.geoService = geoService;
        this.deepLinkHandler = deepLinkHandler;
        this.searchQuickAccess = searchQuickAccess;
        this.locationRepository = locationRepository;
        this.cameraRepository = cameraRepository;
        this.searchHistory = searchHistory;
        this.lifecycleRegistry = lifecycleRegistry;
        this.mapAnalytics = mapAnalytics;
        this.jammingDetector = jammingDetector;
        this.migrationRunner = migrationRunner;
        // Registers this view model for store events; the matching removeListener call happens in
        // onCleared.
        mapManager.addListener(this);
    }

    /**
     * Builds an ACTION_VIEW intent for the config's intent URL. An empty package leaves the intent
     * open to any app that handles it; otherwise the intent is limited to that package.
     */
    private Intent buildViewIntent(AppConfigEntity config) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(config.getIntentUrl()));
        if (!config.getIntentPackage().isEmpty()) intent.setPackage(config.getIntentPackage());
        return intent;
    }

    private void fetchAppConfig() {
        // After a 750 ms delay, the stored config pair is read and its config half stored, both
        // away from the main thread. The result is observed on the main thread, where setValue is
        // allowed. A failure in either map ends loading through onError; a failure while loading
        // also resets splashState's error state first.
        this.disposables.add(Single.just(true)
                .delay(750, TimeUnit.MILLISECONDS)
                .map(this::loadAppConfig)
                .subscribeOn(Schedulers.io())
                .doOnError(this::onConfigError)
                .map(this::storeConfig)
                .observeOn(AndroidSchedulers.mainThreadScheduler())
                .subscribeWith(new DisposableSingleObserver<Pair<RequestAppConfigEntity,
                        AppConfigEntity>>() {
                    @Override
                    public void onSuccess(Pair<RequestAppConfigEntity, AppConfigEntity> appConfig) {
                        // A null pair or a null config skips both the update check and the jamming
                        // setup and just ends loading.
                        if (appConfig != null && appConfig.second != null) {
                            // A forced update needs all three: the cached request equals
                            // requestConfig, and the config flags both an available update and a
                            // forced one. If the cached request is not equal, even a forced-update
                            // config only gets its jamming settings applied before loading ends.
                            if (Objects.equals(appConfig.first,
                                    SplashViewModel.this.requestConfig)
                                    && appConfig.second.isUpdateAvailable() && appConfig.second.isForceUpdate()) {
                                SplashViewModel.this.dialogLiveData.postValue(new
                                        UpdateAppModel.ForceUpdate(
                                        R.string.updateMessage,
                                        SplashViewModel.this.buildViewIntent(appConfig.second)));
                                // On this path the config is stored a second time and loadingState
                                // is left unset, so the app stays on the splash with the update
                                // sheet.
                                SplashViewModel.this.splashState.storeConfig(
                                        appConfig.second);
                                return;
                            }
                            SplashViewModel.this.applyLocationJamming(appConfig.second);
                        }
                        SplashViewModel.this.loadingState.setValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError(e);
                        // The error is logged and startup continues as if no config were present.
                        SplashViewModel.this.loadingState.setValue(true);
                    }
                }));
    }

    /**
     * Loading is always flagged, but the indicator is shown only when saved-place sync is enabled.
     */
    private void showSplashIndicator() {
        splashState.setLoading(true);
        if (lifecycleHelper.isSyncEnabled()) splashState.setIndicatorVisible(true);
    }

    /**
     * Receives the event type of store 2100 events; only status 11 shows the indicator.
     */
    private void onUpdateStatus(int updateStatus) {
        if (updateStatus == 11) {
            showSplashIndicator();
        }
    }

    /**
     * Both store checks feed requestConfig, so they also affect the equality test in
     * fetchAppConfig.
     */
    private boolean isBazaarInstalled() {
        return AppUtils.isPackageInstalled(getApplication(), "com.farsitel.bazaar");
    }

    private boolean isMyketInstalled() {
        return AppUtils.isPackageInstalled(getApplication(), "ir.mservices.market");
    }

    /**
     * The Boolean emitted by Single.just is not read; the result is whatever
     * getAppConfigPreviousData returns.
     */
    private Pair<RequestAppConfigEntity, AppConfigEntity> loadAppConfig(Boolean isFirstTry) {
        return remoteConfig.getAppConfigPreviousData();
    }

    private void onConfigError(Throwable error) {
        splashState.getErrorState().reset();
    }

    /**
     * A pass-through step: it stores a non-null config and returns the pair unchanged to the
     * observer.
     */
    private Pair<RequestAppConfigEntity, AppConfigEntity> storeConfig(Pair<RequestAppConfigEntity, AppConfigEntity> appConfig) {
        if (appConfig.second != null) splashState.storeConfig(appConfig.second);
        return appConfig;
    }

    private void saveLocationState() {
        // Copies the camera position held by GeneralPreferences into the camera action creator.
        mapPrefs.saveCameraPosition(remoteConfig.getCameraPosition());
    }

    private void clearCache() {
        this.locationCache.clear();
    }

    /**
     * Each part of the request is optional. No known location leaves the user point null, and no
     * current camera leaves both the map center and the zoom null; the request is sent either way,
     * together with the previous query.
     */
    private void sendSearchQuickAccess() {
        Location location = locationRepository.getLocation2();
        LatLngEntity userLatLngEntity = null;
        if (location != null) {
            userLatLngEntity = new LatLngEntity(location.getLatitude(), location.getLongitude());
        }
        CameraPosition cameraPosition = cameraRepository.getCurrentCamera();
        LatLngEntity mapCenterLatLngEntity = null;
        Double zoom = null;
        if (cameraPosition != null) {
            mapCenterLatLngEntity = new LatLngEntity(cameraPosition.getLatitude(),
                    cameraPosition.getLongitude());
            zoom = cameraPosition.getZoom();
        }
        SearchQuickAccessRequestEntity requestEntity =
                new SearchQuickAccessRequestEntity(userLatLngEntity, mapCenterLatLngEntity, zoom,
                        searchHistory.getPreviousQuery());
        searchQuickAccess.loadQuickAccessItems(requestEntity);
    }

    private void resetMapState() {
        mapState.loadAllSettings(null);
        lifecycleRegistry.startSyncing();
    }

    private void handleDeepLink(Intent intent, Uri referrer) {
        // A location URL deep link and a legacy tablet each post a message to versionLiveData. If
        // both apply, the second postValue can replace the first before it is delivered.
        DeepLinkEntity entity = this.deepLinkParser.parseDeepLink(intent, referrer);
        if (entity instanceof LocationUrlDeepLinkEntity) {
            this.versionLiveData.postValue(context.getString(R.string.insert_new_inappv_toast));
        }
        if (AppUtils.isLegacyTablet()) {
            String message = String.format(context.getString(R.string.unsupported_version_info_dialog_modal),
                    "4.78.1");
            this.versionLiveData.postValue(message);
        }
        // requestConfig must already be built at this point; initialize does that before calling
        // handleDeepLink.
        splashState.setRequestConfig(this.requestConfig);
        this.deepLinkHandler.onDeepLinkReceived(entity);
    }

    private void applyLocationJamming(AppConfigEntity config) {
        LocationJammingDetectorConfigEntity detectorConfig = config.getLocationJammingDetectorConfigEntity();
        // A missing detector config is replaced by a default-constructed one, so setConfig always
        // receives a value.
        if (detectorConfig == null) detectorConfig = new LocationJammingDetectorConfigEntity();
        jammingDetector.setConfig(detectorConfig);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        accessors.removeListener(this);
        // Clearing disposes the pending config load, so its observer does not run after the view
        // model is gone.
        this.disposables.clear();
    }

    /**
     * requestConfig is built first because handleDeepLink and the check in fetchAppConfig both
     * read it. fetchAppConfig only schedules work, so finish, the migrations and the theme check
     * below all run before any config result arrives.
     */
    void initialize(Intent intent, Uri referrer) {
        this.tracker.reset();
        this.requestConfig =
                new RequestAppConfigEntity(this.geoService.getUserAgent(),
                        7060, isBazaarInstalled(),
                        isMyketInstalled(),
                        this.remoteConfig.getLatestVoiceVersion(), "4.78.1", "com.baladmaps", "play", "productionApp");
        resetMapState();
        saveLocationState();

        sendSearchQuickAccess();
        this.locationManager.reset();
        this.appSettings.initNavigationData();
        handleDeepLink(intent, referrer);
        this.sessionTracker.start();
        this.cacheManager.clear(false, null);
        clearCache();

        this.splashState.loadData();

        fetchAppConfig();

        this.splashState.finish();
        this.migrationRunner.runMigrations(getApplication());

        String selectedMapStyle = this.preferences.getSelectedMapStyle();
        // Any stored map style other than null or normal resets the theme to normal.
        if (selectedMapStyle != null && !selectedMapStyle.equals("normal")) {
            themeSetting.setTheme("normal");
        }
    }

    @Override // app.core.StoreListener
    public void onStoreChanged(StoreChangeEvent event) {
        // Only two cases act. Store 2100 passes its event type to onUpdateStatus, and store 7800
        // with type 8 posts the no-connection toast; every other event is ignored.
        int storeId = event.getStoreId();
        if (storeId != 2100) {
            if (storeId == 7800 && event.getType() == 8) {
                toastLiveData.postValue(context.getString(R.string.no_internet_connection_error));
            }
        } else {
            onUpdateStatus(event.getType());
        }
    }
}
