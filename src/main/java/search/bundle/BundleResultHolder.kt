/*
 * Carries one page of bundle search results: the list items with their map features, first-page
 * and title info, alert texts for the list, and an optional via entity. The two getters are
 * aliases that return the same objects.
 */
package search.bundle

import app.searchbundle.SearchItem
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.search.SearchObbeViaEntity

data class BundleResultHolder(
    val allBundleItems: List<SearchItem>,
    val allFeatures: FeatureCollection,
    val isFirstPage: Boolean,
    val resultsTitle: String?,
    val listTextAlert: String?,
    val listTextAlertInfo: String?,
    val listTextAlertClickedQuery: String?,
    val obbeViaEntity: SearchObbeViaEntity?
) {
    // The screens read the results under these shorter names.
    val bundleItems: List<SearchItem> get() = allBundleItems
    val features: FeatureCollection get() = allFeatures
}
