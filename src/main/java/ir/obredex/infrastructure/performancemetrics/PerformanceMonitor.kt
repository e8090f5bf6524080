/*
 * Samples performance metrics on a timer while a screen is in the foreground, and hands each batch
 * to perfMetricsSender. startMonitoring registers the Mapbox and CPU samplers and observes the
 * given lifecycle. scheduleSampling then ticks at the shortest positive sampling interval,
 * collects from each enabled and ready sampler on the main thread, and enqueues the combined list
 * on the io scheduler. ON_PAUSE stops the samplers and the timer and sets paused, and the next
 * ON_RESUME reschedules only because of that flag.
 */
package ir.obredex.infrastructure.performancemetrics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.mapbox.mapboxsdk.maps.MapboxMap
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity
import metrics.PerformanceMetricSender
import app.metrics.CpuMetricsSampler
import app.metrics.MapboxMetricsSampler
import app.metrics.PerformanceSampler
import app.util.BaladLogger
import java.util.UUID
import java.util.concurrent.TimeUnit

class PerformanceMonitor constructor(
    private val perfMetricsSender: PerformanceMetricSender,
    private val baladLogger: BaladLogger,
    private val mapboxSdkMonitor: MapboxMetricsSampler,
    private val cpuUsageMonitor: CpuMetricsSampler
): LifecycleObserver {
    private val monitors: MutableList<PerformanceSampler> = mutableListOf()
    private var subscription: Disposable? = null
    /**
     * Only stopMonitoring sets this, so the ON_RESUME that arrives when the observer is first
     * added does not schedule a second timer.
     */
    private var paused = false

    private fun scheduleSampling() {
        // A running timer is replaced, not left running beside the new one.
        subscription?.dispose()
        // The enabled set is fixed at this point, so a sampler that changes isEnabled later is
        // picked up only at the next scheduling.
        val enabledMonitors = monitors.filter { it.isEnabled }
        // Sample at the shortest interval among the enabled monitors
        val minInterval = enabledMonitors
            .filter { it.samplingIntervalMs > 0 }
            .minByOrNull { it.samplingIntervalMs }?.samplingIntervalMs
        // With intervals of 1000 and 5000 ms, a tick comes every 1000 ms and asks every enabled
        // sampler, including the slower one. If no interval is positive, nothing is scheduled at
        // all.
        if (minInterval != null) {
            subscription = Observable.interval(minInterval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // All samples gathered in one tick carry this same request id.
                    val requestId = UUID.randomUUID().toString()
                    val samples = mutableListOf<PerformanceMetricEntity>()
                    enabledMonitors.forEach {
                        samples += if (it.isReady) it.collectSamples(requestId) else listOf()
                    }
                    samples
                }
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { perfMetricsSender.enqueue(it) },
                    { baladLogger.logError(it) }
                )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeMonitoring() {
        if (paused) {
            paused = false
            scheduleSampling()
        }
    }

    fun startMonitoring(lifecycleOwner: LifecycleOwner, mapboxMap: MapboxMap) {
        mapboxSdkMonitor.mapboxMap = mapboxMap
        // Each call replaces the samplers and any running timer.
        monitors.clear()
        monitors.add(mapboxSdkMonitor)
        monitors.add(cpuUsageMonitor)
        lifecycleOwner.lifecycle.addObserver(this)
        scheduleSampling()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopMonitoring() {
        monitors.forEach { it.stop() }
        subscription?.dispose()
        paused = true
    }
}
