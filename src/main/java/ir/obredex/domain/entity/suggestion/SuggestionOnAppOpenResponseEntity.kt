/*
 * Gson reply wrapping one app-open suggestion, which may be null and must be checked.
 */
package ir.obredex.domain.entity.suggestion

import com.google.gson.annotations.SerializedName

data class SuggestionOnAppOpenResponseEntity(
    @SerializedName("suggestion")
    val suggestion: SuggestionOnAppOpenEntity?
)
