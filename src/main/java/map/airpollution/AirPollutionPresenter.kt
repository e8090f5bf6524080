/*
 * Finds the air-pollution node nearest the map camera and dispatches it to the store. It also
 * fetches pollution data from the repository. Camera positions from onCameraChanged are throttled,
 * and only a noticeable move lets a new one through. They are combined with the latest fetched
 * data and the flag set by enable or disable. No node update is dispatched until fetch has
 * succeeded, the camera has been reported once, and enable or disable has been called, because
 * combineLatest waits for every source.
 */
package map.airpollution

import app.action.BaseActor
import action.StoreAction
import app.core.AirPollutionRepository
import app.core.StoreDispatcher
import app.util.GeoUtils
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.airpollution.AirPollutionEntity
import ir.obredex.domain.entity.exception.BaladException
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class AirPollutionPresenter(dispatcher: StoreDispatcher, private val repository: AirPollutionRepository) : BaseActor(dispatcher) {
    /**
     * Fed only by onCameraChanged.
     */
    private val cameraSubject: io.reactivex.subjects.PublishSubject<CameraPosition> = io.reactivex.subjects.PublishSubject.create()
    private var pollutionSubject: io.reactivex.subjects.PublishSubject<AirPollutionEntity> = io.reactivex.subjects.PublishSubject.create()
    private var enabledSubject: io.reactivex.subjects.PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.create()

    init {
        // throttleLatest lets at most one camera through every 600 ms and keeps the newest. scan
        // first emits its empty seed, which the filter drops. Example: with the kept camera at
        // zoom 14 and latitude 35.700, a new camera at zoom 14.5 and latitude 35.701 differs by
        // 0.5 and 0.001. Both are under the limits, so the kept camera is returned again and
        // distinctUntilChanged swallows the repeat.
        val debouncedCamera = cameraSubject
                .throttleLatest(600L, TimeUnit.MILLISECONDS)
                .scan(Optional.ofNullable<CameraPosition>(null)) { previousCamera, newCamera ->
                    // Keep the previous camera unless the zoom or position changed noticeably
                    if (previousCamera.orElse(null) == null ||
                            abs(previousCamera.get().zoom - newCamera.zoom) > 1 ||
                            abs(previousCamera.get().latitude - newCamera.latitude) > 0.002 ||
                            abs(previousCamera.get().longitude - newCamera.longitude) > 0.002) {
                        Optional.ofNullable(newCamera)
                    } else {
                        previousCamera
                    }
                }
                .distinctUntilChanged()
                .filter { p -> p.isPresent }
                .map { it.get() }

        // Emits only after each of the three sources has emitted. It then re-runs whenever any one
        // of them emits.
        io.reactivex.Observable.combineLatest(pollutionSubject, debouncedCamera, enabledSubject) { pollData, camera, enabled ->

            // Nearest node of the first zoom level that fits, inside the first bounding box holding the camera
            val nodeToFetch = if (enabled) {
                // Each box array is read as minLat, minLon, maxLat, maxLon, while fromLngLats
                // takes longitude first. Every box must carry four non-null values.
                val boundingBox = pollData.pollutionBoundingBoxes.firstOrNull {
                    val minLat = it!!.boundingBox!![0]!!
                    val minLon = it.boundingBox!![1]!!
                    val maxLat = it.boundingBox[2]!!
                    val maxLon = it.boundingBox[3]!!
                    val boundingBox = BoundingBox.fromLngLats(minLon, minLat, maxLon, maxLat)
                    val point = Point.fromLngLat(camera.longitude, camera.latitude)
                    GeoUtils.containsPoint(boundingBox, point)
                }

                // If no box holds the camera, null is dispatched as the node.
                if (boundingBox == null) {
                    null
                } else {
                    // Zoom ranges include both ends and are tried in list order, so the first
                    // match wins. With ranges 10–12 and 12–15, zoom 12 picks the first. The
                    // nearest node in that range is chosen, or null if it has no nodes.
                    boundingBox.zoomLevels.firstOrNull { z ->
                        camera.zoom >= z.minZoom && camera.zoom <= z.maxZoom
                    }?.airPollutionNode?.minByOrNull { n ->
                        getSquaredDistance(n.latitude, camera.latitude, n.longitude, camera.longitude)
                    }
                }
            } else {
                // When disabled, the node is cleared by dispatching null.
                null
            }

            // The value is wrapped in Optional because RxJava streams cannot carry null.
            Optional.ofNullable(nodeToFetch)
        }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { value -> dispatch(StoreAction("ACTION_AIR_POLLUTION_NODE_UPDATE", value.orElse(null))) }
    }


    /**
     * Uses the squared plain-degree distance without a square root, since it only orders nodes.
     * Arguments are lat, lat, lon, lon. Example: differences of 0.003 and 0.004 give 0.000025.
     */
    private fun getSquaredDistance(lat1: Double, lat2: Double, lon1: Double, lon2: Double): Double {
        val latDistance = lat1 - lat2
        val lonDistance = lon1 - lon2
        return latDistance * latDistance + lonDistance * lonDistance
    }

    /**
     * One of enable or disable must be called before any node is dispatched.
     */
    fun disable() {
        enabledSubject.onNext(false)
    }

    fun enable() {
        enabledSubject.onNext(true)
    }

    /**
     * Dispatches only; the camera pipeline is not touched.
     */
    fun notifyExpired() {
        dispatch(StoreAction("ACTION_AIR_POLLUTION_EXPIRED", BaladException("Expire")))
    }

    fun onCameraChanged(cameraPosition: CameraPosition) {
        cameraSubject.onNext(cameraPosition)
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread. The caller
     * cancels it through the given CompositeDisposable.
     */
    fun fetch(disposable: io.reactivex.disposables.CompositeDisposable) {

        repository.getAirPollution()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.SingleObserver<AirPollutionEntity> {

                    override fun onSuccess(result: AirPollutionEntity) {
                        // Each success replaces the data the pipeline uses, before the received
                        // action goes out.
                        pollutionSubject.onNext(result)
                        dispatch(StoreAction("ACTION_AIR_POLLUTION_RECEIVED", result))
                    }

                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                        disposable.add(d)
                    }

                    // On failure, earlier data stays in the pipeline.
                    override fun onError(e: Throwable) {
                        timber.log.Timber.e(e)
                        dispatch(StoreAction("ACTION_AIR_POLLUTION_FAILED", e))
                    }
                })
    }


    companion object {}
}
