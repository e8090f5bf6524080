package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.PagingMeta
import ir.obredex.domain.entity.poi.SearchResultPreviewEntity

/**
 * A page of the places of a bundle, with restaurants suggested from delivery services.
 */
data class SearchBundleResultEntity(
    @SerializedName("results")
    override val results: List<SearchResultPreviewEntity>,
    @SerializedName("query_text")
    override val queryText: String?,
    @SerializedName("paging_meta")
    val pagingMeta: PagingMeta?,
    @SerializedName("obbe_via")
    val obbeVia: SearchObbeViaEntity? = null
) : SearchAbsListResult()
