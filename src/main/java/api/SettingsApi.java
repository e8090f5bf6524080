package api;

import ir.obredex.domain.entity.settings.SettingsResponse;

import java.util.Map;

/**
 * Updates send settings as a flat map of string keys to string values.
 */
public interface SettingsApi {
    @dc.f_2("/api/settings/v1/get/")
    O2.s_2<SettingsResponse> getSettings();

    @dc.o_2("/api/settings/v1/update/")
    O2.b_2 updateSettings(@dc.a_2 Map<String, String> settings);
}
