/*
 * Periodically reads the list of installed apps and hands it to a NavigationDataSource, which the
 * nested factory supplies to each new worker. The companion builds the periodic request that
 * schedules this work.
 */
package ir.obredex.infrastructure.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.core.NavigationDataSource
import app.workers.getInstalledApps
import app.workers.WorkerFactory
import java.util.concurrent.TimeUnit

class CheckBaladInstalledWorker(
    private val analyticsManager: NavigationDataSource,
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
        @JvmStatic
        fun createPeriodicWorkRequest(): PeriodicWorkRequest {
            // Two-day repeat interval with a one-day flex window, so each run falls somewhere in
            // the last day of every two-day period.
            return PeriodicWorkRequestBuilder<CheckBaladInstalledWorker>(2, TimeUnit.DAYS, 1, TimeUnit.DAYS)
                .build()
        }
    }

    override fun doWork(): Result {
        timber.log.Timber.i("Start")
        val installedApps = getInstalledApps(applicationContext)
        analyticsManager.setInstalledApps(installedApps)
        timber.log.Timber.i("End")
        // Success is returned unconditionally; an exception from either call above fails the run
        // rather than retrying it.
        return Result.success()
    }

    class CheckBaladInstalledWorkerFactory(
        private val analyticsManager: NavigationDataSource
    ) : WorkerFactory {
        override fun createWorker(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
            return CheckBaladInstalledWorker(
                analyticsManager = analyticsManager,
                context = appContext,
                workerParams = workerParameters
            )
        }
    }
}
