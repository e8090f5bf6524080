package api;

import ir.obredex.infrastructure.workmanager.SyncPendingSettingsWorker;

/**
 * No debounce here, and REPLACE is used instead of KEEP, under SyncPendingSettingsWorker.
 */
public class PendingSettingsSyncer implements PendingSettingsSync {
    @Override
    public void syncPendingSettings() {
        n0.m_2 syncPendingSettings =
            new n0.m_2.a_2(SyncPendingSettingsWorker.class).b();
        n0.v_2.i().h("SyncPendingSettingsWorker", n0.e_2.REPLACE, syncPendingSettings);

    }
}
