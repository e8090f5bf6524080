/*
 * Wraps one page of search results, either a bundle or a submit result, and exposes its items,
 * query text, paging meta and map features through one set of accessors. Callers use hasNextPage
 * and isFirstPage, where page defaults to 0, to drive pagination.
 */
package ir.obredex.domain.entity.poi

import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.PagingMeta
import ir.obredex.domain.entity.search.SearchAbsListResult
import ir.obredex.domain.entity.search.SearchBundleResultEntity
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.SearchSubmitResultEntity

data class PoiBundlePaginationBatch @JvmOverloads constructor(
    val resultEntity: SearchAbsListResult,
    val featureCollection: FeatureCollection? = null,
    val page: Int = 0
) {
    fun getExactMatchResult(): SearchResultEntity? {
        return when (resultEntity) {
            is SearchSubmitResultEntity -> resultEntity.exactMatchResult
            else -> null
        }
    }

    /**
     * Uses the supplied collection when there is one; otherwise it builds a new collection on each
     * read from the items' features, dropping items whose feature is null.
     */
    val features: FeatureCollection
        get() = if (featureCollection != null) featureCollection
        else FeatureCollection.fromFeatures(
            getItems().mapNotNull { it.feature }
        )

    val hasNextPage: Boolean
        get() = getPagingMeta()?.hasNextPage == true
    fun getItems() = resultEntity.results
    fun getMainText() = resultEntity.queryText

    /**
     * Throws for any other list result type, so hasNextPage throws for it as well rather than
     * returning false.
     */
    fun getPagingMeta(): PagingMeta? = when (resultEntity) {
        is SearchBundleResultEntity -> {
            resultEntity.pagingMeta
        }
        is SearchSubmitResultEntity -> resultEntity.pagingMeta
        else -> throw IllegalStateException("Unsupported type: ${resultEntity.javaClass.name}")
    }

    fun getSuggestedResultEntity() = (resultEntity as? SearchBundleResultEntity)?.obbeVia

    fun isFirstPage() = page == 0
}
