/*
 * Serialized as a single field, for example {"status":"accepted"}.
 */
package suggest

import com.google.gson.annotations.SerializedName

data class UpdateSuggestStatusRequest(
    @SerializedName("status")
    val status: SuggestStatus
)
