/*
 * Gson-mapped description of one taxi option: display name, sub name, icon, price, an intent
 * string and an install link. Every field has a getter and a setter, so instances can be filled by
 * JSON or edited after parsing.
 */
package ir.obredex.domain.entity.taxi;

import com.google.gson.annotations.SerializedName;

public class TaxiPlanEntity {
    @SerializedName("icon")
    private String icon;
    /**
     * The JSON key "url" is read into installUrl, so renaming either side breaks the mapping.
     */
    @SerializedName("url")
    private String installUrl;
    @SerializedName("intent")
    private String intent;
    @SerializedName("name")
    private String name;
    /**
     * Boxed Long, so a missing or null price stays null instead of becoming 0.
     */
    @SerializedName("price")
    private Long price;
    @SerializedName("sub_name")
    private String subName;

    public String getIcon() {
        return icon;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public String getIntent() {
        return intent;
    }

    public String getName() {
        return name;
    }

    public Long getPrice() {
        return price;
    }

    public String getSubName() {
        return subName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
