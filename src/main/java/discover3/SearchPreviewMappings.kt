/*
 * Converts search preview entities into list items and maps the search-area button state to a
 * numeric code.
 */
package discover3

import app.searchbundle.BundleAdvertBannerItem
import app.searchbundle.BundleDetailItem as BundlePoiDetailItem
import app.searchbundle.PassageDetailItem
import app.searchbundle.SearchItem
import app.store2.PoiBundleStore.ButtonState
import ir.obredex.domain.entity.poi.AdvertBannerSearchPreviewEntity
import ir.obredex.domain.entity.poi.PassageSearchPreviewEntity
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.poi.SearchResultPreviewEntity

/**
 * Entities of any other subtype map to null and are dropped by mapNotNull, so the result can be
 * shorter than the input.
 */
fun List<SearchResultPreviewEntity>.toSearchResultItems(): List<SearchItem> =
    mapNotNull { entity ->
        when (entity) {
            is PoiSearchPreviewEntity -> if (entity.viewType == "ad_poi") {
                BundlePoiDetailItem.AdvertItem(entity)
            } else {
                BundlePoiDetailItem.SimpleItem(entity)
            }
            is PassageSearchPreviewEntity -> PassageDetailItem(entity)
            is AdvertBannerSearchPreviewEntity -> BundleAdvertBannerItem(entity)
            else -> null
        }
    }

fun ButtonState.searchAreaStateCode() = when (this) {
    ButtonState.LOADING -> 1
    ButtonState.ACTION -> 0
    ButtonState.DISABLED -> 2
    else -> error("Invalid search this area state")
}
