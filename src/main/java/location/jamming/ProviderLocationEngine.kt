/*
 * Multi-provider LocationEngine that registers with the platform GPS and network providers and
 * with a fused engine, all feeding one publishLocation hook that subclasses override. setProviders
 * picks which providers get registered; requestLocationUpdates records the request and callback
 * and re-registers every active provider. Callback-based and PendingIntent-based updates are
 * tracked separately: only the callback path keeps a callback set and is restarted by
 * setProviders. getLastLocation defers to the fused engine.
 */
package location.jamming

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.core.location.LocationListenerCompat
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineProvider
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import java.util.concurrent.CopyOnWriteArraySet

open class ProviderLocationEngine(private val context: Context) : LocationEngine, LocationListenerCompat {

    enum class ProviderType { GNSS, NETWORK, FUSED }

    /**
     * Volatile so a list swapped in by setProviders on one thread is seen by the next registration
     * pass on another.
     */
    @Volatile
    private var activeProviders: List<ProviderType> = emptyList()
    @Volatile
    private var providerUpdates: List<ProviderType> = emptyList()

    protected val locationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    protected val fusedEngine: LocationEngine = LocationEngineProvider.getBestLocationEngine(context.applicationContext)
    protected val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Copy-on-write set: a callback added twice is kept once, and iterating while publishing is
     * unaffected by concurrent add or remove.
     */
    protected val callbacks = CopyOnWriteArraySet<LocationEngineCallback<LocationEngineResult>>()
    /**
     * Last request seen on the callback path; null until the first requestLocationUpdates, which
     * setProviders checks before restarting.
     */
    private var locationRequest: LocationEngineRequest? = null


    /**
     * Bridges fused-engine results into publishLocation so fused fixes take the same path as
     * platform fixes; a result with no location is dropped.
     */
    private val internalCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            result.lastLocation?.let { publishLocation(it) }
        }

        override fun onFailure(exception: Exception) {
            notifyFailure(exception)
        }
    }

    // --- Provider reconfiguration ---
    fun setProviders(active: List<ProviderType>, updates: List<ProviderType>) {
        // Copies are stored so later changes to the caller's lists do not alter the registered
        // set.
        activeProviders = ArrayList(active)
        providerUpdates = ArrayList(updates)
        // Re-registers only if updates were already requested; passing a null looper makes the
        // restart run on the main looper.
        locationRequest?.let { restartProviders(it, null) }
    }

    // --- Failure notification ---
    protected open fun notifyFailure(exception: Exception) {
        callbacks.forEach { cb ->
            mainHandler.post { cb.onFailure(exception) }
        }
    }

    // --- Publishing; subclasses deliver the fixes ---
    protected open fun publishLocation(loc: Location) {
        // Fixes from every provider reach this method and the base version throws, so a subclass
        // must override it to use the engine.
        throw NullPointerException()
    }

    // --- Callback management ---
    override fun removeLocationUpdates(cb: LocationEngineCallback<LocationEngineResult>) {
        callbacks.remove(cb)
        // Providers stay registered until the last callback is removed.
        if (callbacks.isEmpty()) removeAllUpdates()
    }

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        cb: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?
    ) {
        // Each call replaces the stored request, and the restart applies it to all callbacks, not
        // only the new one.
        callbacks.add(cb)
        locationRequest = request
        restartProviders(request, looper)
    }

    override fun removeLocationUpdates(pi: PendingIntent?) {
        pi?.let { removePendingUpdates(it) }
    }

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(request: LocationEngineRequest, pi: PendingIntent?) {
        pi?.let {
            // A null intent is ignored; removing first clears any earlier registration of this
            // intent before registering it with the current providers.
            removePendingUpdates(it)
            requestPendingUpdates(request, it)
        }
    }

    @SuppressLint("MissingPermission")
    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        fusedEngine.getLastLocation(callback)
    }

    // --- Listener implementation ---
    @SuppressLint("MissingPermission")
    override fun onLocationChanged(loc: Location) {
        publishLocation(loc)
    }

    // --- Provider lifecycle ---
    @SuppressLint("MissingPermission")
    private fun restartProviders(request: LocationEngineRequest, looper: Looper?) {
        // Removing first keeps a repeated request from leaving old registrations running beside
        // the new ones.
        removeAllUpdates()
        requestUpdatesForProviders(request, looper ?: Looper.getMainLooper())
    }

    @SuppressLint("MissingPermission")
    private fun requestUpdatesForProviders(request: LocationEngineRequest, looper: Looper) {
        activeProviders.forEach { type ->
            when (type) {
                ProviderType.GNSS -> {
                    // A disabled provider is skipped silently and is not requested again until the
                    // next restart.
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                        locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            request.interval,
                            request.displacement,
                            this,
                            looper
                        )
                }
                ProviderType.NETWORK -> {
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                        locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            request.interval,
                            request.displacement,
                            this,
                            looper
                        )
                }
                ProviderType.FUSED -> {
                    fusedEngine.requestLocationUpdates(request, internalCallback, looper)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestPendingUpdates(request: LocationEngineRequest, pi: PendingIntent) {
        activeProviders.forEach { type ->
            when (type) {
                ProviderType.GNSS -> {
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                        locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            request.interval,
                            request.displacement,
                            pi
                        )
                }
                ProviderType.NETWORK -> {
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                        locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            request.interval,
                            request.displacement,
                            pi
                        )
                }
                ProviderType.FUSED -> {
                    fusedEngine.requestLocationUpdates(request, pi)
                }
            }
        }
    }

    private fun removeAllUpdates() {
        // GPS and network were both registered with this same listener, so one call removes both.
        locationManager.removeUpdates(this)
        fusedEngine.removeLocationUpdates(internalCallback)
    }

    private fun removePendingUpdates(pi: PendingIntent) {
        locationManager.removeUpdates(pi)
        fusedEngine.removeLocationUpdates(pi)
    }

}
