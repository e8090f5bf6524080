package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Logs in with the id token that Google sign-in returned.
 */
data class LoginByGoogleRequest(
    @SerializedName("token")
    val token: String
)
