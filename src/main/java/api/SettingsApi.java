/*
 * Retrofit contract that reads and updates user settings on the server.
 */
package api;

import ir.obredex.domain.entity.settings.SettingsResponse;

import java.util.Map;

public interface SettingsApi {
    @retrofit2.http.GET("/api/settings/v1/get/")
    io.reactivex.Single<SettingsResponse> getSettings();

    /**
     * The map is sent as the body through the configured converter; Completable discards any
     * response body.
     */
    @retrofit2.http.POST("/api/settings/v1/update/")
    io.reactivex.Completable updateSettings(@retrofit2.http.Body Map<String, String> settings);
}
