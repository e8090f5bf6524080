package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.filter.FilterResponseEntity
import ir.obredex.domain.entity.poi.SearchResultPreviewEntity

/**
 * A page of a list of results, for the query text it was made for, with the filters that the
 * results can be narrowed by.
 */
abstract class SearchAbsListResult {
    abstract val results: List<SearchResultPreviewEntity>
    abstract val queryText: String?
    @SerializedName("filters")
    val filters: FilterResponseEntity? = null
}
