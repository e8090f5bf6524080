/*
 * Detects GNSS jamming by comparing fused location fixes against the latest network-provider fix.
 * checkLocation copies incoming fixes into buffers under a mutex and may start an evaluation, and
 * a loop started by resumeDetector also evaluates every ten seconds. An atomic flag lets only one
 * evaluation run at a time. evaluate first runs a distance-with-tolerance test against the latest
 * network fix, then scans consecutive fused fixes for jumps. Verdicts go to jammingActor on the
 * main thread and, when it reports a change, to weakly held listeners. Nothing runs until
 * startDetection has set the started flag.
 */
package ir.obredex.infrastructure

import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.EventTracker
import app.factory.GnssJammingActionCreator
import app.store2.MapFeedbackState
import app.util.BaladLogger
import ir.obredex.domain.entity.location.GNSSJammingDetectorState
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import location.jamming.GnssJammingDetector

/**
 * Acts both as the detector and as a lifecycle observer, so the owner's start and stop events
 * resume and pause the periodic loop.
 */
class GNSSJammingDetectorImpl(
    private val jammingActor: GnssJammingActionCreator,
    private val jammingStore: MapFeedbackState,
    private val analyticsManager: EventTracker,
    private val baladLogger: BaladLogger
) : GnssJammingDetector, DefaultLifecycleObserver {

    // Coroutine Management
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Holds the periodic evaluation loop, and checkLocation ignores fixes while this job is null
     * or inactive.
     */
    private var detectorJob: Job? = null
    /**
     * Set by whichever path is running evaluate, so checkLocation and the periodic loop never
     * evaluate at the same time.
     */
    private val isEvaluating = AtomicBoolean(false)
    /**
     * Only startDetection sets this flag, and pausing leaves it set, so a later onStart can resume
     * the loop.
     */
    private val isStarted = AtomicBoolean(false)
    /**
     * Guards lastNetworkLocation, lastNetworkTimeNanos and fusedLocations, which are touched from
     * coroutines on the default dispatcher.
     */
    private val mutex = Mutex()

    // State and Data Buffers
    private val listeners = CopyOnWriteArrayList<WeakReference<((GNSSJammingDetectorState) -> Unit)>>()
    /**
     * Only the newest network fix is kept, and its arrival time is taken from the monotonic clock
     * so the staleness check ignores wall-clock changes.
     */
    private var lastNetworkLocation: Location? = null
    private var lastNetworkTimeNanos: Long = 0
    /**
     * Fused fixes pile up until an evaluation clears them or trims them to the last one.
     */
    private val fusedLocations = mutableListOf<Location>()

    /**
     * Sends the message as an analytics event only when the config enables verbose logging.
     */
    private fun logVerbose(message: String) {
        if (jammingStore.state.configEntity.verboseEventLog) {
            analyticsManager.logEvent(
                message
            )
        }
    }

    /**
     * Registering the same lambda twice adds two references, so it is then invoked twice per
     * notification.
     */
    override fun setJammingListener(listener: (state: GNSSJammingDetectorState) -> Unit) {
        listeners += WeakReference(listener)
    }

    /**
     * The checks outside the lock return early without launching, and the same checks are repeated
     * inside the lock because a pause can happen in between.
     */
    override fun checkLocation(location: Location) {
        if (!isStarted.get()) return
        if (detectorJob?.isActive != true) return

        scope.launch {
            var shouldEvaluate = false
            mutex.withLock {
                if (!isStarted.get()) return@launch
                if (detectorJob?.isActive != true) return@launch

                // Fixes are copied so later changes by the caller cannot alter buffered data;
                // providers other than network and fused are not stored but can still trigger an
                // evaluation.
                when (location.provider) {
                    LocationManager.NETWORK_PROVIDER -> {
                        lastNetworkLocation = Location(location)
                        lastNetworkTimeNanos = System.nanoTime()
                    }

                    "fused" -> {
                        fusedLocations.add(Location(location))
                    }
                }

                // Only the caller that wins the compare-and-set evaluates. The flag is released
                // here when either buffer has nothing to compare, else once the evaluation ends.
                if (isEvaluating.compareAndSet(false, true)) {
                    shouldEvaluate = true
                    // For example, three buffered fused fixes but no network fix yet means nothing
                    // can be compared, so the flag is released at once.
                    if (fusedLocations.isEmpty() || lastNetworkLocation == null) {
                        isEvaluating.set(false)
                        shouldEvaluate = false
                    }
                }
            }

            // Pausing can cancel the loop after the lock is released, so the started and job
            // checks run once more before evaluating.
            if (!shouldEvaluate) return@launch
            if (!isStarted.get()) return@launch
            if (detectorJob?.isActive != true) return@launch
            try {
                evaluate()
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops, while other failures are only
                // logged.
                if (e is CancellationException) throw e
                baladLogger.logException(e)
            } finally {
                isEvaluating.set(false)
            }
        }
    }

    override fun startDetection() {
        logVerbose("started")
        isStarted.set(true)
        resumeDetector()
    }

    /**
     * Reads thresholds from the current store config, works on a snapshot of the buffers, and ends
     * every path by clearing or trimming the fused buffer.
     */
    private suspend fun evaluate() {
        val config = jammingStore.state.configEntity
        val jsonGpsJumpDistance = config.gpsJumpDistanceMeters
        val jsonGpsToNetworkDistance = config.gpsToNetworkDistanceMeters

        // The snapshot lets distance maths run without holding the lock while checkLocation keeps
        // adding fixes.
        val (groupedFusedLocations, lastNetwork, lastNetworkNanos) = mutex.withLock {
            Triple(fusedLocations.toList(), lastNetworkLocation, lastNetworkTimeNanos)
        }

        val lastFused = groupedFusedLocations.lastOrNull()

        // Staleness Check: Ensure network location isn't older than 5 minutes
        if (lastFused == null || lastNetwork == null || (System.nanoTime() - lastNetworkNanos) > 5L * 60 * 1_000_000_000) {
            clearBuffers(keepLast = false)
            return
        }

        // Check Box Config
        val matchedBox = config.boundingBoxConfigs.firstOrNull { box ->
            lastFused.latitude in box.minLat..box.maxLat &&
                    lastFused.longitude in box.minLon..box.maxLon
        }

        if (matchedBox != null) {
            if (runFirstJammingDetectionAlgorithm(
                    matchedBox.gpsToNetworkMonitorMaxDistanceMeters,
                    matchedBox.gpsToNetworkAlertMinDistanceMeters,
                    matchedBox.accuracyMultiplier,
                    matchedBox.accuracyMaximumMeters,
                    lastFused,
                    lastNetwork
                )
            )
                return
        } else {
            // Check default config
            if (runFirstJammingDetectionAlgorithm(
                    config.gpsToNetworkMonitorMaxDistanceMeters,
                    config.gpsToNetworkAlertMinDistanceMeters,
                    config.accuracyMultiplier,
                    config.accuracyMaximumMeters,
                    lastFused,
                    lastNetwork
                )
            ) return
        }

        // The jump scan needs at least two fused fixes and positive thresholds; a zero or negative
        // threshold turns it off.
        if (groupedFusedLocations.size < 2 || jsonGpsJumpDistance <= 0 || jsonGpsToNetworkDistance <= 0) {
            clearBuffers(keepLast = false)
            return
        }

        for (i in 1 until groupedFusedLocations.size) {
            val previous = groupedFusedLocations[i - 1]
            val next = groupedFusedLocations[i]

            // Accuracy radii are subtracted, so fixes 500 m apart with accuracies 20 and 30 count
            // as a 450 m jump, which exceeds a 300 m threshold.
            val distance =
                previous.distanceTo(next) - previous.accuracy - next.accuracy
            if (distance > jsonGpsJumpDistance) {
                val networkDistance =
                    next.distanceTo(lastNetwork) - next.accuracy - lastNetwork.accuracy
                if (networkDistance > jsonGpsToNetworkDistance) {
                    // Jamming detected
                    jammingDetected(previous, next, lastNetwork, false)
                } else {
                    // No jamming detected
                    noJammingDetected(previous, next, lastNetwork, false)
                }
                // Only the first jump is judged; the buffer is then emptied.
                clearBuffers(keepLast = false)
                return
            }
        }

        // If loop completes without returning, all points are connected
        clearBuffers(keepLast = true)
    }

    private suspend fun clearBuffers(keepLast: Boolean) {
        mutex.withLock {
            // With fixes [a, b, c] this leaves [c]; with one fix the else branch clears it.
            if (keepLast && fusedLocations.size > 1) {
                fusedLocations.subList(0, fusedLocations.size - 1).clear()
            } else {
                fusedLocations.clear()
            }
        }
    }

    /**
     * Returns true when the instant test reached a verdict, which makes evaluate skip the jump
     * scan.
     */
    private suspend fun runFirstJammingDetectionAlgorithm(
        monitorMaxDistance: Int,
        alertMinDistance: Int,
        accuracyMultiplier: Float,
        accuracyMaximum: Int,
        lastFused: Location,
        lastNetwork: Location
    ): Boolean {
        if (monitorMaxDistance <= 0 || alertMinDistance <= 0) return false
        val gpsToNetworkDistance =
            lastFused.distanceTo(lastNetwork)
        // Accuracies 10 and 40 with multiplier 1.5 give 75, capped to 50 by an accuracyMaximum of
        // 50; a 120 m gap then fails a 200 m monitor test (170) but passes a 60 m alert test (70).
        val tollerance = min(
            (lastFused.accuracy + lastNetwork.accuracy) * accuracyMultiplier,
            accuracyMaximum.toFloat()
        )
        if (gpsToNetworkDistance + tollerance < monitorMaxDistance) {
            noJammingDetected(lastFused, null, lastNetwork, true)
            clearBuffers(keepLast = false)
            return true
        } else if (gpsToNetworkDistance - tollerance > alertMinDistance) {
            jammingDetected(lastFused, null, lastNetwork, true)
            clearBuffers(keepLast = false)
            return true
        }
        return false
    }

    private suspend fun jammingDetected(
        previousFusedLocation: Location,
        lastFusedLocation: Location?,
        lastNetworkLocation: Location,
        current: Boolean
    ) = withContext(Dispatchers.Main) {
        // The instant test skips the update when the store already shows ALERT, while the jump
        // scan always calls updateState.
        if (current && jammingStore.state.jammingDetectorState == GNSSJammingDetectorState.ALERT) {
            return@withContext
        }
        val didJammingStateUpdate: Boolean =
            jammingActor.updateState(
                GNSSJammingDetectorState.ALERT,
                previousFusedLocation,
                lastFusedLocation,
                lastNetworkLocation
            )
        if (didJammingStateUpdate) notifyListeners(GNSSJammingDetectorState.ALERT)
    }

    private suspend fun noJammingDetected(
        previousFusedLocation: Location,
        lastFusedLocation: Location?,
        lastNetworkLocation: Location,
        current: Boolean
    ) = withContext(Dispatchers.Main) {
        // Same rule as for ALERT: a repeated instant MONITOR verdict is dropped when the store
        // already holds MONITOR.
        if (current && jammingStore.state.jammingDetectorState == GNSSJammingDetectorState.MONITOR) {
            return@withContext
        }

        val didJammingStateUpdate: Boolean =
            jammingActor.updateState(
                GNSSJammingDetectorState.MONITOR,
                previousFusedLocation,
                lastFusedLocation,
                lastNetworkLocation
            )
        if (didJammingStateUpdate) notifyListeners(GNSSJammingDetectorState.MONITOR)
    }

    /**
     * Called on the main thread through the detected methods; cleared references are removed
     * before the live listeners are invoked.
     */
    private fun notifyListeners(state: GNSSJammingDetectorState) {
        // Clean up dead references
        val deadRefs = listeners.filter { it.get() == null }
        listeners.removeAll(deadRefs)
        // Notify active listeners
        listeners.mapNotNull { it.get() }.forEach { listener ->
            listener.invoke(state)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        resumeDetector()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        pauseDetector()
    }

    /**
     * Clearing runs in a new coroutine, so a fix arriving first may still land in the buffer but
     * is not evaluated until resume.
     */
    fun pauseDetector() {
        detectorJob?.cancel()
        detectorJob = null
        scope.launch {
            clearBuffers(false)
        }
        logVerbose("paused")
    }

    fun resumeDetector() {
        // Does nothing before startDetection or while a loop is already running, so repeated
        // onStart calls do not start a second loop.
        if (!isStarted.get() || detectorJob?.isActive == true) {
            logVerbose("notResumed")
            return
        }

        logVerbose("resumed")
        detectorJob = scope.launch {
            while (isActive) {
                delay(10000)
                // A tick is skipped when a checkLocation evaluation holds the flag; the loop waits
                // another ten seconds.
                if (!isEvaluating.compareAndSet(false, true)) continue
                try {
                    evaluate()
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    baladLogger.logException(e)
                } finally {
                    isEvaluating.set(false)
                }
            }
        }
    }
}
