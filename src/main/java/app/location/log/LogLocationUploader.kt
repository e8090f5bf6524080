/*
 * Keeps logs in LogLocationBuffer, where addLog pops the newest entry and pushes it back so
 * adjustWayTags can retag it against the incoming log. A batch is sent once 60 logs are buffered
 * and no retry is pending, or when a 30-second poll finds nothing flushed for five minutes.
 * sendBatchLocked moves all but the newest log into logs, and sendBuffered thins and saves that
 * list. A failed save keeps the list and raises countOfTryToSend, whose observer schedules the
 * next attempt. Entry points that touch buffer or logs lock the uploader.
 */
package app.location.log

import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import app.core.LogLocationCounter
import app.util.ErrorReporter
import io.grpc.StatusRuntimeException
import ir.obredex.domain.entity.loglocation.LogLocationEntity
import ir.obredex.domain.entity.loglocation.WayTag
import ir.obredex.domain.entity.loglocation.WayTag.END
import ir.obredex.domain.entity.loglocation.WayTag.MIDDLE
import ir.obredex.domain.entity.loglocation.WayTag.START
import ir.obredex.domain.entity.loglocation.WayTag.START_END
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * Buffers location logs, adjusts their way tags and saves them in batches
 * through the repository, retrying after failures.
 *
 * The [LocationLogger] calls [addLog] for each log it creates.
 */
class LogLocationUploader(
    private val repository: LogLocationCounter
) {

    private val flushIntervalMillis = 300_000 // 5 minutes
    private val minTimeGapMillis = 2000L // 2 seconds minimum between consecutive MIDDLE logs
    /**
     * This is far below the buffer's 1800 cap, which is reached only while a pending retry blocks
     * shouldFlush.
     */
    private val batchSize = 60
    /**
     * The retry delay is this value times the try count, so the third consecutive failure waits 15
     * seconds.
     */
    private val retryDelayMillis = 5000L

    private val buffer = LogLocationBuffer {
        // An overflowing buffer goes through the same batch path as a size-triggered flush.
        sendBatchLocked(it)
    }

    private var countOfTryToSend by Delegates.observable(0) { _, _, newValue ->
        if (newValue != 0) {
            // Setting the count back to 0 after a success schedules nothing. Each nonzero value
            // starts one timer that retries only the logs list.
            Observable.timer(
                newValue * retryDelayMillis,
                TimeUnit.MILLISECONDS,
                Schedulers.io()
            )
                .subscribe {
                    sendBuffered()
                }
        }
    }

    /**
     * Set at construction, so the timed flush cannot fire in the first five minutes.
     */
    private var lastFlushTime = System.currentTimeMillis()

    private fun shouldKeepLog(current: LogLocationEntity, previous: LogLocationEntity?): Boolean {
        if (previous == null) return true
        return !(current.wayTag == WayTag.MIDDLE &&
                previous.wayTag == WayTag.MIDDLE &&
                (current.processedTimestamp - previous.processedTimestamp) < minTimeGapMillis)
    }

    private fun filterDuplicates(logs: List<LogLocationEntity>): List<LogLocationEntity> {
        val filtered = mutableListOf<LogLocationEntity>()

        for (log in logs) {
            // Each log is compared with the last kept log, not with the previous input. For MIDDLE
            // logs at 0, 1500 and 2500 ms, the one at 1500 is dropped and the one at 2500 is kept,
            // since it is 2500 ms after the log at 0.
            if (shouldKeepLog(log, filtered.lastOrNull())) {
                filtered.add(log)
            }
        }

        return filtered
    }

    private fun shouldFlush(): Boolean {
        // While a retry is pending, logs keep piling up in the buffer until the 1800 overflow
        // forces a batch.
        return buffer.size() >= batchSize && countOfTryToSend == 0
    }

    init {

        // Flushes a non-empty buffer once nothing was sent for flushIntervalMillis
        Observable.interval(
            flushIntervalMillis / 1000L,
            30L,
            TimeUnit.SECONDS,
            Schedulers.io()
        )
            .filter {
                System.currentTimeMillis() - lastFlushTime > flushIntervalMillis
            }
            .filter { !buffer.isEmpty() }
            .subscribe {
                synchronized(this@LogLocationUploader) {
                    // Checked again under the lock, because addLog may drain the buffer between
                    // the filters and this block.
                    if (!buffer.isEmpty()) {
                        sendBatchLocked(buffer.drain())
                    }
                }
            }
    }

    /**
     * pendingLogs must not be empty, because last() throws on an empty list. The newest log stays
     * buffered, so that the next log can still rewrite its way tag (keeping the oldest one sent
     * every later batch without it and held that log back for good).
     */
    @Synchronized
    private fun sendBatchLocked(pendingLogs: List<LogLocationEntity>) {
        // Resetting the time here also pushes the timed flush back after size- and
        // overflow-triggered batches.
        lastFlushTime = System.currentTimeMillis()

        // On the overflow path the stack was just cleared, so this push cannot overflow again.
        buffer.push(pendingLogs.last())
        logs.addAll(pendingLogs.dropLast(1))

        sendBuffered()
    }

    private val logs = ArrayList<LogLocationEntity>()

    private fun adjustWayTags(logPair: Pair<LogLocationEntity?, LogLocationEntity?>): Pair<LogLocationEntity?, LogLocationEntity?> {
        // When the routeIds differ, including when only one log exists, both tags are left
        // untouched.
        if (logPair.first?.routeId != logPair.second?.routeId) return logPair
        val oldLog = logPair.first ?: return logPair
        val newLog = logPair.second!!
        // Tags are rewritten in place on the entities. For example, an old START on way 7 followed
        // by a log on way 8 becomes START_END, and the new log becomes START.
        if (oldLog.wayId != newLog.wayId) {
            oldLog.wayTag = when (oldLog.wayTag) {
                START -> START_END
                else -> END
            }
            newLog.wayTag = START
        } else {
            when (oldLog.wayTag) {
                START, MIDDLE -> newLog.wayTag = MIDDLE
                // The previous way has already been closed, so the new log opens a new one.
                START_END, END -> newLog.wayTag = START
                else -> {}
            }
        }
        return logPair
    }

    @Synchronized
    private fun sendBuffered() {
        try {
            val filteredLogs = filterDuplicates(logs)
            val resultCount = repository.countLogLocations(filteredLogs)
            // A count mismatch is only reported. The logs are still cleared below, as if all had
            // been saved.
            if (resultCount != filteredLogs.size)
                ErrorReporter.get()
                    .report(IllegalStateException("There are ${filteredLogs.size} logs provided but $resultCount have been saved."))
            countOfTryToSend = 0
            logs.clear()
        } catch (e: StatusRuntimeException) {
            // Increasing the try count schedules another attempt.
            countOfTryToSend++
            e.printStackTrace()
        }
    }

    @Synchronized
    fun addLog(log: LogLocationEntity) {
        // The newest buffered log is taken out so its tag can depend on the incoming log. Pushing
        // first and then second keeps their order.
        val lastLogFromBuffer = buffer.pop()
        val adjustedLogPair = adjustWayTags(lastLogFromBuffer to log)
        adjustedLogPair.first?.let { buffer.push(it) }
        adjustedLogPair.second?.let { buffer.push(it) }
        if (shouldFlush()) {
            sendBatchLocked(buffer.drain())
        }
    }

}
