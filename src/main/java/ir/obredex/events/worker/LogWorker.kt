package ir.obredex.events.worker

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.core.EventLogListener
import app.eventlog.EventLogger
import app.eventlog.LogUtils
import app.eventlog.WorkerLogger
import app.eventlog2.EventLogCache
import app.workers.WorkerFactory

/**
 * Hands the events that EventLogger buffered to the uploader, one batch per run; the events leave
 * the buffer only once the upload has gone through. A failed upload is retried by WorkManager.
 */
class LogWorker(
    private val eventLogListener: EventLogListener,
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_DB_NAME = "events_db_name"
        private const val KEY_IN_MEMORY_DB = "use_in_memory_db"
        private const val KEY_BATCH_SIZE = "batch_size"

        @JvmStatic
        fun createInputData(url: String, eventsDbName: String, useInMemoryDb: Boolean, batchSize: Int): Data =
            Data.Builder()
                .putString(KEY_URL, url)
                .putString(KEY_DB_NAME, eventsDbName)
                .putBoolean(KEY_IN_MEMORY_DB, useInMemoryDb)
                .putInt(KEY_BATCH_SIZE, batchSize)
                .build()
    }

    override fun doWork(): Result {
        val dbName = inputData.getString(KEY_DB_NAME) ?: return Result.failure()
        // Opened the way EventLogger opens it, so both work on the same buffer.
        val cache = EventLogCache(applicationContext, dbName, inputData.getBoolean(KEY_IN_MEMORY_DB, false))
        val events = cache.getEvents(inputData.getInt(KEY_BATCH_SIZE, 1).coerceAtLeast(1))
        if (events.isEmpty()) return Result.success()

        log(WorkerLogger.WorkerLogEvent.WorkerStarted(events.size.toLong()))
        return try {
            eventLogListener.onEventsLogged(events)
            cache.removeEvents(events)
            log(WorkerLogger.WorkerLogEvent.WorkerSucceeded(events.size.toLong()))
            Result.success()
        } catch (e: Exception) {
            LogUtils.logException(e)
            log(WorkerLogger.WorkerLogEvent.WorkerFailed())
            Result.retry()
        }
    }

    private fun log(event: WorkerLogger.WorkerLogEvent) {
        try {
            EventLogger.workerLogger.log(event)
        } catch (e: UninitializedPropertyAccessException) {
            LogUtils.logDebug(event.message)
        }
    }

    /**
     * Supplies the uploader through the constructor, which a worker built from context and params
     * alone could not get.
     */
    class LogWorkerFactory(private val eventLogListener: EventLogListener) : WorkerFactory {
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker =
            LogWorker(eventLogListener, appContext, params)
    }
}
