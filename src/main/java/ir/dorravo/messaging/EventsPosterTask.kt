package ir.dorravo.messaging

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import core.Globals
import metrix.logger.Logger

/**
 * Posts the waiting events; a failed post is retried by WorkManager with back-off. With no app id
 * configured there is nowhere to post, and the work ends.
 */
class EventsPosterTask(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        if (!Globals.hasMetrixComponent) return Result.success()
        val component = Globals.metrixComponent
        if (!component.authentication.isConfigured) return Result.success()
        return try {
            component.postOffice.sendPendingEvents().blockingAwait()
            Result.success()
        } catch (e: Exception) {
            Logger.warn("Event", "Sending events failed", "Cause" to e.message)
            Result.retry()
        }
    }
}
