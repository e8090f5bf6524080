/*
 * Declares access to app settings. It fetches them from the server, reads them all as a
 * key-to-value map or one by key, saves a batch, tracks keys still pending upload and reads
 * restriction settings, all asynchronously through RxJava.
 */
package app.core;

import ir.obredex.domain.entity.RestrictionSettingsEntity;
import ir.obredex.domain.entity.settings.SettingsEntity;
import ir.obredex.domain.entity.settings.SettingsResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface SettingsRepository {
    Single<SettingsResponse> fetchRemoteSettings();

    Single<Map<String, Object>> getAllSettings();

    Completable uploadKeys(List<String> keys, boolean sendToServer);

    Single<List<String>> getPendingKeys();

    Single<SettingsEntity> getSetting(String key);

    Completable saveSettings(List<SettingsEntity> settings);

    Single<RestrictionSettingsEntity> restrictionSettings();
}
