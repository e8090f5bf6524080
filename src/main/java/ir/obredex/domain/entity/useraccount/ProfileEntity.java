/*
 * Read-only Gson model of a profile: Gson fills the final fields from the snake_case JSON keys,
 * and the getters only return them; the nested ContributionStats is read the same way from its own
 * JSON object.
 */
package ir.obredex.domain.entity.useraccount;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user's own profile. isFromGoogle is set when the account was made with Google
 * sign-in, so it may have no phone number.
 */
public class ProfileEntity {
    @SerializedName("full_name")
    private final String fullName;
    /**
     * The JSON key is phone_number while the field and getter say phone; nothing here checks it
     * for null.
     */
    @SerializedName("phone_number")
    private final String phone;
    @SerializedName("image_url")
    private final String imageUrl;
    @SerializedName("is_from_google")
    private final boolean isFromGoogle;
    @SerializedName("bio")
    private final String bio;
    /**
     * Null when the JSON has no contribution_stats object, so callers of getContributionStats must
     * check it.
     */
    @SerializedName("contribution_stats")
    private final ContributionStats contributionStats;

    /**
     * With no no-argument constructor, Gson builds instances without calling this one, so checks
     * added here would not run on parsed data.
     */
    public ProfileEntity(String fullName, String phone, String imageUrl, boolean isFromGoogle,
                         String bio, ContributionStats contributionStats) {
        this.fullName = fullName;
        this.phone = phone;
        this.imageUrl = imageUrl;
        this.isFromGoogle = isFromGoogle;
        this.bio = bio;
        this.contributionStats = contributionStats;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isFromGoogle() {
        return isFromGoogle;
    }

    public String getBio() {
        return bio;
    }

    public ContributionStats getContributionStats() {
        return contributionStats;
    }

    /**
     * The summary of the user's contributions shown on the contribute page.
     */
    public static class ContributionStats {
        @SerializedName("title")
        private final String title;
        @SerializedName("message")
        private final String message;
        @SerializedName("icon")
        private final String icon;

        /**
         * As with the outer class, Gson bypasses this constructor when parsing.
         */
        public ContributionStats(String title, String message, String icon) {
            this.title = title;
            this.message = message;
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getIcon() {
            return icon;
        }
    }
}
