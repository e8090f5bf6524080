/*
 * Shows a saved-for-later reminder after a delay, using WorkManager. enqueue packs the story id
 * and the command's raw parameters into input data, delayed by the command's notificationDelay in
 * milliseconds. When the work runs, the constructor rebuilds the command from that data and builds
 * the notification. doWork then posts it and reports it to analytics. The nested factory supplies
 * the analytics dependency that the constructor needs beyond the standard worker arguments.
 */
package ir.obredex.navigation.ui.story

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.core.NavigationDataSource
import ir.obredex.domain.entity.evritra.EvriTraEntity
import java.util.concurrent.TimeUnit
import app.workers.WorkerFactory

class NotifyWorker(
    private val analyticsManager: NavigationDataSource,
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {
    /**
     * Rebuilt from input data during construction; a missing story_id throws before doWork is
     * reached.
     */
    private val command =
        EvriTraEntity.Action.ActionEntity.Command.SaveForLater.extract(
            params.inputData.getString("story_id")!!,
            params.inputData.keyValueMap
        )

    /**
     * Built eagerly, so on newer Android the reminder channel is registered as soon as the worker
     * is created.
     */
    private val notification: Notification = createNotification(context, command)

    /**
     * Posting under a fixed id replaces any reminder already showing.
     */
    override fun doWork(): Result {
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        // same id that the notification's content and delete intents cancel
        notificationManager.notify(8349, notification)

        analyticsManager.trackStoryNotified(
            command.storyId, command.notificationTitle, command.notificationSubtitle,
            command.notificationDescription, command.notificationUri, command.notificationDelay
        )
        // Always succeeds, so WorkManager never retries this work.
        return Result.success()
    }

    companion object {
        fun enqueue(
            context: Context, storyId: String,
            command: EvriTraEntity.Action.ActionEntity.Command.SaveForLater
        ) {
            // putAll runs after story_id is set, so a story_id key inside rawParams would
            // overwrite it.
            val workData = Data.Builder()
                .putString("story_id", storyId)
                .putAll(command.rawParams)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(NotifyWorker::class.java)
                .setInitialDelay(command.notificationDelay, TimeUnit.MILLISECONDS)
                .setInputData(workData)
                .addTag("SaveForLater")
                .build()

            WorkManager.getInstance(context)
                .enqueue(workRequest)
        }
    }

    /**
     * Needed because the worker's constructor takes the analytics manager as an extra first
     * argument.
     */
    class NotifyWorkerFactory(private val analyticsManager: NavigationDataSource) : WorkerFactory {
        override fun createWorker(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
            return NotifyWorker(analyticsManager, appContext, workerParameters)
        }
    }
}
