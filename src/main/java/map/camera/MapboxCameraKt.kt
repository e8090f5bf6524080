package map.camera

import O2.m_2
import O2.n_2
import O2.s_2
import O2.t_2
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
 * Each subscription adds its own listener and emits System.currentTimeMillis() on every camera
 * idle.
 */
fun MapboxMap.cameraIdleEvents(): m_2<Long> =
    m_2.l { emitter: n_2<Long> ->
        addCameraIdleListener(this, emitter)
    }

private fun addCameraIdleListener(
    mapView: MapboxMap,
    emitter: n_2<Long>
) {
    val listener = MapboxMap.OnCameraIdleListener { emitCameraIdle(emitter) }
    mapView.addOnCameraIdleListener(listener)
    // The object given to emitter.b holds the only removal of this listener, so without it the
    // listener stays on the map.
    emitter.b(object : P2.a_2() {
        override fun a() {
            mapView.removeOnCameraIdleListener(listener)
        }
    })
}

private fun emitCameraIdle(emitter: n_2<Long>) {
    emitter.c(System.currentTimeMillis())
}

fun MapboxMap.cameraMoveEvents(): m_2<Long> =
    m_2.l { emitter: n_2<Long> ->
        addCameraMoveListener(this, emitter)
    }

private fun addCameraMoveListener(
    mapView: MapboxMap,
    emitter: n_2<Long>
) {
    val listener = MapboxMap.OnCameraMoveListener { emitCameraMove(emitter) }
    mapView.addOnCameraMoveListener(listener)
    emitter.b(object : P2.a_2() {
        override fun a() {
            mapView.removeOnCameraMoveListener(listener)
        }
    })
}

private fun emitCameraMove(emitter: n_2<Long>) {
    emitter.c(System.currentTimeMillis())
}

/**
 * Events are forwarded in callback order: ScaleBegin, then Scale repeatedly, then ScaleEnd.
 */
fun MapboxMap.scaleEvents(): m_2<ScaleEvent> =
    m_2.l { emitter: n_2<ScaleEvent> ->
        addScaleListener(this, emitter)
    }

private fun addScaleListener(
    mapView: MapboxMap,
    emitter: n_2<ScaleEvent>
) {
    val listener = object : MapboxMap.OnScaleListener {
        override fun onScale(detector: StandardScaleGestureDetector) {
            emitter.c(ScaleEvent.Scale(detector))
        }

        override fun onScaleBegin(detector: StandardScaleGestureDetector) {
            emitter.c(ScaleEvent.ScaleBegin(detector))
        }

        override fun onScaleEnd(detector: StandardScaleGestureDetector) {
            emitter.c(ScaleEvent.ScaleEnd(detector))
        }
    }
    mapView.addOnScaleListener(listener)
    emitter.b(object : P2.a_2() {
        override fun a() {
            mapView.removeOnScaleListener(listener)
        }
    })
}

fun List<Layer>.setLayersVisible(visible: Boolean) {
    forEach { layer ->
        layer.setLayerVisible(visible)
    }
}

/**
 * The snapshot is always 500 by 360 pixels before BitmapCropper is applied with 80.
 */
fun MapboxMap.takeSnapshot(context: Context, cameraPosition: CameraPosition): s_2<Bitmap> =
    s_2.e { emitter: t_2<MapSnapshot> ->
        startSnapshot(500, 360, context, cameraPosition, this, emitter)
    }.n { snapshot: MapSnapshot ->
        BitmapCropper.cropBitmapAsync(snapshot.bitmap, 80)
    }

private fun startSnapshot(
    width: Int,
    height: Int,
    context: Context,
    cameraPosition: CameraPosition,
    map: MapboxMap,
    emitter: t_2<MapSnapshot>
) {
    MapSnapshotter.Options(width, height).run {
        withCameraPosition(cameraPosition)
        // This throws when the map has no style.
        withStyle(map.style!!.uri)
        withLogo(false)
        MapSnapshotter(context, this).start(
            { onSnapshotSuccess(emitter, it) },
            { onSnapshotError(emitter, it) }
        )
    }
}

private fun onSnapshotSuccess(
    emitter: t_2<MapSnapshot>,
    it: MapSnapshot
) {
    emitter.onSuccess(it)
}

private fun onSnapshotError(
    emitter: t_2<MapSnapshot>,
    it: @JvmSuppressWildcards String
) {
    // The same exception goes to ec.a_2.e first and then to the emitter's onError.
    Exception("takeSnapshot error : $it")
        .also(ec.a_2::e)
        .also(emitter::onError)
}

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
    // An empty list throws before the camera is touched.
    if (points.isEmpty()) {
        throw IllegalArgumentException("points list is empty")
    }
    // Two or more points are fitted into bounds with the given padding. A single point is centred
    // at zoom 18 and the padding is ignored.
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
    // The returned target is computed from the update itself, so it is available while the
    // animation is still running.
    return update.getCameraPosition(this)!!.target
}
