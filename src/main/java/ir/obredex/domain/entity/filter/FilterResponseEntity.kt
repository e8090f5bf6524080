/*
 * Gson-mapped filter response: the filter items plus the text from the JSON "more_title" key.
 */
package ir.obredex.domain.entity.filter

import com.google.gson.annotations.SerializedName

data class FilterResponseEntity(
        @SerializedName("more_title") val titleMore: String,
        val items: List<FilterEntity>
)
