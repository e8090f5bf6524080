/*
 * Login request body holding a phone number and an OS type code, which Gson serializes under the
 * "phone_number" and "os_type" keys.
 */
package ir.obredex.domain.entity.useraccount;

import com.google.gson.annotations.SerializedName;

public class UserLoginRequest {
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("os_type")
    private String osType;

    public UserLoginRequest(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        // Every request is fixed to the OS type "A"; there is no getter or setter for it, so only
        // serialization reads it.
        this.osType = "A";
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
