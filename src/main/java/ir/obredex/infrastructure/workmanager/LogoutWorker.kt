/*
 * Calls logout on a UserAccountDataSource with an access token taken from the work input, blocking
 * the worker thread until the call finishes. It retries while offline and after any failed or
 * unconfirmed logout, with no attempt cap, so the work stays queued until a logout succeeds. The
 * nested factory supplies the connectivity store and data source to each new worker.
 */
package ir.obredex.infrastructure.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.UserAccountDataSource
import app.store2.NavigationStatus
import app.workers.WorkerFactory

class LogoutWorker(
    private val connectivityStateStore: NavigationStatus,
    private val userAccountDataSource: UserAccountDataSource,
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    companion object {
    }

    /**
     * Read from inputData when the worker is constructed; a key the enqueuing code did not set
     * yields null.
     */
    private val accessToken = inputData.getString("KEY_FORMATTED_ACCESS_TOKEN")
    private val deviceId = inputData.getString("KEY_FORMATTED_DEVICE_ID")

    override fun doWork(): Result {
        timber.log.Timber.i("LogoutWorker: Start")
        if (!connectivityStateStore.connectivityState.isConnected) {
            return Result.retry()
        }
        // A null token is only logged; the logout call below still runs with it.
        if (accessToken == null) {
            timber.log.Timber.i("LogoutWorker: token was null")
        }
        // Set only inside the success callback; because blockingGet waits for the call, the flag
        // is settled by the time it is checked below.
        var loggedOut = false
        try {
            userAccountDataSource.logout(accessToken).doOnError { t ->
                timber.log.Timber.i("LogoutWorker: Logout Error ${t.message}")
            }.doOnSuccess {
                timber.log.Timber.i("LogoutWorker: Logout Success")
                loggedOut = true
            }.blockingGet()
        } catch (e: Exception) {
            timber.log.Timber.i("LogoutWorker: Exception ${e.message}")
        }

        return if (loggedOut) {
            Result.success()
        } else {
            timber.log.Timber.i("LogoutWorker: Retry")
            Result.retry()
        }
    }

    class LogoutWorkerFactory(
        private val userAccountDataSource: UserAccountDataSource,
        private val connectivityStateStore: NavigationStatus
    ) : WorkerFactory {
        override fun createWorker(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
            return LogoutWorker(
                userAccountDataSource = userAccountDataSource,
                context = appContext,
                workerParameters = workerParameters,
                connectivityStateStore = connectivityStateStore
            )
        }
    }
}
