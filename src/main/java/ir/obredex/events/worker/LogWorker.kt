package ir.obredex.events.worker

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.eventlog.EventLogger
import app.eventlog.LogUtils
import app.eventlog.WorkerLogger
import app.eventlog2.EventLogCache
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Sends the events that EventLogger buffered, one batch per run, to the url in its input data as a
 * JSON array; the events leave the buffer only when the server takes them. A failed send is
 * retried by WorkManager.
 */
class LogWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_DB_NAME = "events_db_name"
        private const val KEY_IN_MEMORY_DB = "use_in_memory_db"
        private const val KEY_BATCH_SIZE = "batch_size"

        private val client by lazy { OkHttpClient() }
        private val gson = Gson()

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
        val url = inputData.getString(KEY_URL) ?: return Result.failure()
        val dbName = inputData.getString(KEY_DB_NAME) ?: return Result.failure()
        val cache = EventLogCache(
            applicationContext, dbName, inputData.getBoolean(KEY_IN_MEMORY_DB, false)
        )
        val events = cache.getEvents(inputData.getInt(KEY_BATCH_SIZE, 1).coerceAtLeast(1))
        if (events.isEmpty()) return Result.success()

        log(WorkerLogger.WorkerLogEvent.WorkerStarted(events.size.toLong()))
        return try {
            val request = Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(events)))
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")
            }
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
}
