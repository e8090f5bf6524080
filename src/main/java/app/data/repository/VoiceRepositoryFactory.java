/*
 * Dagger factory for VoiceRepository. It holds one provider for each of the seventeen constructor
 * dependencies, and get() resolves each one and passes them by position through newInstance to the
 * package-private constructor. Nothing is cached, so each get() yields a new repository; any
 * scoping has to come from the providers themselves.
 */
package app.data.repository;

import dagger.internal.Factory;

import app.data.db.OfflineDatabase;
import app.data.db.VoiceConfigDao;
import app.device.AdvertisingIdProvider;
import app.device.SettingsStore;
import app.device.VoiceFileStore;
import app.mapper.DataErrorMapper;
import app.mapper.VoiceConfigMapper;
import app.maps.ServiceUrls;
import app.preferences.GeneralPreferences;
import app.preferences.PendingSettingsPreferences;
import app.assets.SavedPlacesStore;
import app.support.SignedHttpClientProvider;
import app.util.ErrorLogger;

import api.AppInfoApi;
import api.FcmRegistrationApi;
import api.PendingSettingsSync;
import api.SessionTokenStore;

import javax.inject.Provider;

public final class VoiceRepositoryFactory implements Factory<VoiceRepository> {
  /**
   * Provider for the API that fetches app config, registers users and downloads files by URL; the
   * repository stores it as downloader.
   */
  private final Provider<AppInfoApi> downloaderProvider;

  /**
   * Provider for the offline database whose file the repository checks before any style or tile
   * work.
   */
  private final Provider<OfflineDatabase> voiceCacheProvider;

  /**
   * Provider for the voice config DAO used by the lookups and by list replacement.
   */
  private final Provider<VoiceConfigDao> remoteSourceProvider;

  private final Provider<VoiceConfigMapper> mapperProvider;

  private final Provider<VoiceFileStore> fileStoreProvider;

  /**
   * Provider for the preferences that hold the selected voice id, version and files path and the
   * cached app config pair.
   */
  private final Provider<GeneralPreferences> preferencesProvider;

  private final Provider<DataErrorMapper> errorMapperProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  private final Provider<PendingSettingsPreferences> keyValueStoreProvider;

  private final Provider<PendingSettingsSync> accountSourceProvider;

  private final Provider<SessionTokenStore> accountManagerProvider;

  /**
   * Provider for the store behind most of the repository's getters and setters and behind its
   * dirty flag.
   */
  private final Provider<SavedPlacesStore> voiceSettingsProvider;

  private final Provider<FcmRegistrationApi> fcmTokenApiProvider;

  /**
   * Provider for the HTTP client holder whose pins are replaced or reset after each app config
   * fetch.
   */
  private final Provider<SignedHttpClientProvider> certificatePinnerProvider;

  private final Provider<ServiceUrls> urlProviderProvider;

  private final Provider<AdvertisingIdProvider> tokenProviderProvider;

  private final Provider<ErrorLogger> versionCheckerProvider;

  /**
   * Stores the seventeen providers without calling get() on any of them, so no dependency is built
   * until the factory's own get().
   */
  public VoiceRepositoryFactory(Provider<AppInfoApi> downloaderProvider,
      Provider<OfflineDatabase> voiceCacheProvider, Provider<VoiceConfigDao> remoteSourceProvider,
      Provider<VoiceConfigMapper> mapperProvider, Provider<VoiceFileStore> fileStoreProvider,
      Provider<GeneralPreferences> preferencesProvider,
      Provider<DataErrorMapper> errorMapperProvider, Provider<SettingsStore> settingsStoreProvider,
      Provider<PendingSettingsPreferences> keyValueStoreProvider,
      Provider<PendingSettingsSync> accountSourceProvider,
      Provider<SessionTokenStore> accountManagerProvider,
      Provider<SavedPlacesStore> voiceSettingsProvider,
      Provider<FcmRegistrationApi> fcmTokenApiProvider,
      Provider<SignedHttpClientProvider> certificatePinnerProvider,
      Provider<ServiceUrls> urlProviderProvider, Provider<AdvertisingIdProvider> tokenProviderProvider,
      Provider<ErrorLogger> versionCheckerProvider) {
    this.downloaderProvider = downloaderProvider;
    this.voiceCacheProvider = voiceCacheProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.mapperProvider = mapperProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.accountSourceProvider = accountSourceProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.voiceSettingsProvider = voiceSettingsProvider;
    this.fcmTokenApiProvider = fcmTokenApiProvider;
    this.certificatePinnerProvider = certificatePinnerProvider;
    this.urlProviderProvider = urlProviderProvider;
    this.tokenProviderProvider = tokenProviderProvider;
    this.versionCheckerProvider = versionCheckerProvider;
  }

  @Override
  public VoiceRepository get() {
    // Resolves every provider again on each call and passes the results in the repository
    // constructor's parameter order; keep this list aligned with newInstance when a dependency is
    // added or removed.
    return newInstance(downloaderProvider.get(), voiceCacheProvider.get(), remoteSourceProvider.get(), mapperProvider.get(), fileStoreProvider.get(), preferencesProvider.get(), errorMapperProvider.get(), settingsStoreProvider.get(), keyValueStoreProvider.get(), accountSourceProvider.get(), accountManagerProvider.get(), voiceSettingsProvider.get(), fcmTokenApiProvider.get(), certificatePinnerProvider.get(), urlProviderProvider.get(), tokenProviderProvider.get(), versionCheckerProvider.get());
  }

  /**
   * Static form of the constructor that stores the same seventeen providers in the same order.
   */
  public static VoiceRepositoryFactory create(Provider<AppInfoApi> downloaderProvider,
      Provider<OfflineDatabase> voiceCacheProvider, Provider<VoiceConfigDao> remoteSourceProvider,
      Provider<VoiceConfigMapper> mapperProvider, Provider<VoiceFileStore> fileStoreProvider,
      Provider<GeneralPreferences> preferencesProvider,
      Provider<DataErrorMapper> errorMapperProvider, Provider<SettingsStore> settingsStoreProvider,
      Provider<PendingSettingsPreferences> keyValueStoreProvider,
      Provider<PendingSettingsSync> accountSourceProvider,
      Provider<SessionTokenStore> accountManagerProvider,
      Provider<SavedPlacesStore> voiceSettingsProvider,
      Provider<FcmRegistrationApi> fcmTokenApiProvider,
      Provider<SignedHttpClientProvider> certificatePinnerProvider,
      Provider<ServiceUrls> urlProviderProvider, Provider<AdvertisingIdProvider> tokenProviderProvider,
      Provider<ErrorLogger> versionCheckerProvider) {
    return new VoiceRepositoryFactory(downloaderProvider, voiceCacheProvider, remoteSourceProvider, mapperProvider, fileStoreProvider, preferencesProvider, errorMapperProvider, settingsStoreProvider, keyValueStoreProvider, accountSourceProvider, accountManagerProvider, voiceSettingsProvider, fcmTokenApiProvider, certificatePinnerProvider, urlProviderProvider, tokenProviderProvider, versionCheckerProvider);
  }

  /**
   * Builds the repository from dependencies that are already resolved. It lives in the
   * repository's own package, which is what gives it access to the package-private constructor.
   */
  public static VoiceRepository newInstance(AppInfoApi downloader, OfflineDatabase voiceCache,
      VoiceConfigDao remoteSource, VoiceConfigMapper mapper, VoiceFileStore fileStore,
      GeneralPreferences preferences, DataErrorMapper errorMapper, SettingsStore settingsStore,
      PendingSettingsPreferences keyValueStore, PendingSettingsSync accountSource,
      SessionTokenStore accountManager, SavedPlacesStore voiceSettings,
      FcmRegistrationApi fcmTokenApi, SignedHttpClientProvider certificatePinner,
      ServiceUrls urlProvider, AdvertisingIdProvider tokenProvider, ErrorLogger versionChecker) {
    return new VoiceRepository(downloader, voiceCache, remoteSource, mapper, fileStore, preferences, errorMapper, settingsStore, keyValueStore, accountSource, accountManager, voiceSettings, fcmTokenApi, certificatePinner, urlProvider, tokenProvider, versionChecker);
  }
}
