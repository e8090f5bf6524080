/*
 * Builds OfflineAreaDownloader instances from twelve providers, one for each constructor argument.
 * get asks every provider for a value on each call and passes the values through newInstance, so
 * each call returns a new downloader; whether the dependencies themselves are shared depends on
 * how the providers are bound. create is a static route to the constructor, and newInstance lets
 * callers that already hold the dependencies skip the providers.
 */
package app.data.repository;

import app.data.db.NotificationDataSource;
import app.data.db.OfflineDatabase;
import app.device.NavigationAnalyticsManager;
import app.device.SettingsStore;
import app.mapper.DataErrorMapper;
import app.mapper.OfflineAreaMapper;
import app.maps.ServiceUrls;

import api.DownloadProgressTracker;
import api.OfflineAreaApi;
import api.OfflineCollectionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.mapbox.mapboxsdk.offline.OfflineManager;

public final class OfflineAreaDownloaderFactory
        implements Factory<OfflineAreaDownloader> {
    /**
     * Providers are held instead of values, so nothing is resolved until get is called.
     */
    private final Provider<OfflineAreaApi> areaRepositoryProvider;

    private final Provider<NavigationAnalyticsManager> fileStorageProvider;

    private final Provider<OfflineCollectionApi> collectionSourceProvider;

    private final Provider<NotificationDataSource> offlineAreaStoreProvider;

    /**
     * Two providers share the DataErrorMapper type: this one feeds the error mapping in
     * fetchOfflineAreas' fallback, while downloadErrorMapperProvider feeds download failures.
     * Swapping them still compiles but changes which mapper handles which path.
     */
    private final Provider<DataErrorMapper> navigationErrorMapperProvider;

    /**
     * Its value becomes the downloader's offlineAreaDataSource argument.
     */
    private final Provider<SettingsStore> dataSourceProvider;

    /**
     * Its value becomes the downloader's navigationAreaRepository argument.
     */
    private final Provider<OfflineAreaMapper> navigationSourceProvider;

    private final Provider<OfflineManager> offlineManagerProvider;

    private final Provider<OfflineDatabase> resourceLoaderProvider;

    private final Provider<DataErrorMapper> downloadErrorMapperProvider;

    private final Provider<DownloadProgressTracker> downloadTrackerProvider;

    private final Provider<ServiceUrls> fileCacheProvider;

    /**
     * Only stores the providers; the argument order matches newInstance and the downloader's
     * constructor, which matters for the two same-typed mapper providers.
     */
    public OfflineAreaDownloaderFactory(Provider<OfflineAreaApi> areaRepositoryProvider,
                                         Provider<NavigationAnalyticsManager> fileStorageProvider,
                                         Provider<OfflineCollectionApi> collectionSourceProvider,
                                         Provider<NotificationDataSource> offlineAreaStoreProvider,
                                         Provider<DataErrorMapper> navigationErrorMapperProvider,
                                         Provider<SettingsStore> dataSourceProvider,
       Provider<OfflineAreaMapper> navigationSourceProvider,
       Provider<OfflineManager> offlineManagerProvider,
       Provider<OfflineDatabase> resourceLoaderProvider,
       Provider<DataErrorMapper> downloadErrorMapperProvider,
       Provider<DownloadProgressTracker> downloadTrackerProvider,
       Provider<ServiceUrls> fileCacheProvider) {
        this.areaRepositoryProvider = areaRepositoryProvider;
        this.fileStorageProvider = fileStorageProvider;
        this.collectionSourceProvider = collectionSourceProvider;
        this.offlineAreaStoreProvider = offlineAreaStoreProvider;
        this.navigationErrorMapperProvider = navigationErrorMapperProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.navigationSourceProvider = navigationSourceProvider;
        this.offlineManagerProvider = offlineManagerProvider;
        this.resourceLoaderProvider = resourceLoaderProvider;
        this.downloadErrorMapperProvider = downloadErrorMapperProvider;
        this.downloadTrackerProvider = downloadTrackerProvider;
        this.fileCacheProvider = fileCacheProvider;
    }

    @Override
    public OfflineAreaDownloader get() {
        // Arguments must stay in constructor order; since two of them are DataErrorMapper, a swap
        // between those is not caught by the compiler.
        return newInstance(areaRepositoryProvider.get(),
                fileStorageProvider.get(),
                collectionSourceProvider.get(),
                offlineAreaStoreProvider.get(),
                navigationErrorMapperProvider.get(),
                dataSourceProvider.get(),
                navigationSourceProvider.get(),
                offlineManagerProvider.get(),
                resourceLoaderProvider.get(),
                downloadErrorMapperProvider.get(),
                downloadTrackerProvider.get(),
                fileCacheProvider.get());
    }

    /**
     * Same as the constructor, for callers that want a static factory method.
     */
    public static OfflineAreaDownloaderFactory create(Provider<OfflineAreaApi> areaRepositoryProvider,
                                                      Provider<NavigationAnalyticsManager> fileStorageProvider,
                                                      Provider<OfflineCollectionApi> collectionSourceProvider,
                                                      Provider<NotificationDataSource> offlineAreaStoreProvider,
                                                      Provider<DataErrorMapper> navigationErrorMapperProvider,
                                                      Provider<SettingsStore> dataSourceProvider,
      Provider<OfflineAreaMapper> navigationSourceProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<OfflineDatabase> resourceLoaderProvider,
      Provider<DataErrorMapper> downloadErrorMapperProvider,
      Provider<DownloadProgressTracker> downloadTrackerProvider,
      Provider<ServiceUrls> fileCacheProvider) {
        return new OfflineAreaDownloaderFactory(areaRepositoryProvider, fileStorageProvider, collectionSourceProvider, offlineAreaStoreProvider, navigationErrorMapperProvider, dataSourceProvider, navigationSourceProvider, offlineManagerProvider, resourceLoaderProvider, downloadErrorMapperProvider, downloadTrackerProvider, fileCacheProvider);
    }

    /**
     * Creates a downloader straight from resolved dependencies; get goes through here as well, so
     * both paths build it the same way.
     */
    public static OfflineAreaDownloader newInstance(OfflineAreaApi areaRepository,
                                                    NavigationAnalyticsManager fileStorage,
                                                    OfflineCollectionApi collectionSource,
                                                    NotificationDataSource offlineAreaStore,
                                                    DataErrorMapper navigationErrorMapper,
                                                    SettingsStore offlineAreaDataSource,
       OfflineAreaMapper navigationAreaRepository,
       OfflineManager offlineManager,
       OfflineDatabase resourceLoader,
       DataErrorMapper downloadErrorMapper,
       DownloadProgressTracker downloadTracker,
       ServiceUrls fileCache) {
        return new OfflineAreaDownloader(areaRepository, fileStorage, collectionSource, offlineAreaStore, navigationErrorMapper, offlineAreaDataSource, navigationAreaRepository, offlineManager, resourceLoader, downloadErrorMapper, downloadTracker, fileCache);
    }
}
