package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.PagingMeta
import ir.obredex.domain.entity.poi.SearchResultPreviewEntity

/**
 * A page of the results of a submitted search, with the result that matches it exactly, if any.
 */
data class SearchSubmitResultEntity(
    @SerializedName("results")
    override val results: List<SearchResultPreviewEntity>,
    @SerializedName("query_text")
    override val queryText: String?,
    @SerializedName("paging_meta")
    val pagingMeta: PagingMeta?,
    @SerializedName("exact_match")
    val exactMatchResult: SearchResultEntity? = null
) : SearchAbsListResult()
