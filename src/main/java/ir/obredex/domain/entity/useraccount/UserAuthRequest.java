/*
 * Request body that pairs a phone number with an auth code, serialized by Gson under the
 * "phone_number" and "auth_code" keys, and immutable once built.
 */
package ir.obredex.domain.entity.useraccount;

import com.google.gson.annotations.SerializedName;

public class UserAuthRequest {

    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("auth_code")
    private String authCode;

    public UserAuthRequest(String phoneNumber, String authCode) {
        this.phoneNumber = phoneNumber;
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
