/*
 * Gson-mapped login reply carrying a retry time, an auth token and its token type, all read-only
 * after construction.
 */
package ir.obredex.domain.entity.useraccount;

import com.google.gson.annotations.SerializedName;

public class UserLoginResponse {

    /**
     * A primitive int, so an absent value reads as 0; the code here does not state its unit.
     */
    @SerializedName("retry_time")
    private int retryTime;
    @SerializedName("auth_token")
    private String authToken;
    @SerializedName("token_type")
    private String tokenType;

    public UserLoginResponse(int retryTime, String authToken, String tokenType) {
        this.retryTime = retryTime;
        this.authToken = authToken;
        this.tokenType = tokenType;
    }

    public String getAuthToken() {
        return authToken;
    }

    public int getRetryTime() {
        return retryTime;
    }

    public String getTokenType() {
        return tokenType;
    }
}
