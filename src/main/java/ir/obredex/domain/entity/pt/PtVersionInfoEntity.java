/*
 * Carries version details of the routing response: API version, build date, engine version and a
 * version hint. All four are strings under the camelCase JSON keys shown. Fields are final and set
 * only by the constructor, so an instance does not change after it is created.
 */
package ir.obredex.domain.entity.pt;

import com.google.gson.annotations.SerializedName;

public class PtVersionInfoEntity {
    @SerializedName("apiVersion")
    private final String apiVersion;

    @SerializedName("buildDate")
    private final String buildDate;

    @SerializedName("engineVersion")
    private final String engineVersion;

    @SerializedName("versionHint")
    private final String versionHint;

    public PtVersionInfoEntity(String apiVersion, String buildDate, String engineVersion,
        String versionHint) {
      this.apiVersion = apiVersion;
      this.buildDate = buildDate;
      this.engineVersion = engineVersion;
      this.versionHint = versionHint;
    }

    public String getApiVersion() {
      return apiVersion;
    }

    public String getBuildDate() {
      return buildDate;
    }

    public String getEngineVersion() {
      return engineVersion;
    }

    public String getVersionHint() {
      return versionHint;
    }
}
