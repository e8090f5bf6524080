/*
 * Static helpers that inject dependencies into an OfflineMapDownloadService by assigning its
 * fields directly, one field per method, so those fields must be public for these writes to
 * compile. The methods may run in any order, since none of them reads another's field.
 */
package app.injection.member;

import app.component.AppAccessors;

import app.data.db.OfflineDatabase;

import app.offline.OfflineDownloadViewModel;

import app.preferences.OfflineSettingsPreferences;

import app.store2.OfflineContract;

import ir.obredex.infrastructure.service.OfflineMapDownloadService;

public final class OfflineMapDownloadServiceInjector {
    public static void injectRepository(OfflineMapDownloadService instance, AppAccessors repository) {
        instance.flux = repository;
    }

    /**
     * The OfflineDatabase value is stored in offlineDownloadHelper, not in a field named after the
     * parameter.
     */
    public static void injectNotifier(OfflineMapDownloadService instance, OfflineDatabase notifier) {
        instance.offlineDownloadHelper = notifier;
    }

    public static void injectDownloader(OfflineMapDownloadService instance, OfflineDownloadViewModel downloader) {
        instance.offlineDownloadActor = downloader;
    }

    public static void injectStorage(OfflineMapDownloadService instance, OfflineContract storage) {
        instance.offlineDownloadStore = storage;
    }

    public static void injectQueue(OfflineMapDownloadService instance, OfflineSettingsPreferences queue) {
        instance.offlineMapSettings = queue;
    }
}
