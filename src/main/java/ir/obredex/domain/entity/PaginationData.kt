package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Where a paged list stands; nextPage is null on the last page.
 */
data class PaginationData(
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("next_page")
    val nextPage: Int?
)
