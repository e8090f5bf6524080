/*
 * Runs as a WorkManager job that reads the pending keys, looks up each key's current value,
 * serializes it to a key–value pair, and sends the map in one blocking call before clearing the
 * keys it read. The worker keeps no state between runs; the pending set in preferences carries
 * unfinished work over.
 */
package ir.obredex.infrastructure.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.SettingsApi
import app.device.SettingsStore
import app.preferences.PendingSettingsPreferences
import app.store2.NavigationStatus
import app.store2.SettingsConverter
import app.workers.WorkerFactory
import ir.obredex.domain.entity.settings.SettingsEntity

/**
 * Uploads the settings whose keys were recorded as pending, with their current values, and clears
 * those pending keys once the server has taken them; keys recorded meanwhile stay pending. Offline
 * runs and failed uploads retry.
 */
class SyncPendingSettingsWorker(
    private val settingsStore: SettingsStore,
    private val settingsApi: SettingsApi,
    private val pendingSettings: PendingSettingsPreferences,
    private val settingsConverter: SettingsConverter,
    private val connectivityStateStore: NavigationStatus,
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        // Checked first, so an offline run touches no keys and leaves the whole set pending.
        if (!connectivityStateStore.connectivityState.isConnected) {
            return Result.retry()
        }
        val pendingKeys = pendingSettings.getPendingKeys()
        if (pendingKeys.isEmpty()) return Result.success()
        return try {
            // Keys the converter cannot serialize come back as NOT_DEFINED and are left out.
            val settings = pendingKeys
                .map { key -> settingsConverter.serializeSetting(settingsStore.getSetting(key).blockingGet()) }
                .filter { it.first != SettingsEntity.NOT_DEFINED_KEY }
                .toMap()
            // blockingAwait throws on an upload error, so the removal below runs only after
            // success.
            settingsApi.updateSettings(settings).blockingAwait()
            // Drops every key read above, including those the filter left out, so undefined keys
            // are not retried.
            pendingSettings.removePendingKeys(pendingKeys)
            Result.success()
        } catch (e: Exception) {
            // Also catches failures from the blocking store reads; nothing was removed, so the
            // next run resends all.
            Result.retry()
        }
    }

    /**
     * Holds the dependencies that a worker built from context and params alone could not get, and
     * hands them to each new worker.
     */
    class SyncPendingSettingsWorkerFactory(
        private val settingsStore: SettingsStore,
        private val settingsApi: SettingsApi,
        private val pendingSettings: PendingSettingsPreferences,
        private val settingsConverter: SettingsConverter,
        private val connectivityStateStore: NavigationStatus
    ) : WorkerFactory {
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker {
            return SyncPendingSettingsWorker(
                settingsStore = settingsStore,
                settingsApi = settingsApi,
                pendingSettings = pendingSettings,
                settingsConverter = settingsConverter,
                connectivityStateStore = connectivityStateStore,
                context = appContext,
                workerParameters = params
            )
        }
    }
}
