/*
 * Downloads one offline area as three Mapbox offline regions that share bounds, zoom range, pixel
 * ratio and metadata but use different style URLs: preview, navigation day and navigation night.
 * startDownload asks the OfflineManager to create all three regions, but only the main one starts
 * downloading when it is created, reporting progress 0–80. When it completes, the three region ids
 * go to the database on an io thread, then the day region downloads (80–90) and then the night
 * region (90–100), after which onFinish fires. Region creation is asynchronous, so
 * isDuplicatePending defers that hand-off until both navigation regions exist. deleteAllRegions
 * removes whichever regions have been created so far.
 */
package app.offline2

import app.data.db.OfflineDatabase
import app.maps.ServiceUrls
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.mapbox.mapboxsdk.offline.OfflineRegion.OfflineRegionDeleteCallback
import com.mapbox.mapboxsdk.offline.OfflineRegion.OfflineRegionObserver
import com.mapbox.mapboxsdk.offline.OfflineRegionError
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition
import ir.obredex.domain.entity.OfflineAreaEntity
import org.json.JSONObject
import java.nio.charset.Charset

class OfflineRegionDownloader(offlineAreaEntity : OfflineAreaEntity
                            , pixelRatio: Float
                            , cacheDir: String
                               , private val offlineManager: OfflineManager
                            , private val unsupportedLinks: List<String>
                            , private val cacheHelper: OfflineDatabase
                            , servicesConfig: ServiceUrls) {
    /**
     * Each flag makes its observer act only on the first complete status, so a repeated complete
     * status cannot start the next stage twice.
     */
    private var isMainComplete = false
    private var isDayComplete = false
    private var isNightComplete = false
    /**
     * Set when the main region finishes before both navigation regions have been created; the day
     * and night create callbacks check it and retry the hand-off.
     */
    private var isDuplicatePending = false
    /**
     * Assigned by startDownload before any region is created, so it is set before any progress or
     * finish call can reach it.
     */
    private lateinit var onDownloadProgressCallback: DownloadProgressCallback
    /**
     * The three regions are assigned in their create callbacks; isInitialized checks guard every
     * use that can come before that.
     */
    private lateinit var offlineRegion: OfflineRegion
    private lateinit var offlineRegionNavigationDay: OfflineRegion
    private lateinit var offlineRegionNavigationNight: OfflineRegion
    /**
     * UTF-8 JSON metadata, shared unchanged by all three regions.
     */
    private var metadataBytes : ByteArray
    private var mainDefinition : OfflineTilePyramidRegionDefinition
    private var dayDefinition : OfflineTilePyramidRegionDefinition
    private var nightDefinition : OfflineTilePyramidRegionDefinition

    init {
        metadataBytes = encodeMetadata(offlineAreaEntity)
        // The feature's geometry must be a Polygon, because computeBounds casts it.
        val bounds = computeBounds(offlineAreaEntity.feature)

        // The zoom property must be a JSON array: its first element is the minimum and its last
        // the maximum, so [10, 12, 14] gives 10.0 to 14.0.
        val zoom = offlineAreaEntity.feature.getProperty("zoom").asJsonArray

        val minZoom = zoom[0].asInt.toDouble()
        val maxZoom = zoom[zoom.size() - 1].asInt.toDouble()

        // The three definitions differ only in their style URL.
        mainDefinition = OfflineTilePyramidRegionDefinition(
                servicesConfig.getNewStylePreviewJsonUrl(), bounds, minZoom,
                maxZoom, pixelRatio
        )
        dayDefinition = OfflineTilePyramidRegionDefinition(
                servicesConfig.getNavigationDayJsonUrl(), bounds, minZoom,
                maxZoom, pixelRatio
        )
        nightDefinition = OfflineTilePyramidRegionDefinition(
                servicesConfig.getNavigationNightJsonUrl(), bounds, minZoom,
                maxZoom, pixelRatio
        )
    }

    /**
     * Needs all three regions to exist, which duplicateForNavigation checks before calling it.
     */
    private fun saveRegionIds() {
        cacheHelper.copyRegionTiles(
                offlineRegion.id,
                offlineRegionNavigationDay.id,
                offlineRegionNavigationNight.id
        )
    }

    // Stores the region ids in the background, then starts the day navigation download.
    private fun duplicateForNavigation() {
        timber.log.Timber.d("duplicateOfflineForNavigation: ")
        // If either navigation region is still being created, the flag is raised and the later of
        // the two create callbacks calls this method again.
        if (!this::offlineRegionNavigationDay.isInitialized || !this::offlineRegionNavigationNight.isInitialized) {
            isDuplicatePending = true
            return
        }
        isDuplicatePending = false
        // The database call runs on the io scheduler, and the result is observed on the main
        // thread, so the day download is started from there.
        io.reactivex.Completable.fromAction {
            saveRegionIds()
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(DuplicateObserver())
    }

    /**
     * On success it starts the day download. On error it only logs, so the day and night stages do
     * not start and onFinish is not called.
     */
    private inner class DuplicateObserver : io.reactivex.observers.DisposableCompletableObserver() {
        override fun onComplete() {
            downloadNavigationDay()
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.e(e)
        }

    }

    private fun notifyFinished() {
        onDownloadProgressCallback.onFinish()
    }

    /**
     * Includes every point of every ring, so the box covers the outer ring. GeoJSON points are
     * longitude then latitude, so each one is read by name into LatLng(latitude, longitude).
     */
    private fun computeBounds(feature: Feature): LatLngBounds {
        val boundsBuilder = LatLngBounds.Builder()
        val polygon = feature.geometry() as Polygon
        for (points in polygon.coordinates()) {
            for (singlePoint in points) {
                boundsBuilder.include(LatLng(singlePoint.latitude(), singlePoint.longitude()))
            }
        }
        return boundsBuilder.build()
    }

    /**
     * For a name "Area 1" the bytes are the UTF-8 encoding of {"FIELD_REGION_NAME":"Area 1"}.
     */
    private fun encodeMetadata(offlineAreaEntity: OfflineAreaEntity): ByteArray {

        // Build a JSONObject holding the offline region name,
        // convert it into string, and use it as the region metadata.
        val metadata = JSONObject()
        metadata.put("FIELD_REGION_NAME", offlineAreaEntity.name)
        val json = metadata.toString()

        return json.toByteArray(Charset.forName("UTF-8"))
    }

    /**
     * Second stage: its first complete status detaches the observer and chains to the night
     * download.
     */
    private fun downloadNavigationDay() {
        offlineRegionNavigationDay.setObserver(object : OfflineRegionObserver {
            override fun onStatusChanged(status: OfflineRegionStatus) {
                if (status.isComplete) {
                    if (!isDayComplete) {
                        isDayComplete = true
                        offlineRegionNavigationDay.setObserver(null)
                        downloadNavigationNight()
                        return
                    }
                } else if (status.isRequiredResourceCountPrecise) {
                    val percentage =
                        if (status.requiredResourceCount >= 0) 100.0 * status.completedResourceCount / status.requiredResourceCount else 0.0
                    // Maps day progress onto 80–90: 500 of 1000 resources is 50%, so 50 * 0.1 + 80
                    // = 85.
                    val progress = (percentage * 0.1 + 80).toInt()
                    notifyProgress(progress)
                }
            }

            override fun onError(error: OfflineRegionError) {
                timber.log.Timber.e(error.message)
            }

            override fun mapboxTileCountLimitExceeded(limit: Long) {
                timber.log.Timber.e("Mapbox tile count limit exceeded: %s", limit)
            }
        })
        // Switching the region to STATE_ACTIVE is what starts the transfer; the observer is
        // attached first so that no status is missed.
        offlineRegionNavigationDay.setDownloadState(OfflineRegion.STATE_ACTIVE)
    }

    /**
     * Last stage: its first complete status detaches the observer and calls onFinish.
     */
    private fun downloadNavigationNight() {
        offlineRegionNavigationNight.setObserver(object : OfflineRegionObserver {
            override fun onStatusChanged(status: OfflineRegionStatus) {
                if (status.isComplete) {
                    if (!isNightComplete) {
                        isNightComplete = true
                        offlineRegionNavigationNight.setObserver(null)
                        notifyFinished()
                        return
                    }
                } else if (status.isRequiredResourceCountPrecise) {
                    val percentage =
                        if (status.requiredResourceCount >= 0) 100.0 * status.completedResourceCount / status.requiredResourceCount else 0.0
                    // Maps night progress onto 90–100: 250 of 1000 resources is 25%, so 25 * 0.1 +
                    // 90 = 92.
                    val progress = (percentage * 0.1 + 90).toInt()
                    notifyProgress(progress)
                }
            }

            override fun onError(error: OfflineRegionError) {
                timber.log.Timber.e(error.message)
            }

            override fun mapboxTileCountLimitExceeded(limit: Long) {
                timber.log.Timber.e("Mapbox tile count limit exceeded: %s", limit)
            }
        })
        offlineRegionNavigationNight.setDownloadState(OfflineRegion.STATE_ACTIVE)
    }

    /**
     * First stage. It is started straight from the main region's create callback and, once
     * complete, hands off to duplicateForNavigation.
     */
    private fun downloadMainRegion() {
        offlineRegion.setObserver(object : OfflineRegionObserver {
            override fun onStatusChanged(status: OfflineRegionStatus) {
                if (status.isComplete) {
                    // Download complete
                    if (!isMainComplete) {
                        isMainComplete = true
                        offlineRegion.setObserver(null)
                        duplicateForNavigation()
                    }
                    // Every complete status returns here, including repeats, so completion never
                    // falls through to the progress branch.
                    return
                } else if (status.isRequiredResourceCountPrecise) {
                    val percentage =
                        if (status.requiredResourceCount >= 0) 100.0 * status.completedResourceCount / status.requiredResourceCount else 0.0
                    // Maps main progress onto 0–80: 300 of 1000 resources is 30%, so 30 * 0.8 =
                    // 24.
                    val progress = (percentage * 0.8).toInt()
                    notifyProgress(progress)
                }
            }

            override fun onError(error: OfflineRegionError) {
                timber.log.Timber.e(error.message)
            }

            override fun mapboxTileCountLimitExceeded(limit: Long) {
                timber.log.Timber.e("Mapbox tile count limit exceeded: %s", limit)
            }
        })
        offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE)
    }

    private fun notifyProgress(progress: Int) {
        onDownloadProgressCallback.onProgress(progress)
    }


    /**
     * Skips a region that has not been created yet. The observer is detached before deleting so
     * that no more progress reaches the callback, and the result of the delete is ignored.
     */
    private fun deleteMainRegion() {
        if (this::offlineRegion.isInitialized) {
            offlineRegion.setObserver(null)
            offlineRegion.delete(object : OfflineRegionDeleteCallback {
                override fun onDelete() {
                }

                override fun onError(error: String) {
                }

            })
        }
    }

    /**
     * Same pattern as deleteMainRegion, for the day region.
     */
    private fun deleteDayRegion() {
        if (this::offlineRegionNavigationDay.isInitialized) {
            offlineRegionNavigationDay.setObserver(null)
            offlineRegionNavigationDay.delete(object : OfflineRegionDeleteCallback {
                override fun onDelete() {
                    // Ignore
                }

                override fun onError(error: String) {
                    // Ignore
                }
            })
        }
    }

    /**
     * Same pattern as deleteMainRegion, for the night region.
     */
    private fun deleteNightRegion() {
        if (this::offlineRegionNavigationNight.isInitialized) {
            offlineRegionNavigationNight.setObserver(null)
            offlineRegionNavigationNight.delete(object : OfflineRegionDeleteCallback {
                override fun onDelete() {
                    // Ignore
                }

                override fun onError(error: String) {
                    // Ignore
                }
            })
        }
    }

    /**
     * Only stores the created region; its download starts later, from DuplicateObserver.
     */
    private fun createDayRegion(
        definition: OfflineTilePyramidRegionDefinition,
        metadata: ByteArray
    ) {
        offlineManager.createOfflineRegion(definition, metadata, object :  OfflineManager.CreateOfflineRegionCallback {
            override fun onCreate(offlineRegion: OfflineRegion) {
                offlineRegionNavigationDay = offlineRegion
                // Resumes a hand-off that the main region's completion had to defer.
                if (isDuplicatePending) duplicateForNavigation()
            }

            override fun onError(error: String) {
                timber.log.Timber.e(error)
            }
        })
    }

    /**
     * Mirrors createDayRegion for the night region; whichever of the two is created last resumes a
     * pending hand-off.
     */
    private fun createNightRegion(
        definition: OfflineTilePyramidRegionDefinition,
        metadata: ByteArray
    ) {
        offlineManager.createOfflineRegion(definition, metadata, object :  OfflineManager.CreateOfflineRegionCallback {
            override fun onCreate(offlineRegion: OfflineRegion) {
                offlineRegionNavigationNight = offlineRegion
                if (isDuplicatePending) duplicateForNavigation()
            }

            override fun onError(error: String) {
                timber.log.Timber.e(error)
            }
        })
    }

    /**
     * Unlike the navigation regions, the main region starts downloading as soon as it is created.
     */
    private fun createMainRegion(
        definition: OfflineTilePyramidRegionDefinition,
        metadata: ByteArray
    ) {
        offlineManager.createOfflineRegion(
                definition, metadata,
                object : OfflineManager.CreateOfflineRegionCallback {
                    override fun onCreate(offlineRegion: OfflineRegion) {
                        // The qualified this is needed because the callback parameter has the same
                        // name as the field.
                        this@OfflineRegionDownloader.offlineRegion = offlineRegion
                        downloadMainRegion()
                    }

                    override fun onError(error: String) {
                        timber.log.Timber.e(error)
                    }
                })
    }

    /**
     * The three creation requests are issued back to back. The order of their callbacks does not
     * matter, because the pending flag covers the main region finishing before the navigation
     * regions exist.
     */
    fun startDownload(onDownloadProgressCallback: DownloadProgressCallback) {
        this.onDownloadProgressCallback = onDownloadProgressCallback
        createMainRegion(mainDefinition, metadataBytes)
        createDayRegion(dayDefinition, metadataBytes)
        createNightRegion(nightDefinition, metadataBytes)
    }

    /**
     * Can be called at any point in the download, because each delete skips regions that were
     * never assigned.
     */
    fun deleteAllRegions() {
        deleteMainRegion()
        deleteDayRegion()
        deleteNightRegion()
    }
}
