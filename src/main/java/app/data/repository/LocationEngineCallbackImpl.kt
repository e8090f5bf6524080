/*
 * Forwards location results from the location engine into a coroutine producer through
 * offerWithLimit. It shares the deque, lock and capacity handed in by its creator. Failures are
 * only logged.
 */
package app.data.repository

import android.location.Location
import app.util.BaladLogger
import logging.Logger
import app.util.offerWithLimit
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import kotlinx.coroutines.channels.ProducerScope
import java.util.ArrayDeque

class LocationEngineCallbackImpl(
    private val producer: ProducerScope<Location>,
    private val deque: ArrayDeque<Location>,
    private val lock: Any,
    private val capacity: Int,
    private val onDropped: ((Location) -> Unit)?,
    private val baladLogger: BaladLogger
) : LocationEngineCallback<LocationEngineResult> {
    override fun onSuccess(result: LocationEngineResult) {
        // Results without a last location are ignored.
        val ll = result.lastLocation ?: return
        // Dropped locations reach onDropped only when it is non-null, and throwables from the
        // offer go to baladLogger.
        producer.offerWithLimit(
            ll,
            deque,
            lock,
            capacity,
            { t -> onDropped?.invoke(t) },
            { t -> baladLogger.logException(t) })
    }

    override fun onFailure(exception: Exception) {
        Logger.e(exception)
    }
}
