package app.core

import ir.obredex.domain.entity.FavoritePreviewDataEntity
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.search.SearchFavoritePreviewDataEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.SearchResultWrapper
import O2.s_2

interface SearchRepository {
    fun getSearchResults(query: String): s_2<List<SearchResultEntity>>
    fun getFavoritePreview(): s_2<FavoritePreviewDataEntity>
    fun searchPois(query: SearchQueryEntity): s_2<List<SearchPoiEntity>>
    /**
     * geometryType defaults to null, and the other three arguments are required.
     */
    fun requestGeometry(geometryId: String, localityId: String, providerName: String, geometryType: String? = null): s_2<SearchGeometryDetailResultEntity>
    fun getSearchFavoritePreview(): s_2<SearchFavoritePreviewDataEntity>
    fun getBundleShortcuts(): s_2<List<BundleShortcutEntity>>
    /**
     * Takes the same query type as searchPois but returns one SearchResultWrapper instead of a
     * list.
     */
    fun searchWithWrapper(query: SearchQueryEntity): s_2<SearchResultWrapper>
}
