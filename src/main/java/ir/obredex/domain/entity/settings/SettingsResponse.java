/*
 * Holds a result string and a map of setting names to string values, filled by Gson using the
 * SerializedName keys or built directly through the constructor.
 */
package ir.obredex.domain.entity.settings;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class SettingsResponse {
    @SerializedName("result")
    private String result;
    @SerializedName("settings")
    private Map<String, String> settings;

    public SettingsResponse(String result, Map<String, String> settings) {
        this.result = result;
        this.settings = settings;
    }

    public String getResult() {
        return result;
    }

    public Map<String, String> getSettings() {
        return settings;
    }
}
