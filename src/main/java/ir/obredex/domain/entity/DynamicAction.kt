package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * An action the server attaches to a button or row; data is its url, message or page key.
 */
data class DynamicAction(
    @SerializedName("type")
    val type: DynamicActionType?,
    @SerializedName("data")
    val data: String?
)
