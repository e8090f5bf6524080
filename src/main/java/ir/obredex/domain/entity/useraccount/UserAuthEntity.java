/*
 * Gson-mapped reply to an authentication request. It carries a result string, an error code and a
 * message, the access and refresh tokens with their type, whether the account was created, an
 * account device id, and the user's profile. All fields are read-only after construction, and only
 * the constructor or Gson sets them.
 */
package ir.obredex.domain.entity.useraccount;

import com.google.gson.annotations.SerializedName;

public class UserAuthEntity {

    @SerializedName("result")
    private String result;
    /**
     * A primitive int, so an error value that is absent from the JSON cannot be told apart from 0.
     */
    @SerializedName("error")
    private int error;
    @SerializedName("message")
    private String message;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("token_type")
    private String tokenType;
    /**
     * This flag has package access instead of private; it is still read through isCreated, and an
     * absent value reads as false, like any primitive boolean.
     */
    @SerializedName("created")
    boolean created;
    @SerializedName("account_device_id")
    private String accountDeviceId;
    @SerializedName("profile")
    private ProfileEntity profile;

    public UserAuthEntity(String result, int error, String message,
                          String accessToken, String refreshToken, String tokenType,
                          boolean created, String accountDeviceId, ProfileEntity profile) {
        this.result = result;
        this.error = error;
        this.message = message;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.tokenType = tokenType;
        this.created = created;
        this.accountDeviceId = accountDeviceId;
        this.profile = profile;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccountDeviceId() {
        return accountDeviceId;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public ProfileEntity getProfile() {
        return profile;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getResult() {
        return result;
    }

    public String getTokenType() {
        return tokenType;
    }

    public boolean isCreated() {
        return created;
    }
}
