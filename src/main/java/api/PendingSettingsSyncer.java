/*
 * Runs the PendingSettingsSync request as a one-time WorkManager job, with no constraints or
 * backoff set.
 */
package api;

import ir.obredex.infrastructure.workmanager.SyncPendingSettingsWorker;

public class PendingSettingsSyncer implements PendingSettingsSync {
    @Override
    public void syncPendingSettings() {
        androidx.work.OneTimeWorkRequest syncPendingSettings =
            new androidx.work.OneTimeWorkRequest.Builder(SyncPendingSettingsWorker.class).build();
        // REPLACE cancels any pending or running work with this name and enqueues the new request,
        // so the latest call always wins.
        androidx.work.WorkManager.getInstance().enqueueUniqueWork("SyncPendingSettingsWorker", androidx.work.ExistingWorkPolicy.REPLACE, syncPendingSettings);

    }
}
