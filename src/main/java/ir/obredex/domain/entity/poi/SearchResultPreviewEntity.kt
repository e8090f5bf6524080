package ir.obredex.domain.entity.poi

import com.mapbox.geojson.Feature

/**
 * One item of a bundle of search results; "view_type" in the JSON picks the subclass.
 */
sealed class SearchResultPreviewEntity {
    abstract val id: String
    abstract val feature: Feature?
}
