/*
 * Read-only contract for discover and POI bundle search results: category packs, shortcuts, a
 * pagination batch, the bundle request and deep links, the map bounding box, query, filters,
 * result count, load state, error and a combined DiscoverStoreState. Only productCategories and
 * geometryDetail may be null.
 */
package app.store2

import com.mapbox.geojson.BoundingBox
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.bundle.PoiCategoryPackEntity
import ir.obredex.domain.entity.deeplink.BundleDeepLinkEntity
import ir.obredex.domain.entity.deeplink.SearchSubmitDeepLinkEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import app.store.DiscoverStoreState

interface PoiBundleStore {
    val productCategories: List<PoiCategoryPackEntity>?
    val bundleShortcuts: List<BundleShortcutEntity>
    val submittedText: String
    val poiBatch: PoiBundlePaginationBatch
    val bundleRequest: BundleRequestEntity
    val bundleDeepLink: BundleDeepLinkEntity
    val searchSubmitDeepLink: SearchSubmitDeepLinkEntity
    val boundingBox: BoundingBox
    val searchQuery: SearchQueryEntity
    val resultCount: Int
    val filters: List<FilterEntity>
    val geometryDetail: SearchGeometryDetailResultEntity?
    val queryText: String
    val loadState: ButtonState
    val error: BaladException

    val searchState: DiscoverStoreState

    /**
     * The three values loadState can take.
     */
    enum class ButtonState {
        ACTION,
        DISABLED,
        LOADING,
    }
}
