/*
 * When the SDK config enables sendEvents, this enqueues a one-time WorkManager job running
 * EventsPosterTask under a unique name, with exponential backoff starting at 10 seconds. REPLACE
 * cancels any pending job of that name, so repeated calls leave one queued sender. When sendEvents
 * is off, nothing is enqueued.
 */
package metrix.outbound

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import ir.dorravo.messaging.EventsPosterTask
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function0

class SendEventsScheduler(private val postOffice: PostOffice) : Function0<Unit> {
    override fun invoke() {
        if (postOffice.sdkConfigManager.config.sendEvents) {
            val sendEventsWorkRequest = OneTimeWorkRequestBuilder<EventsPosterTask>()
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                .addTag("metrix_events_sender_task").addTag("metrix")
                .build()
            WorkManager.getInstance(postOffice.context).enqueueUniqueWork(
                "metrix_events_sender_task", ExistingWorkPolicy.REPLACE, sendEventsWorkRequest
            )
        }
    }
}
