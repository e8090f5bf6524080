package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * The body of a failed server call.
 */
data class ApiErrorEntity(
    @SerializedName("error")
    val error: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("code")
    val code: String?
)
