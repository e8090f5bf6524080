/*
 * Gson fills hasNextPage from the JSON key has_next_page.
 */
package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

data class PagingMeta(
    @SerializedName("has_next_page")
    val hasNextPage: Boolean
)
