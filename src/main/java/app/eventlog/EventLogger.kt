/*
 * Records app events into an EventLogCache and schedules LogWorker jobs through WorkManager to
 * upload them. init must run before log, because it sets workManager and the shared workerLogger
 * and enqueues the periodic upload. If log is called earlier, the event is still cached, but the
 * flush path throws on the uninitialized workManager and the error goes to errorListener. Each log
 * call builds an entity on the caller's thread, then inserts it on an io thread and decides from
 * elapsed time and cache size whether to request an immediate flush.
 */
package app.eventlog

import android.content.Context
import android.os.Build
import android.os.SystemClock
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.eventlog2.EventLogCache
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import ir.obredex.domain.entity.event.EventLogEntity
import ir.obredex.events.worker.LogWorker
import java.util.concurrent.TimeUnit

class EventLogger(
    context: Context,
    private val configs: EventLoggerConfigs,
    private val appSession: String,
    private val errorListener: ErrorListener?,
    appLifeCycleProvider: AppLifeCycleProvider,
) {

    companion object {
        private val workerClassName = LogWorker::class.java.canonicalName
        private val unconstrainedTag = workerClassName + ".unconstrained"
        private val intervalTag = workerClassName + ".interval"
        private val onQueueTag = workerClassName + ".onqueue"

        /**
         * Shared by all instances, so the most recent init call decides which logger every worker
         * uses.
         */
        lateinit var workerLogger: WorkerLogger
    }

    private lateinit var workManager: WorkManager
    private val context = context.applicationContext
    private val eventFactory = EventLogFactory(this.context, configs.deviceId, appLifeCycleProvider)
    /**
     * This is the input Data attached to every LogWorker request, carrying the URL, DB name,
     * in-memory flag and batch size.
     */
    private val workConstraints = LogWorker.createInputData(
        configs.url,
        configs.eventsDbName,
        configs.useInMemoryDb,
        configs.batchSize
    )
    private val unconstrainedWorkName = "${configs.eventsDbName}_$unconstrainedTag"
    /**
     * Work names are prefixed with the DB name, which EventLoggerConfigs keeps unique, so separate
     * loggers never share unique-work names.
     */
    private val intervalWorkName = "${configs.eventsDbName}_$intervalTag"
    private val onQueueWorkName = "${configs.eventsDbName}_$onQueueTag"
    private val cache = EventLogCache(this.context, configs.eventsDbName, configs.useInMemoryDb, configs.cacheSize)
    private val constraints = Constraints.Builder().apply {
        if (configs.sendRequiresUnmeteredNetwork) setRequiredNetworkType(NetworkType.UNMETERED)
        setRequiresBatteryNotLow(configs.sendRequiresBatteryNotLow)
        // The device-idle constraint is only available from API 23 (M), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) setRequiresDeviceIdle(configs.sendRequiresDeviceIdle)
    }.build()

    /**
     * Starting at 0 makes the first insert count as overdue once uptime exceeds maxTime, so the
     * first event normally triggers a flush.
     */
    private var lastFlushTime = 0L

    fun init(logger: WorkerLogger) {
        workManager = WorkManager.getInstance(context)
        workerLogger = logger
        enqueuePeriodicWork()
    }

    fun log(
        eventName: String,
        eventType: String,
        eventPayload: Map<String, String>,
    ) {
        enqueue(eventFactory.createEvent(appSession, eventName, eventType, eventPayload))
    }

    private fun enqueue(event: EventLogEntity) {
        // onErrorReturn turns any failure, including cache errors and an uninitialized
        // workManager, into a call to errorListener. The resulting value is ignored.
        Single.fromCallable { insertAndMaybeFlush(event) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { handleError(it) }
            .subscribe()
    }

    /**
     * Synchronized so concurrent io threads do not interleave the size checks with the
     * lastFlushTime update.
     */
    @Synchronized
    private fun insertAndMaybeFlush(event: EventLogEntity) {
        cache.addEvent(event)
        // Logs only when the size equals cacheSize exactly.
        if (cache.getSize() == configs.cacheSize) LogUtils.logDebug("Message queue overflowing (${cache.getSize()} > ${configs.cacheSize}), some logs might be lost.")

        val currentTime = SystemClock.elapsedRealtime()
        val reachedMinTime = (currentTime - lastFlushTime) > configs.minTime
        val reachedMaxTime = (currentTime - lastFlushTime) > configs.maxTime
        val reaqchedMinSize = cache.getSize() >= configs.minSize

        // Flushes when more than maxTime has passed, or when more than minTime has passed and at
        // least minSize events are cached. For example, with minTime 5000, maxTime 60000 and
        // minSize 10: 8 s after the last flush, 12 events trigger a flush, while 4 events wait
        // until past 60 s.
        if (reachedMaxTime || (reachedMinTime && reaqchedMinSize)) {
            enqueueFlushWork()
            lastFlushTime = currentTime
        }
    }

    private fun handleError(err: Throwable) {
        errorListener?.onError(err)
    }

    private fun enqueueFlushWork() {
        val workRequest = OneTimeWorkRequest.Builder(LogWorker::class.java)
            .setInputData(workConstraints)
            .setConstraints(constraints)
            .build()

        // KEEP drops the new request while a flush job with this name is pending or running, so a
        // burst of events produces one job.
        workManager.enqueueUniqueWork(
            onQueueWorkName,
            ExistingWorkPolicy.KEEP,
            workRequest
        )
    }

    private fun enqueuePeriodicWork() {
        val workRequest = PeriodicWorkRequest.Builder(LogWorker::class.java, configs.scheduleInterval, TimeUnit.MILLISECONDS)
            .setInputData(workConstraints)
            .setConstraints(constraints)
            .build()

        // KEEP leaves an existing periodic schedule in place, so calling init again with a
        // different scheduleInterval does not change it.
        workManager.enqueueUniquePeriodicWork(
            intervalWorkName,
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }

}
