/*
 * Runs search queries, reads favorite previews and bundle shortcuts, and asks for geometry
 * details. Each call returns an RxJava Single.
 */
package app.core

import ir.obredex.domain.entity.FavoritePreviewDataEntity
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.search.SearchFavoritePreviewDataEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.SearchResultWrapper
import io.reactivex.Single

interface SearchRepository {
    /**
     * query may be null, and it is passed through as given.
     */
    fun getSearchResults(query: String?): Single<List<SearchResultEntity>>
    fun getFavoritePreview(): Single<FavoritePreviewDataEntity>
    fun searchPois(query: SearchQueryEntity): Single<List<SearchPoiEntity>>
    /**
     * providerName may be null, and geometryType defaults to null, so only the two ids are
     * required.
     */
    fun requestGeometry(geometryId: String, localityId: String, providerName: String?, geometryType: String? = null): Single<SearchGeometryDetailResultEntity>
    fun getSearchFavoritePreview(): Single<SearchFavoritePreviewDataEntity>
    fun getBundleShortcuts(): Single<List<BundleShortcutEntity>>
    fun searchWithWrapper(query: SearchQueryEntity): Single<SearchResultWrapper>
}
