/*
 * Registers a GnssStatusCallback with the location service and unregisters it on stop, so
 * satellite status reaches the publisher on the main thread; below Android N both start and stop
 * return at once.
 */
package app.maps

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.factory.LocationPublisher

internal class GnssStatusMonitor(
    private val context: Context,
    private val locationActionCreator: LocationPublisher
) {
    private var callback: GnssStatusCallback? = null

    fun start() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return
        }
        // The callback is created once and then kept, so stop unregisters the same instance that
        // start registered, and a start after stop registers it again.
        if (callback == null) {
            callback = GnssStatusCallback(locationActionCreator)
        }
        val locationManager = context.getSystemService("location") as LocationManager
        locationManager.registerGnssStatusCallback(callback!!, Handler(Looper.getMainLooper()))
    }

    fun stop() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || callback == null) {
            return
        }
        (context.getSystemService("location") as LocationManager).unregisterGnssStatusCallback(callback!!)
    }
}
