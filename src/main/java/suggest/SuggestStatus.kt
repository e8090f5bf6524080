/*
 * Gson maps each constant to a lowercase wire string, for example IGNORE to "ignored".
 */
package suggest

import com.google.gson.annotations.SerializedName

enum class SuggestStatus {
    @SerializedName("ignored")
    IGNORE,
    @SerializedName("rejected")
    REJECT,
    @SerializedName("accepted")
    ACCEPT,
    @SerializedName("closed")
    CLOSED
}
