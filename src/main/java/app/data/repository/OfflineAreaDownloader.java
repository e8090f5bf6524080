/*
 * Lists offline map areas and downloads one area at a time, reporting every stage on one progress
 * stream. fetchOfflineAreas joins the region list with the area collection, tags each matching
 * feature with its navigation file details, saves the result, and falls back to the saved copy
 * when any step fails. requestDownload fetches three files while summing their byte progress, then
 * downloadAndExtract writes and unpacks them, and only after that does startDownload hand the area
 * to OfflineRegionDownloader, whose finish stores the area record and publishes Succeeded.
 * currentRequest, guarded by lock, decides which request may still publish: each progress event
 * passes isStale, so a cancelled or replaced request goes quiet.
 */
package app.data.repository;

import app.core.OfflineAreaRepository;
import app.data.db.NotificationDataSource;
import app.data.db.OfflineDatabase;
import app.device.NavigationAnalyticsManager;
import app.device.SettingsStore;
import app.mapper.DataErrorMapper;
import app.mapper.OfflineAreaMapper;
import app.maps.ServiceUrls;
import app.model.BoundingBoxRegion;
import api.DownloadProgressTracker;
import api.OfflineAreaApi;
import api.OfflineCollectionApi;
import api.ProgressUpdate;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import androidx.core.util.Pair;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.offline.OfflineManager;

import ir.obredex.domain.entity.OfflineAreaCollectionEntity;
import ir.obredex.domain.entity.offline.DownloadProgress;
import ir.obredex.domain.entity.offline.Failed;
import ir.obredex.domain.entity.offline.InProgress;
import ir.obredex.domain.entity.offline.OfflineAreaCollectionResponse;
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity;
import ir.obredex.domain.entity.offline.OfflineNavigationRegionEntity;
import ir.obredex.domain.entity.offline.Succeeded;
import ir.obredex.domain.entity.offline.navigation.OfflineNavigationAreaEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import app.offline2.DownloadProgressCallback;
import app.offline2.OfflineRegionDownloader;

public class OfflineAreaDownloader implements OfflineAreaRepository {

    private final OfflineAreaApi areaRepository;
    private final NavigationAnalyticsManager fileStorage;
    private final OfflineCollectionApi collectionSource;
    private final NotificationDataSource offlineAreaStore;
    private final DataErrorMapper navigationErrorMapper;
    private final SettingsStore offlineAreaDataSource;
    private final OfflineAreaMapper navigationAreaRepository;
    private final OfflineManager offlineManager;
    private final OfflineDatabase resourceLoader;
    private final DataErrorMapper downloadErrorMapper;

    /**
     * Tracker keyed by download URL; requestDownload clears it before subscribing and again when
     * all three files finish, so sums do not take in bytes from an earlier request.
     */
    private DownloadProgressTracker downloadTracker;
    private ServiceUrls fileCache;

    /**
     * Handle for the fetch-and-extract chain of the latest request; disposed before a new request
     * starts and on cancel.
     */
    private Disposable downloadDisposable;
    /**
     * Handle for the byte-progress subscription, assigned in onSubscribe; disposed when all three
     * files finish, on failure, on cancel and when a new request starts.
     */
    private Disposable progressDisposable;

    /**
     * Region downloader created in startDownload and cleared in onFinish; cancelDownload uses it
     * to delete regions.
     */
    private OfflineRegionDownloader currentDownloader;
    /**
     * The only request allowed to publish progress; null means none is active. It is read and
     * written only inside synchronized (lock).
     */
    private OfflineDownloadRequestEntity currentRequest = null;

    /**
     * A BehaviorSubject, so a late subscriber to getOnDownloadProgress first receives the latest
     * stage and then live updates.
     */
    private Subject<DownloadProgress> progressSubject = BehaviorSubject.create();
    private final Object lock = new Object();

    public OfflineAreaDownloader(OfflineAreaApi areaRepository,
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
        this.areaRepository = areaRepository;
        this.fileStorage = fileStorage;
        this.collectionSource = collectionSource;
        this.offlineAreaStore = offlineAreaStore;
        this.navigationErrorMapper = navigationErrorMapper;
        this.offlineAreaDataSource = offlineAreaDataSource;
        this.navigationAreaRepository = navigationAreaRepository;
        this.offlineManager = offlineManager;
        this.resourceLoader = resourceLoader;
        this.downloadErrorMapper = downloadErrorMapper;
        this.downloadTracker = downloadTracker;
        this.fileCache = fileCache;
    }

    /**
     * Drops the index, which only serves the reduce step, and keeps the merged response.
     */
    private static OfflineAreaCollectionResponse extractResponse(Pair<Integer, OfflineAreaCollectionResponse> pair) {
        return pair.second;
    }

    /**
     * Reducer step: takes the feature at pair.first from pair.second's list and returns a new
     * response whose list is accumulated's features with that one added at the end, keeping
     * accumulated's unsupported links and static meta. The returned index is discarded later by
     * extractResponse.
     */
    private static Pair<Integer, OfflineAreaCollectionResponse> appendFeature(Pair<Integer, OfflineAreaCollectionResponse> accumulated,
                                                                              Pair<Integer, OfflineAreaCollectionResponse> pair) {
        Feature feature = pair.second.getFeatureCollection().features().get(pair.first);

        List<Feature> featureList = new ArrayList<>(accumulated.second.getFeatureCollection().features());
        featureList.add(feature); // add feature to last

        FeatureCollection primaryFetureCollection = FeatureCollection.fromFeatures(featureList);

        OfflineAreaCollectionResponse areaCollectionResponse = new OfflineAreaCollectionResponse(
                primaryFetureCollection, accumulated.second.getUnsupportedLinks(), accumulated.second.getStaticMeta());

        return new Pair<>(pair.first, areaCollectionResponse);
    }

    /**
     * Looks up the region's feature in response, which also tags that feature with navigation
     * details, and pairs the index, -1 when absent, with a new response built from the same
     * feature collection, links and meta.
     */
    private Pair<Integer, OfflineAreaCollectionResponse> mergeWithIndex(OfflineAreaCollectionResponse response,
                                                                        OfflineNavigationRegionEntity navigationRegionEntity) {
        int index = findFeatureIndex(navigationRegionEntity, response.getFeatureCollection().features());

        OfflineAreaCollectionResponse copiedResponse = new OfflineAreaCollectionResponse(response.getFeatureCollection(),
                response.getUnsupportedLinks(), response.getStaticMeta());
        return new Pair<>(index, copiedResponse);
    }

    /**
     * Lets the merge skip regions that have no feature in the collection.
     */
    private static boolean hasFeatureIndex(Pair<Integer, OfflineAreaCollectionResponse> pair) {
        return pair.first != -1;
    }

    // starts from the first region's feature and appends the feature of every other region found in the collection
    private SingleSource<Pair<Integer, OfflineAreaCollectionResponse>> mergeNavigationRegions(
            Pair<List<OfflineNavigationRegionEntity>, OfflineAreaCollectionResponse> pair) {
        // The first region must be present: an empty region list, or a first region with no
        // matching feature, makes get throw, which surfaces as an error and sends
        // fetchOfflineAreas to its saved-data fallback.
        int index = findFeatureIndex(pair.first.get(0), pair.second.getFeatureCollection().features());
        FeatureCollection firstCollection = FeatureCollection.fromFeature(
                pair.second.getFeatureCollection().features().get(index));
        // After this removal, the indices found by mergeWithIndex refer to the shortened list,
        // which is the same list appendFeature reads from.
        pair.second.getFeatureCollection().features().remove(index);
        OfflineAreaCollectionResponse firstResponse = new OfflineAreaCollectionResponse(firstCollection,
                pair.second.getUnsupportedLinks(), pair.second.getStaticMeta());
        // The first region is dropped so it is not matched and appended a second time.
        pair.first.remove(0);
        // combineLatest with a one-item source pairs the collection with each remaining region in
        // order; unmatched regions are filtered out and the rest are appended to the seed. For
        // regions A, B, C where C has no feature, the result holds A's feature, then B's; with
        // only one region the seed comes back as is.
        return Observable.combineLatest(Observable.just(pair.second), Observable.fromIterable(pair.first), this::mergeWithIndex)
                .filter(OfflineAreaDownloader::hasFeatureIndex)
                .reduce(new Pair<>(index, firstResponse), OfflineAreaDownloader::appendFeature);
    }

    /**
     * Blocks until the areas are stored; a failure is only logged, so fetchOfflineAreas still
     * succeeds.
     */
    private void saveOfflineArea(OfflineAreaCollectionResponse it) {
        try {
            offlineAreaDataSource.saveOfflineAreasAsync(it).blockingAwait();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * Any upstream error lands here: the previously saved areas are returned if they can be read,
     * otherwise the original error, not the read error, is mapped to a domain exception.
     */
    private SingleSource<? extends OfflineAreaCollectionResponse> fallbackToSavedAreas(Throwable it) {
        OfflineAreaCollectionResponse result;
        try {
            result = offlineAreaDataSource.getOfflineAreas().blockingGet();
            return Single.just(result);
        } catch (Exception e) {
            return Single.error(navigationErrorMapper.toDomainException(it));
        }
    }

    /**
     * Pairs the area collection with all stored navigation area records and lets the mapper build
     * the combined entity.
     */
    private SingleSource<OfflineAreaCollectionEntity> loadAreaNavigation(OfflineAreaCollectionResponse a) {
        return Single.zip(Single.just(a), offlineAreaStore.getAll(), navigationAreaRepository::toOfflineAreaCollectionEntity);
    }

    private ObservableSource<DownloadProgress> toProgressError(Throwable it) {
        return Observable.error(downloadErrorMapper.toDomainException(it));
    }

    /**
     * True when nothing is active or the request's area id differs from the active one, so work
     * for a cancelled or superseded request is dropped.
     */
    private boolean isStale(OfflineDownloadRequestEntity request) {
        synchronized (lock) {
            return currentRequest == null || currentRequest.getOfflineAreaEntity().getId() != request.getOfflineAreaEntity().getId();
        }
    }

    /**
     * Every progress emission goes through here, so only the active request reaches
     * progressSubject.
     */
    private void publishProgress(OfflineDownloadRequestEntity request, DownloadProgress progress) {
        if (isStale(request)) return;
        progressSubject.onNext(progress);
    }

    private void startDownload(OfflineDownloadRequestEntity request) {
        // Skips the region download if the request was cancelled or replaced while its files were
        // being fetched and extracted.
        if (isStale(request)) return;

        currentDownloader = new OfflineRegionDownloader(
                request.getOfflineAreaEntity(),
                request.getPixelRatio(),
                request.getCacheDir(),
                offlineManager,
                request.getUnsupportedLinks(),
                resourceLoader,
                fileCache);

        // The listener carries this request, so its progress and Succeeded events are dropped once
        // the request is no longer active.
        currentDownloader.startDownload(new DownloadProgressListener(request));
    }

    /**
     * Runs on the io scheduler with the three fetched bodies. It writes and unpacks them while
     * reporting the second progress value from 0 to 5, which leaves 5 to 100 for the region
     * download. An IOException ends the chain in DownloadObserver.onError.
     */
    private OfflineDownloadRequestEntity downloadAndExtract(OfflineDownloadRequestEntity request, ResponseBody areaBody, ResponseBody staticMetaBody, ResponseBody navigationBody) throws IOException {
        try {
            // A stale request comes back unchanged; startDownload then checks again and does
            // nothing.
            if (isStale(request))
                return request;

            publishProgress(request, new InProgress(100, 0));

            // Makes sure the offline directory exists before the area and static meta archives are
            // unzipped into it.
            fileStorage.ensureDir(File.separator + "offline");

            // extract area data
            File areaFile = fileStorage.writeStreamToFile(areaBody.byteStream());
            publishProgress(request, new InProgress(100, 1));
            fileStorage.unzip(areaFile, File.separator + "offline");
            publishProgress(request, new InProgress(100, 2));

            // move navigation data file
            File navigationFile = fileStorage.writeStreamToFile(navigationBody.byteStream());
            publishProgress(request, new InProgress(100, 3));
            // The target name embeds the area id; getNavigationFilePath rebuilds the same name
            // when the area record is saved.
            fileStorage.moveFile(navigationFile, File.separator + "offline-nav" + File.separator + "sgh-data-android-" +
                    request.getOfflineAreaEntity().getId() + "-3");
            publishProgress(request, new InProgress(100, 4));

            // extract static meta
            File staticMetaFile = fileStorage.writeStreamToFile(staticMetaBody.byteStream());
            fileStorage.unzip(staticMetaFile, File.separator + "offline");
            publishProgress(request, new InProgress(100, 5));

            return request;
        } finally {
            // Closing in finally releases all three bodies on success, on the stale early return,
            // and when a step throws.
            areaBody.close();
            staticMetaBody.close();
            navigationBody.close();
        }
    }

    /**
     * Linear scan for the first feature whose numeric id property, taken as an int, equals the
     * region id. The match also gets the region's navigation file, size and compressed size added
     * as properties, changing that feature in place. Returns -1 when nothing matches.
     */
    private int findFeatureIndex(OfflineNavigationRegionEntity navigationRegionEntity, List<Feature> featureList) {
        int index = -1;
        for (int i = 0; i < featureList.size(); i++) {
            if (featureList.get(i).getNumberProperty("id").intValue() == navigationRegionEntity.getId()) {
                index = i;
                featureList.get(i).addStringProperty("navigation_file", navigationRegionEntity.getFile());
                featureList.get(i).addNumberProperty("navigation_size", navigationRegionEntity.getSize());
                featureList.get(i).addNumberProperty("navigation_compressed_size", navigationRegionEntity.getCompressedSize());
                break;
            }
        }
        return index;
    }

    @Override
    public Flowable<List<OfflineNavigationAreaEntity>> getNavigationAreas() {
        // Each change to the stored navigation areas is mapped to a fresh list of entities.
        return offlineAreaStore.observeAll().map(navigationAreaRepository::toOfflineNavigationAreaEntities);
    }

    @Override
    public Single<OfflineAreaCollectionEntity> fetchOfflineAreas() {
        // Both sources must succeed before the merge runs; a failure of either goes straight to
        // fallbackToSavedAreas, and only data fetched here, not fallback data, is saved.
        return Single.zip(
                collectionSource.fetchCollection(),
                areaRepository.fetchStaticMeta(),
                Pair::new)
                // add navigation_file to corresponding feature
                .flatMap(this::mergeNavigationRegions)
                .map(OfflineAreaDownloader::extractResponse)
                // persist offline areas
                .doAfterSuccess(this::saveOfflineArea)
                // or fallback to previously saved data
                .onErrorResumeNext(this::fallbackToSavedAreas)
                .flatMap(this::loadAreaNavigation);
    }

    @Override
    public void requestDownload(OfflineDownloadRequestEntity t) {
        // Stops the earlier download and its byte-progress subscription before this request
        // replaces them.
        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        // currentRequest must be set before the first publish, or isStale would drop that publish.
        synchronized (lock) {
            currentRequest = t;
        }
        publishProgress(t, new InProgress(0, 0));
        downloadTracker.clearProgress();

        String dataUrl = t.getOfflineAreaEntity().getDownloadUrl();
        String staticMetaUrl = t.getStaticMetaUrl();
        String navigationUrl = t.getOfflineAreaEntity().getNavigationDownloadUrl();
        // Declared total for the area; the percentage below divides the summed bytes of all three
        // files by it.
        Long totalSize = t.getOfflineAreaEntity().getSize();
        // Byte progress arrives as a map keyed by URL, so the three URLs above pick out this
        // request's files.
        downloadTracker.progressUpdates().subscribe(new Observer<Map<String, ProgressUpdate>>() {
            @Override
            public void onSubscribe(Disposable d) {
                progressDisposable = d;
            }

            @Override
            public void onNext(Map<String, ProgressUpdate> map) {
                ProgressUpdate dataUpdate = map.get(dataUrl);
                ProgressUpdate staticMetaUpdate = map.get(staticMetaUrl);
                ProgressUpdate navigationUpdate = map.get(navigationUrl);

                long bytesReadSum = 0L;
                boolean dataUpdateFinished = false;
                boolean staticMetaFinished = false;
                boolean navigationFinished = false;

                if (dataUpdate != null) {
                    bytesReadSum += dataUpdate.getBytesRead();
                    // A file counts as finished only when its bytes read equal its total bytes.
                    dataUpdateFinished = dataUpdate.getBytesRead() == dataUpdate.getTotalBytes();
                }
                if (staticMetaUpdate != null) {
                    bytesReadSum += staticMetaUpdate.getBytesRead();
                    staticMetaFinished = staticMetaUpdate.getBytesRead() == staticMetaUpdate.getTotalBytes();
                }
                if (navigationUpdate != null) {
                    bytesReadSum += navigationUpdate.getBytesRead();
                    navigationFinished = navigationUpdate.getBytesRead() == navigationUpdate.getTotalBytes();
                }

                // Whole percent of combined bytes, computed in long arithmetic before the cast:
                // with 30,000,000 bytes read across the files and a size of 120,000,000 it is
                // 100*30,000,000/120,000,000 = 25.
                int percent = (int) (100 * bytesReadSum / totalSize);
                publishProgress(t, new InProgress(percent, 0));
                // Once all three files are complete, the tracker subscription stops and 100 is
                // published as the first value, closing the fetch stage.
                if (dataUpdateFinished && staticMetaFinished && navigationFinished) {
                    progressDisposable.dispose();
                    downloadTracker.clearProgress();
                    publishProgress(t, new InProgress(100, 0));
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

        // The three files are fetched on the io scheduler and handed to downloadAndExtract
        // together; the result is observed on the Android main thread, where DownloadObserver
        // starts the region download.
        downloadDisposable = Single.zip(
                Single.just(t),
                areaRepository.downloadFile("trace it", dataUrl),
                areaRepository.downloadFile("trace it", staticMetaUrl),
                areaRepository.downloadFile("trace it", navigationUrl),
                this::downloadAndExtract)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DownloadObserver(t));
    }

    @Override
    public Observable<DownloadProgress> getOnDownloadProgress() {
        // Consecutive equal progress values are dropped, and any error is mapped to a domain
        // exception.
        return progressSubject.distinctUntilChanged().onErrorResumeNext(this::toProgressError);
    }

    @Override
    public void cancelDownload(OfflineDownloadRequestEntity t) {
        // Clearing currentRequest first makes every callback still in flight stale before the
        // chains are disposed.
        synchronized (lock) {
            currentRequest = null;
        }

        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        // Deletes the regions of the downloader set by startDownload, if there is one.
        if (currentDownloader != null) {
            currentDownloader.deleteAllRegions();
        }
    }

    /**
     * Builds an area's navigation file path from fileStorage's root dir and the same offline-nav
     * name used in downloadAndExtract; for id 12 the path ends in offline-nav, the separator, then
     * sgh-data-android-12-3.
     */
    public String getNavigationFilePath(int id) {
        return String.format(Locale.ENGLISH,
                "%s%soffline-nav%ssgh-data-android-%s-3",
                fileStorage.getRootDir(),
                File.separator,
                File.separator,
                id
        );
    }

    /**
     * Receives region download callbacks for one request and turns them into the last progress
     * stage.
     */
    private class DownloadProgressListener implements DownloadProgressCallback {

        private final OfflineDownloadRequestEntity request;
        /**
         * Last published value, so a repeated percent from the downloader is published once.
         */
        private int lastPercent = 0;

        DownloadProgressListener(OfflineDownloadRequestEntity request) {
            this.request = request;
        }

        @Override
        public void onProgress(int percent) {
            // Rescales 0 to 100 into 5 to 100 so region progress continues from the extraction
            // steps: 0 gives 5, 50 gives 47 + 5 = 52, 100 gives 95 + 5 = 100.
            percent = (int) ((double) percent / 1.05) + 5;
            if (lastPercent != percent) {
                lastPercent = percent;
                publishProgress(request, new InProgress(100, lastPercent));
            }
        }

        @Override
        public void onFinish() {
            try {
                // Stores the area record with its navigation file path, blocking on the io
                // scheduler; a failure is logged and Succeeded is still published.
                io.reactivex.Completable.fromAction(() -> offlineAreaStore.insertAll(BoundingBoxRegion.fromBoundingBox(
                        request.getOfflineAreaEntity().getId(),
                        request.getOfflineAreaEntity().getName(),
                        request.getOfflineAreaEntity().getVersion(),
                        0L,
                        getNavigationFilePath(request.getOfflineAreaEntity().getId()),
                        request.getOfflineAreaEntity().getBoundingBox()))).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
            publishProgress(request, Succeeded.INSTANCE);
            // Cleared after success, so a later cancelDownload finds no downloader.
            currentDownloader = null;
        }
    }

    /**
     * Receives the result of the fetch-and-extract chain on the main thread.
     */
    private class DownloadObserver extends io.reactivex.observers.DisposableSingleObserver<OfflineDownloadRequestEntity> {

        private final OfflineDownloadRequestEntity request;

        public DownloadObserver(OfflineDownloadRequestEntity request) {
            this.request = request;
        }

        @Override
        public void onSuccess(OfflineDownloadRequestEntity entity) {
            // Starts the map region download with the request that downloadAndExtract returned.
            startDownload(entity);
        }

        @Override
        public void onError(Throwable e) {
            // Stops byte-progress updates so they cannot be published after the failure; the
            // Failed event is itself dropped if the request is no longer active.
            if (progressDisposable != null && !progressDisposable.isDisposed()) {
                progressDisposable.dispose();
            }
            publishProgress(request, new Failed(downloadErrorMapper.toDomainException(e)));
        }

    }

}
