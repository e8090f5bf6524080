/*
 * Turns Mapbox map callbacks into RxJava streams and adds helpers for layer visibility, snapshots
 * and camera moves. Each stream factory registers one listener per subscription and gives the
 * emitter a main-thread disposable that removes that same listener on dispose. The idle and move
 * streams emit the current wall-clock time in milliseconds. The scale stream wraps the detector in
 * the matching ScaleEvent subtype. takeSnapshot renders the map's style at a given camera position
 * into a bitmap, then crops it asynchronously.
 */
@file:JvmName("MapboxCameraKt")

package map.camera

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import com.mapbox.android.gestures.StandardScaleGestureDetector
import imageutil.BitmapCropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.snapshotter.MapSnapshot
import com.mapbox.mapboxsdk.snapshotter.MapSnapshotter
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory

/**
 * The stream is cold: nothing is registered until subscription. Nothing here completes it, so it
 * ends only on disposal.
 */
fun MapboxMap.cameraIdleEvents(): Observable<Long> =
    Observable.create { emitter: ObservableEmitter<Long> ->
        addCameraIdleListener(this, emitter)
    }

private fun addCameraIdleListener(
    mapView: MapboxMap,
    emitter: ObservableEmitter<Long>
) {
    val listener = MapboxMap.OnCameraIdleListener { emitCameraIdle(emitter) }
    mapView.addOnCameraIdleListener(listener)
    // MainThreadDisposable runs onDispose on the main thread, so the listener is removed there
    // even when disposal happens on another thread.
    emitter.setDisposable(object : io.reactivex.android.MainThreadDisposable() {
        override fun onDispose() {
            mapView.removeOnCameraIdleListener(listener)
        }
    })
}

private fun emitCameraIdle(emitter: ObservableEmitter<Long>) {
    emitter.onNext(System.currentTimeMillis())
}

fun MapboxMap.cameraMoveEvents(): Observable<Long> =
    Observable.create { emitter: ObservableEmitter<Long> ->
        addCameraMoveListener(this, emitter)
    }

private fun addCameraMoveListener(
    mapView: MapboxMap,
    emitter: ObservableEmitter<Long>
) {
    val listener = MapboxMap.OnCameraMoveListener { emitCameraMove(emitter) }
    mapView.addOnCameraMoveListener(listener)
    emitter.setDisposable(object : io.reactivex.android.MainThreadDisposable() {
        override fun onDispose() {
            mapView.removeOnCameraMoveListener(listener)
        }
    })
}

private fun emitCameraMove(emitter: ObservableEmitter<Long>) {
    emitter.onNext(System.currentTimeMillis())
}

fun MapboxMap.scaleEvents(): Observable<ScaleEvent> =
    Observable.create { emitter: ObservableEmitter<ScaleEvent> ->
        addScaleListener(this, emitter)
    }

private fun addScaleListener(
    mapView: MapboxMap,
    emitter: ObservableEmitter<ScaleEvent>
) {
    // The begin, update and end callbacks map one to one onto the three ScaleEvent subclasses.
    val listener = object : MapboxMap.OnScaleListener {
        override fun onScale(detector: StandardScaleGestureDetector) {
            emitter.onNext(ScaleEvent.Scale(detector))
        }

        override fun onScaleBegin(detector: StandardScaleGestureDetector) {
            emitter.onNext(ScaleEvent.ScaleBegin(detector))
        }

        override fun onScaleEnd(detector: StandardScaleGestureDetector) {
            emitter.onNext(ScaleEvent.ScaleEnd(detector))
        }
    }
    mapView.addOnScaleListener(listener)
    emitter.setDisposable(object : io.reactivex.android.MainThreadDisposable() {
        override fun onDispose() {
            mapView.removeOnScaleListener(listener)
        }
    })
}

/**
 * Applies setLayerVisible to each layer in list order; an empty list does nothing.
 */
fun List<Layer>.setLayersVisible(visible: Boolean) {
    forEach { layer ->
        layer.setLayerVisible(visible)
    }
}

/**
 * The snapshot is 500 by 360 pixels. Its bitmap is passed to BitmapCropper.cropBitmapAsync with
 * 80, and the Single that call returns becomes the result.
 */
fun MapboxMap.takeSnapshot(context: Context, cameraPosition: CameraPosition): Single<Bitmap> =
    Single.create { emitter: SingleEmitter<MapSnapshot> ->
        startSnapshot(500, 360, context, cameraPosition, this, emitter)
    }.flatMap { snapshot: MapSnapshot ->
        BitmapCropper.cropBitmapAsync(snapshot.bitmap, 80)
    }

private fun startSnapshot(
    width: Int,
    height: Int,
    context: Context,
    cameraPosition: CameraPosition,
    map: MapboxMap,
    emitter: SingleEmitter<MapSnapshot>
) {
    MapSnapshotter.Options(width, height).run {
        withCameraPosition(cameraPosition)
        // The map must have a style. A null style throws inside Single.create, which delivers the
        // exception as the Single's error.
        withStyle(map.style!!.uri)
        withLogo(false)
        // start takes a success callback and an error callback, and either one settles the Single.
        MapSnapshotter(context, this).start(
            { onSnapshotSuccess(emitter, it) },
            { onSnapshotError(emitter, it) }
        )
    }
}

private fun onSnapshotSuccess(
    emitter: SingleEmitter<MapSnapshot>,
    it: MapSnapshot
) {
    emitter.onSuccess(it)
}

private fun onSnapshotError(
    emitter: SingleEmitter<MapSnapshot>,
    it: @JvmSuppressWildcards String
) {
    // The same exception goes to timber.log.Timber.e first and then to the emitter's onError.
    Exception("takeSnapshot error : $it")
        .also(timber.log.Timber::e)
        .also(emitter::onError)
}

/**
 * true maps to VISIBLE and false to NONE, both on the layer's visibility property.
 */
fun Layer.setLayerVisible(visible: Boolean) {
    setProperties(if (visible) {
        PropertyFactory.visibility(Property.VISIBLE)
    } else {
        PropertyFactory.visibility(Property.NONE)
    })
}

/**
 * Use for animating to a single point or a list of points
 * @return the center of the map
 */
fun MapboxMap.moveCameraToPoints(points: List<LatLng>, padding: Rect, duration: Int): LatLng {

    val update: CameraUpdate
    if (points.isEmpty()) {
        throw IllegalArgumentException("points list is empty")
    }
    // Two or more points are fitted as a bounding box inside the padding edges. A single point is
    // centred at zoom 18.
    if (points.size > 1) {
        val latLngBounds = LatLngBounds.Builder().includes(points).build()
        update = CameraUpdateFactory.newLatLngBounds(
            latLngBounds,
            padding.left,
            padding.top,
            padding.right,
            padding.bottom
        )
    } else {
        update = CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                .target(points[0])
                .zoom(18.0)
                .build()
        )
    }
    animateCamera(update, duration)
    // The target is computed from the update's own camera position for this map, not read back
    // after the animation. The non-null assertion throws if no position can be derived.
    return update.getCameraPosition(this)!!.target
}
