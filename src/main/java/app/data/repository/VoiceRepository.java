/*
 * Backs AppConfigRepository by coordinating voice configurations, app config fetching, token
 * registration and an offline database of styles and tiles. A voice lookup reads the selected id,
 * version and file path from GeneralPreferences, queries VoiceConfigDao, may copy a bundled voice
 * file, and maps the row to an entity. If the row is missing, the selection is reset to id 2 and
 * the lookup is retried once. Selecting a voice finds its file locally or downloads and extracts
 * it, then writes the id, version and path back. Most other public methods wrap one
 * SavedPlacesStore getter or setter in a Single or Completable, and several helpers block on
 * network calls on whatever thread subscribes.
 */
package app.data.repository;

import app.assets.SavedPlacesStore;
import app.core.AppConfigRepository;
import app.data.db.OfflineDatabase;
import app.data.db.VoiceConfigDao;
import app.device.AdvertisingIdProvider;
import app.device.SettingsStore;
import app.device.VoiceFileStore;
import app.mapper.DataErrorMapper;
import app.mapper.VoiceConfigMapper;
import app.maps.ServiceUrls;
import app.model.VoiceConfig;
import app.preferences.GeneralPreferences;
import app.preferences.PendingSettingsPreferences;
import app.support.SignedHttpClientProvider;
import app.util.ErrorLogger;
import app.util.HeaderValidator;

import api.AppInfoApi;
import api.FcmRegistrationApi;
import api.PendingSettingsSync;
import api.SessionTokenStore;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import androidx.core.util.Pair;

import androidx.room.EmptyResultSetException;

import com.google.android.gms.common.util.IOUtils;

import ir.obredex.domain.entity.config.AppConfigEntity;
import ir.obredex.domain.entity.config.FcmTokenEntity;
import ir.obredex.domain.entity.config.OpenAppEntity;
import ir.obredex.domain.entity.config.RequestAppConfigEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.config.VoiceInstructionType;
import ir.obredex.domain.entity.settings.SettingsEntity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class VoiceRepository implements AppConfigRepository {

    /**
     * Key under which saveSelectedVoiceId stores the selected voice in SettingsStore;
     * clearSelectedVoice repeats the same text as a literal, so both must change together.
     */
    private static final String SELECTED_VOICE_ID = "KEY_SELECTED_VOICE_ID";

    private final AppInfoApi downloader;

    /**
     * Offline database whose file existence gates downloadVoiceArchive, cleanUpVoiceCache and
     * closeVoiceCache; each does its work only when the file exists and otherwise returns false.
     */
    private final OfflineDatabase voiceCache;

    /**
     * Voice config table; shouldRetryOnEmpty treats an EmptyResultSetException from a lookup here
     * as a missing selection.
     */
    private final VoiceConfigDao remoteSource;

    private final VoiceConfigMapper mapper;

    private final VoiceFileStore fileStore;

    /**
     * Holds the selected voice id, version and files path; the lookup, migration and mapping steps
     * read these three values when they run, not when the chain is built.
     */
    private final GeneralPreferences preferences;

    private final DataErrorMapper errorMapper;

    private final SettingsStore settingsStore;

    private PendingSettingsPreferences keyValueStore;

    private final PendingSettingsSync accountSource;

    private SessionTokenStore accountManager;

    /**
     * Backing store for most simple getters and setters below, and for the dirty flag that
     * registerFcmToken clears and sets and initializeVoiceCache checks.
     */
    private SavedPlacesStore voiceSettings;

    private FcmRegistrationApi fcmTokenApi;

    private SignedHttpClientProvider certificatePinner;

    private ServiceUrls urlProvider;

    private AdvertisingIdProvider tokenProvider;

    private ErrorLogger versionChecker;

    /**
     * Package-private; VoiceRepositoryFactory.newInstance calls it with the seventeen dependencies
     * in this order.
     */
    VoiceRepository(
        AppInfoApi downloader,
        OfflineDatabase voiceCache,
        VoiceConfigDao remoteSource,
        VoiceConfigMapper mapper,
        VoiceFileStore fileStore,
        GeneralPreferences preferences,
        DataErrorMapper errorMapper,
        SettingsStore settingsStore,
        PendingSettingsPreferences keyValueStore,
        PendingSettingsSync accountSource,
        SessionTokenStore accountManager,
        SavedPlacesStore voiceSettings,
        FcmRegistrationApi fcmTokenApi,
        SignedHttpClientProvider certificatePinner,
        ServiceUrls urlProvider,
        AdvertisingIdProvider tokenProvider,
        ErrorLogger versionChecker
    ) {
        this.downloader = downloader;
        this.voiceCache = voiceCache;
        this.remoteSource = remoteSource;
        this.mapper = mapper;
        this.fileStore = fileStore;
        this.preferences = preferences;
        this.errorMapper = errorMapper;
        this.settingsStore = settingsStore;
        this.keyValueStore = keyValueStore;
        this.accountSource = accountSource;
        this.accountManager = accountManager;
        this.voiceSettings = voiceSettings;
        this.fcmTokenApi = fcmTokenApi;
        this.certificatePinner = certificatePinner;
        this.urlProvider = urlProvider;
        this.tokenProvider = tokenProvider;
        this.versionChecker = versionChecker;
    }

    @Override
    public Completable registerFcmTokenAsync(final FcmTokenEntity fcmTokenEntity) {
        // The action runs on each subscription and blocks on the advertising id lookup and, when
        // the id changed, on the registration request.
        return Completable.fromAction(() -> updateFcmToken(fcmTokenEntity));
    }

    @Override
    public Single<Boolean> observeLoggedIn() {
        // Emits voiceSettings.isPremium() as read at subscription time.
        return Single.fromCallable(() -> isVoiceUpdatePending());
    }

    @Override
    public Completable initializeAsync() {
        // Runs initializeVoiceCache on subscription; an IOException from opening or reading the
        // streams ends the Completable with an error.
        return Completable.fromAction(() -> initializeVoiceCache());
    }

    @Override
    public boolean isVoiceEnabled() {
        return voiceSettings.isPending();
    }

    @Override
    public Boolean downloadVoiceArchive() {
        // The three style files are downloaded only when the database file exists; each
        // blockingGet blocks the calling thread and rethrows a failed download.
        if (voiceCache.databaseFileExists()) {
            // try-with-resources closes every body already opened, both after updateStyles and
            // when a later download or updateStyles throws.
            try (ResponseBody responseBody = this.downloader.getUrl(urlProvider.getNewStylePreviewDatUrl()).blockingGet();
                 ResponseBody responseBody1 = this.downloader.getUrl(urlProvider.getNavigationDayDatUrl()).blockingGet();
                 ResponseBody responseBody2 = this.downloader.getUrl(urlProvider.getNavigationNightDatUrl()).blockingGet()) {
                // The streams go in the order preview, day, night, matching the three URL getters
                // above, and are read while the bodies are still open.
                voiceCache.updateStyles(responseBody.byteStream(), responseBody1.byteStream(), responseBody2.byteStream(), 3600);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Boolean cleanUpVoiceCache() {
        // A cache size of -1 makes this skip cleanup and return false before the database is
        // touched, even when the file exists.
        if (voiceSettings.getCacheSize() == -1) {
            return false;
        } else if (voiceCache.databaseFileExists()) {
            // close() comes after all three deletions, which need the database open.
            voiceCache.deleteTrafficTiles();
            voiceCache.deleteEmptyTiles();
            voiceCache.deleteStaleResources();
            voiceCache.close();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Boolean closeVoiceCache() {
        if (voiceCache.databaseFileExists()) {
            // ensureOpen comes first because cleanUpVoiceCache and earlier calls here end by
            // closing the database.
            voiceCache.ensureOpen();
            voiceCache.expireTiles();
            voiceCache.close();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Single<VoiceConfigEntity> getCurrentVoiceSingle() {
        // andThen subscribes the lookup only after buildVoiceSyncChain completes. The lookup
        // reads its id from preferences when it is subscribed, so it sees the reset values.
        return buildVoiceSyncChain().andThen(getSelectedVoiceSingle());
    }

    @Override
    public Single<VoiceConfigEntity> getSelectedVoiceSingle() {
        // The id is read on each subscription, so a retry after the reset uses the new id. Any
        // IOException from applyVoiceMigration ends the Single with an error.
        return Single.defer(() -> remoteSource.getById(preferences.getSelectedVoiceId()))
            .retry((retryCount, throwable) -> shouldRetryOnEmpty(retryCount, throwable))
            .map(voiceConfig -> applyVoiceMigration(voiceConfig))
            .map(voiceConfig -> mapToCachedVoiceConfig(voiceConfig));
    }

    @Override
    public Completable setLongSettingAsync(long value) {
        return Completable.fromAction(() -> setLastUpdate(value));
    }

    @Override
    public Completable setVoiceIntAsync(int value) {
        return Completable.fromAction(() -> setVoiceIntValue(value));
    }

    @Override
    public Completable openApp(OpenAppEntity openAppEntity) {
        return downloader.registerUser(openAppEntity);
    }

    @Override
    public Completable setVoiceBoolAsync(boolean value) {
        return Completable.fromAction(() -> setVoiceBoolValue(value));
    }

    @Override
    public Completable setStringAsync(String value) {
        return Completable.fromAction(() -> setVoiceString(value));
    }

    @Override
    public Completable setVoiceLongAsync(long value) {
        return Completable.fromAction(() -> setVoiceLongValue(value));
    }

    @Override
    public Completable setLocationAsync(double lon, double lat, double zoom) {
        return Completable.fromAction(() -> setLocation(lon, lat, zoom));
    }

    @Override
    public Completable resetVoiceSettingsAsync() {
        return Completable.fromAction(() -> clearVoiceSettings());
    }

    @Override
    public Completable setVoiceEnabledAsync(boolean value) {
        return Completable.fromAction(() -> setVoiceFlag(value));
    }

    /**
     * Goes through setVoiceMode to voiceSettings.setSortMode.
     */
    @Override
    public Completable setVoiceRetryAsync(int value) {
        return Completable.fromAction(() -> setVoiceMode(value));
    }

    /**
     * Goes through setVoiceVersionCode to voiceSettings.setZoomLevel.
     */
    @Override
    public Completable setVoiceModeAsync(int value) {
        return Completable.fromAction(() -> setVoiceVersionCode(value));
    }

    /**
     * Goes through setVoiceRetryCount to voiceSettings.setViewMode.
     */
    @Override
    public Completable setVoiceRetryCountAsync(int value) {
        return Completable.fromAction(() -> setVoiceRetryCount(value));
    }

    /**
     * Single.just reads getVersion() when this method is called, not on subscription, so
     * resubscribing never sees a later write; the fromCallable getters here read at subscription
     * instead.
     */
    @Override
    public Single<Integer> getStoredIntSingle() {
        return Single.just(voiceSettings.getVersion());
    }

    @Override
    public long getLongValue() {
        return voiceSettings.getExpiryTime();
    }

    @Override
    public Single<String> getStoredStringSingle() {
        return Single.fromCallable(() -> getStoredString());
    }

    @Override
    public Single<Long> getLastUpdateSingle() {
        return Single.fromCallable(() -> getStoredLongValue());
    }

    @Override
    public Single<Boolean> getStoredBooleanSingle() {
        return Single.fromCallable(() -> getStoredBoolean());
    }

    @Override
    public Single<Boolean> checkFcmToken(String token) {
        return Single.fromCallable(() -> registerFcmTokenSync(token));
    }

    /**
     * Same eager read as getStoredIntSingle, here of getCacheSize(); cleanUpVoiceCache treats -1
     * from this getter as a reason to skip.
     */
    @Override
    public Single<Integer> getStoredVersionSingle() {
        return Single.just(voiceSettings.getCacheSize());
    }

    @Override
    public Single<Boolean> registerFcmTokenSingle(FcmTokenEntity fcmTokenEntity) {
        return Single.fromCallable(() -> registerFcmToken(fcmTokenEntity));
    }

    @Override
    public Single<List<VoiceConfigEntity>> getVoiceListSingle() {
        // Maps the whole table with mapper.toEntityList; unlike the single-voice lookups it
        // applies no migration and no preference values.
        return remoteSource.getAll().map(mapper::toEntityList);
    }

    @Override
    public Single<Boolean> saveVoiceList(List<VoiceConfigEntity> voiceConfigs) {
        // subscribeOn(Schedulers.io()) moves the subscription, and with it both map steps, to the
        // io scheduler, so replaceAll runs off the subscriber's thread; its return value becomes
        // the emitted Boolean.
        return Single.just(voiceConfigs)
            .map(mapper::toModelList)
            .subscribeOn(Schedulers.io())
            .map(remoteSource::replaceAll);
    }

    @Override
    public Single<VoiceConfigEntity> getVoiceConfigWithFlag(VoiceConfigEntity selectedVoice, boolean cacheEnabled) {
        // Reads session validity on subscription, then resolves the file; in selectVoiceConfig,
        // session validity together with cacheEnabled decides whether saving the id also queues a
        // pending sync.
        return Single.fromCallable(() -> isLoggedIn()).flatMap(isLoggedIn -> resolveVoiceConfig(selectedVoice, cacheEnabled, isLoggedIn));
    }

    @Override
    public Single<VoiceConfigEntity> resolveVoiceConfigAsync(VoiceConfigEntity voiceEntity) {
        // Passes the same entity twice to resolveVoiceFile, once for its local directory name and
        // once for its download link. Any failure, local or network, is rethrown as the exception
        // errorMapper builds from it.
        return Single.just(voiceEntity)
            .flatMap(entity -> resolveVoiceFile(voiceEntity, entity))
            .map(file -> attachFilePath(voiceEntity, file))
            .onErrorResumeNext(throwable -> toErrorSingle(throwable));
    }

    @Override
    public Single<Boolean> isDownloadEnabledSingle() {
        return Single.fromCallable(() -> isVoiceDownloadEnabled());
    }

    @Override
    public Single<VoiceConfigEntity> getVoiceByIdSingle(int voiceId) {
        // Unlike getSelectedVoiceSingle there is no retry, so a missing row ends the Single with
        // the DAO's error. The result still carries the version and path stored for the selected
        // voice, not values for this id.
        return remoteSource.getById(voiceId)
            .map(voiceConfig -> applyVoiceMigration(voiceConfig))
            .map(voiceConfig -> mapToVoiceConfig(voiceConfig));
    }

    @Override
    public Single<List<VoiceInstructionType>> getVoiceInstructionTypes() {
        return Single.fromCallable(() -> preferences.getVoiceInstructionTypes());
    }

    @Override
    public Single<AppConfigEntity> fetchAppConfig(RequestAppConfigEntity requestAppConfigEntity) {
        // On error the HTTP client pins are reset before the error goes downstream; on success the
        // new pins, the request and response pair and the instruction types are stored before the
        // value reaches the subscriber.
        return downloader.getAppInfo(
                requestAppConfigEntity.getDeviceId(),
                requestAppConfigEntity.getCurrentVersionCode(),
                requestAppConfigEntity.isBazaarAvailable(),
                requestAppConfigEntity.isMyketAvailable(),
                requestAppConfigEntity.getVoiceVersion(),
                requestAppConfigEntity.getAppVersionName(),
                requestAppConfigEntity.getAppPackageName(),
                requestAppConfigEntity.getMarket(),
                requestAppConfigEntity.getEnvironment()
            )
            .doOnError(throwable -> onAppConfigError(throwable))
            .doOnSuccess(appConfigEntity -> onAppConfigReceived(requestAppConfigEntity, appConfigEntity));
    }

    @Override
    public Single<AppConfigEntity> getCachedAppConfigSingle() {
        // Emits the response half of the pair stored by onAppConfigReceived after a successful
        // fetchAppConfig.
        return Single.fromCallable(() -> getCachedAppConfig());
    }

    /**
     * Writes id 2, then version 20210419, then a null path, in that order; this is the selection
     * the lookup falls back to, and applyVoiceMigration checks for the same id and version pair.
     */
    private Completable buildVoiceSyncChain() {
        return Completable.fromAction(() -> resetStoredVersionTwo())
            .andThen(Completable.fromAction(() -> markMigrationDone()))
            .andThen(Completable.fromAction(() -> clearStoredFilePath()));
    }

    /**
     * Copies the bundled voice only when the stored path passes HeaderValidator and the row is the
     * id 2, version 20210419 pair that buildVoiceSyncChain writes; otherwise the row passes
     * through unchanged. An IOException from the copy fails the lookup.
     */
    private VoiceConfig applyVoiceMigration(VoiceConfig voiceConfig) throws IOException {
        if (HeaderValidator.isValid(preferences.getSelectedVoiceFilesPath())) {
            if (voiceConfig.getConfigId() == 2 && voiceConfig.getVersion() == 20210419) {
                copyVoiceFileFromPath(voiceConfig);
            }
        }
        return voiceConfig;
    }

    /**
     * Saves the id with clearSelectedVoice as its completion callback, then writes version and
     * path straight away; these preference writes do not depend on the settings save succeeding.
     */
    private VoiceConfigEntity applyVoiceConfig(VoiceConfigEntity voiceConfig) {
        saveSelectedVoice(voiceConfig.getId());
        preferences.setSelectedVoiceVersion(voiceConfig.getVersion());
        preferences.setSelectedVoiceFilesPath(voiceConfig.getFilePath());
        return voiceConfig;
    }

    private void saveSelectedVoice(int voiceId) {
        saveSelectedVoiceId(voiceId, () -> clearSelectedVoice());
    }

    /**
     * Same writes as applyVoiceConfig, but a completed id save triggers nothing further.
     */
    private VoiceConfigEntity applyVoiceConfigNoCallback(VoiceConfigEntity voiceConfig) {
        saveSelectedVoiceId(voiceConfig.getId(), null);
        preferences.setSelectedVoiceVersion(voiceConfig.getVersion());
        preferences.setSelectedVoiceFilesPath(voiceConfig.getFilePath());
        return voiceConfig;
    }

    /**
     * Subscribes at once and ignores the disposable. updateCallback may be null and runs only on
     * completion; an error from saveSetting is dropped, with no callback and no retry.
     */
    private void saveSelectedVoiceId(int voiceId, Runnable updateCallback) {
        settingsStore.saveSetting(new SettingsEntity<>(SELECTED_VOICE_ID, voiceId)).subscribe(new CompletableObserver() {
            public void onSubscribe(Disposable disposable) {}

            public void onComplete() {
                if (updateCallback != null) updateCallback.run();
            }

            public void onError(Throwable throwable) {}
        });
    }

    /**
     * Combines the row with the version and files path from preferences; it runs after
     * applyVoiceMigration, so a path that step just stored is included.
     */
    private VoiceConfigEntity mapToCachedVoiceConfig(VoiceConfig voiceConfig) {
        return mapper.toEntity(voiceConfig, preferences.getSelectedVoiceVersion(), preferences.getSelectedVoiceFilesPath());
    }

    /**
     * Same mapping as mapToCachedVoiceConfig, so getVoiceByIdSingle also returns the selected
     * voice's stored version and path.
     */
    private VoiceConfigEntity mapToVoiceConfig(VoiceConfig voiceConfig) {
        return mapper.toEntity(voiceConfig, preferences.getSelectedVoiceVersion(), preferences.getSelectedVoiceFilesPath());
    }

    private Boolean isVoiceDownloadEnabled() {
        return voiceSettings.isEnabled();
    }

    /**
     * A null config, passed after a failed fetch, resets the client instead of installing pins.
     */
    private void updateCertificatePins(AppConfigEntity appConfig) {
        if (appConfig != null) {
            certificatePinner.updateHttpClient(appConfig.getCertificatePin(), appConfig.getCertificatePinSignature());
        } else {
            certificatePinner.resetHttpClient();
        }
    }

    /**
     * RxJava passes retryCount starting at 1, so retryCount < 2 allows exactly one retry. A first
     * EmptyResultSetException gives 1, resets and retries; a second gives 2, and the error goes
     * downstream. Other errors never retry.
     */
    private boolean shouldRetryOnEmpty(Integer retryCount, Throwable throwable) {
        // A missing selected voice resets the selection to the default one before retrying
        if (throwable instanceof EmptyResultSetException && retryCount < 2) {
            // blockingAwait finishes the reset on the retrying thread before returning true, so
            // the deferred lookup resubscribes with id 2 already stored.
            buildVoiceSyncChain().blockingAwait();
            return true;
        } else {
            return false;
        }
    }

    private void resetStoredVersionTwo() {
        preferences.setSelectedVoiceId(2);
    }

    private void markMigrationDone() {
        preferences.setSelectedVoiceVersion(20210419);
    }

    private void clearStoredFilePath() {
        preferences.setSelectedVoiceFilesPath(null);
    }

    /**
     * Marks the selected voice key as pending and starts a sync; reached only after a successful
     * save from applyVoiceConfig, that is, with a valid session and cacheEnabled.
     */
    private void clearSelectedVoice() {
        keyValueStore.addPendingKey("KEY_SELECTED_VOICE_ID");
        accountSource.syncPendingSettings();
    }

    private Boolean isLoggedIn() {
        return accountManager.isSessionValid();
    }

    /**
     * Only the case where both are true takes the path that queues a pending sync; any other
     * combination only saves the id.
     */
    private VoiceConfigEntity selectVoiceConfig(Boolean isLoggedIn, boolean cacheEnabled, VoiceConfigEntity resolvedConfig) {
        if (isLoggedIn && cacheEnabled) {
            return applyVoiceConfig(resolvedConfig);
        } else {
            return applyVoiceConfigNoCallback(resolvedConfig);
        }
    }

    private SingleSource<VoiceConfigEntity> resolveVoiceConfig(
        VoiceConfigEntity voiceConfig,
        boolean cacheEnabled,
        Boolean isLoggedIn
    ) {
        return resolveVoiceConfigAsync(voiceConfig).map(entity -> selectVoiceConfig(isLoggedIn, cacheEnabled, entity));
    }

    /**
     * Extracts the bytes under the entity's directory name, the same name resolveVoiceFile checks
     * first on later calls.
     */
    private File saveDownloadedVoice(VoiceConfigEntity voiceEntity, byte[] voiceBytes) throws IOException {
        return fileStore.extractVoiceBytes(voiceBytes, voiceEntity.getDirectoryName());
    }

    /**
     * Reads the whole body into memory before extraction starts.
     */
    private static byte[] readResponseBytes(ResponseBody responseBody) throws IOException {
        return IOUtils.readInputStreamFully(responseBody.byteStream());
    }

    /**
     * Download, full read and extraction run in sequence inside one Single; an IOException from
     * any step fails it and reaches errorMapper in resolveVoiceConfigAsync.
     */
    private Single<File> downloadVoiceFile(VoiceConfigEntity voiceEntity) {
        return downloader.getUrl(voiceEntity.getLink())
            .map(responseBody -> readResponseBytes(responseBody))
            .map(voiceBytes -> saveDownloadedVoice(voiceEntity, voiceBytes));
    }

    /**
     * Stores the path only when extractBundledVoice returned an existing file; a null or missing
     * file leaves the stored path as it was.
     */
    private void copyVoiceFileFromPath(VoiceConfig voiceConfig) throws IOException {
        File voiceFile = fileStore.extractBundledVoice(voiceConfig.getKey());
        if (voiceFile != null && voiceFile.exists()) {
            String filePath = voiceFile.getPath();
            preferences.setSelectedVoiceFilesPath(filePath);
        }
    }

    private void clearVoiceSettings() {
        voiceSettings.clear();
    }

    private void setLastUpdate(long value) {
        voiceSettings.setTimestamp(value);
    }

    private void setVoiceRetryCount(int value) {
        voiceSettings.setViewMode(value);
    }

    private void setVoiceMode(int value) {
        voiceSettings.setSortMode(value);
    }

    private void setLocation(double lon, double lat, double zoom) {
        voiceSettings.setCenter(lon, lat, zoom);
    }

    /**
     * Runs only while the dirty flag is false. registerFcmToken sets it to false first and back to
     * true only after a successful request, so a failed registration lets the next call here load
     * the streams again.
     */
    private void initializeVoiceCache() throws IOException {
        if (!(voiceSettings.isDirty())) {
            voiceSettings.setSyncEnabled(true);
            voiceCache.updateStyles(
                voiceSettings.openBackupStream(),
                voiceSettings.openCacheStream(),
                voiceSettings.openTempStream(),
                0
            );
        }
    }

    private void setVoiceVersionCode(int value) {
        voiceSettings.setZoomLevel(value);
    }

    private void setVoiceIntValue(int value) {
        voiceSettings.setIndex(value);
    }

    private void setVoiceBoolValue(boolean value) {
        voiceSettings.setCompact(value);
    }

    private void setVoiceFlag(boolean value) {
        voiceSettings.setEnabledFlag(value);
    }

    private void setVoiceString(String value) {
        voiceSettings.setTitle(value);
    }

    private void setVoiceLongValue(long value) {
        voiceSettings.setDuration(value);
    }

    /**
     * Rebuilds the entity with registrationToken as the fourth copy argument and the other four
     * values taken from the original; a null token is passed as is.
     */
    private FcmTokenEntity withRegistrationId(FcmTokenEntity fcmTokenEntity, String registrationToken) {
        return fcmTokenEntity.copy(
            fcmTokenEntity.getDeviceId(),
            fcmTokenEntity.getDeviceIdType(),
            fcmTokenEntity.getRegistrationId(),
            registrationToken,
            fcmTokenEntity.getOs()
        );
    }

    /**
     * onErrorComplete turns a failed advertising id lookup into an empty Maybe, so blockingGet
     * returns null and no request is sent. An id equal to voiceSettings.getAuthToken() also skips
     * the request, and setFilter stores the id only after the request returns a body.
     */
    private void updateFcmToken(FcmTokenEntity fcmTokenEntity) {
        String advertisingId = tokenProvider.getAdId()
            .toMaybe().onErrorComplete()
            .blockingGet();
        if (advertisingId == null) return;
        if (!advertisingId.equals(voiceSettings.getAuthToken())) {
            FcmTokenEntity fcmTokenEntity1 = withRegistrationId(fcmTokenEntity, advertisingId);
            try (ResponseBody ignored = fcmTokenApi.registerFcmToken(fcmTokenEntity1).blockingGet()) {
                voiceSettings.setFilter(advertisingId);
            }
        }
    }

    private static String ignoreErrorMessage(Throwable error) {
        return null;
    }

    private Boolean isVoiceUpdatePending() {
        return voiceSettings.isPremium();
    }

    private String getStoredString() {
        return voiceSettings.getLocale();
    }

    private Boolean getStoredBoolean() {
        return voiceSettings.isReady();
    }

    private Long getStoredLongValue() {
        return voiceSettings.getLastUpdateTime();
    }

    /**
     * Returns null when no pair has been stored yet; otherwise returns the response half and
     * ignores the stored request.
     */
    private AppConfigEntity getCachedAppConfig() {
        Pair<RequestAppConfigEntity, AppConfigEntity> pair = preferences.getAppConfigPreviousData();
        if (pair == null) return null;
        return pair.second;
    }

    private Single<VoiceConfigEntity> toErrorSingle(Throwable throwable) {
        return Single.error(errorMapper.toBaladException(throwable));
    }

    /**
     * A local file for the directory wins and skips the network; otherwise the download uses
     * selectedVoice's link.
     */
    private Single<File> resolveVoiceFile(VoiceConfigEntity voiceEntity, VoiceConfigEntity selectedVoice) {
        File voiceFile = fileStore.getVoiceFile(voiceEntity.getDirectoryName());
        if (voiceFile != null) {
            return Single.just(voiceFile);
        }
        return downloadVoiceFile(selectedVoice);
    }

    private VoiceConfigEntity attachFilePath(VoiceConfigEntity voiceEntity, File voiceFile) {
        return mapper.copyWithText(voiceEntity, voiceFile.getPath());
    }

    /**
     * Without a valid session nothing is sent and false is returned. The entity carries the
     * session's account device id with the ACCOUNT type. Only HttpException is logged and turned
     * into false; other failures propagate to the Single.
     */
    private Boolean registerFcmTokenSync(String advertisingId) {
        if (!accountManager.isSessionValid()) {
            return false;
        }
        FcmTokenEntity fcmTokenEntity = new FcmTokenEntity(
            accountManager.getSessionToken().getAccountDeviceId(),
            FcmTokenEntity.DeviceIdType.ACCOUNT,
            advertisingId
        );
        try (ResponseBody ignored = fcmTokenApi.registerFcmToken(fcmTokenEntity).blockingGet()) {
            return true;
        } catch (HttpException e) {
            versionChecker.logError(e);
            return false;
        }
    }

    private static String ignoreErrorText(Throwable error) {
        return null;
    }

    /**
     * The dirty flag is cleared before any work, so a failed request leaves it false. A missing
     * advertising id still sends the request, and the stored value then becomes an empty string
     * rather than null.
     */
    private Boolean registerFcmToken(FcmTokenEntity fcmTokenEntity) {
        voiceSettings.setDirty(false);
        String advertisingId = tokenProvider.getAdId()
            .toMaybe().onErrorComplete()
            .blockingGet();

        FcmTokenEntity fcmTokenEntity1 = withRegistrationId(fcmTokenEntity, advertisingId);
        try (ResponseBody ignored = fcmTokenApi.registerFcmToken(fcmTokenEntity1).blockingGet()) {
            voiceSettings.setFilter(advertisingId == null ? "" : advertisingId);
            voiceSettings.setDirty(true);
            return true;
        } catch (HttpException e) {
            versionChecker.logError(e);
            return false;
        }
    }

    private void onAppConfigError(Throwable throwable) {
        updateCertificatePins(null);
    }

    /**
     * Pins are updated first, then the request and response pair is saved; instruction types are
     * written only for a non-null config, so otherwise the earlier types remain.
     */
    private void onAppConfigReceived(RequestAppConfigEntity requestAppConfigEntity, AppConfigEntity appConfigEntity) {
        updateCertificatePins(appConfigEntity);
        preferences.setAppConfigPreviousData(new Pair<>(requestAppConfigEntity, appConfigEntity));
        if (appConfigEntity != null) {
            preferences.setVoiceInstructionTypes(appConfigEntity.getVoiceInstructionTypes());
        }
    }
}
