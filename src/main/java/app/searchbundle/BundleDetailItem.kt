/*
 * Turns a POI search preview into a search list entry, copying its fields into properties at
 * construction and mapping its buttons to action items and its badges to icons. The two subclasses
 * differ only in type-checked equality, text form and, for adverts, the advert properties;
 * equality and hashing use the wrapped preview alone.
 */
package app.searchbundle

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import badge.InlineIcon
import app.dynamite.DynamiteActionButtonItem
import app.dynamite.DynamiteActionButtonMapper
import app.mapper.toBadgeModel
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.search.advert.SearchAdvertProperties

sealed class BundleDetailItem(
    val preview: PoiSearchPreviewEntity,
) : SearchItem(preview.name) {

    val id = preview.id
    override val type = preview.viewType
    private val summary = buildSubtitle(preview)
    val openStatus = preview.openStatus
    /**
     * Construction throws when the preview's feature has no geometry, because of the non-null
     * assertion.
     */
    override val geometry: Geometry = preview.feature.geometry()!!

    private val phoneNumber = preview.phoneNumber
    val open = preview.open
    val images = preview.images
    val address = preview.address
    val reviewRate = preview.reviewRate
    val reviewCount = preview.reviewCount
    val category = preview.category
    val distance = preview.distance
    private val duration = preview.duration
    val workingHours = preview.workingHours
    val traits = preview.traits
    val priceRange = preview.priceRange
    /**
     * Null when the preview has no buttons; the mapper receives the routing point as a lambda
     * rather than as a ready value.
     */
    val actions: List<DynamiteActionButtonItem>? = preview.buttons?.let { actionButtons ->
        DynamiteActionButtonMapper.toActionButtonItems(actionButtons) {
            preview.toRoutingPointEntity()
        }
    }
    val badges: List<InlineIcon>? = preview.poiBadges?.map { it.toBadgeModel() }

    /**
     * Throws ClassCastException when the geometry is any shape other than a Point, such as a
     * polygon.
     */
    fun toPreview(): PoiEntity.Preview {
        return PoiEntity.Preview(
            id = id,
            name = this.title,
            category = this.preview.category,
            images = this.preview.images,
            phone = this.preview.phoneNumber,
            address = this.address,
            location = this.geometry as Point,
            reviewCount = this.reviewCount,
            rateAverage = this.reviewRate,
            workingHours = this.workingHours,
            poiTraits = this.traits,
        )
    }

    /**
     * Joins the three values with a pipe separator, so Cafe, 5 min and 1.2 km give Cafe | 5 min |
     * 1.2 km.
     */
    private fun buildSubtitle(preview: PoiSearchPreviewEntity): String {
        return listOf(preview.category, preview.duration, preview.distance).joinToString(" | ")
    }

    class SimpleItem(poiSearchPreviewEntity: PoiSearchPreviewEntity) :
        BundleDetailItem(poiSearchPreviewEntity) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // This type check keeps a SimpleItem unequal to an AdvertItem that wraps the same
            // preview.
            if (other !is SimpleItem) return false
            if (preview != other.preview) return false

            return true
        }

        override fun hashCode(): Int {
            return preview.hashCode()
        }

        override fun toString(): String {
            return "Simple(poiSearchPreviewEntity=$preview)"
        }
    }

    class AdvertItem(poiSearchPreviewEntity: PoiSearchPreviewEntity) :
        BundleDetailItem(poiSearchPreviewEntity) {

        /**
         * Null when the preview carries no advert properties.
         */
        val advertProperties: SearchAdvertProperties? = preview.searchAdvertProperties

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdvertItem) return false
            if (preview != other.preview) return false

            return true
        }

        /**
         * Hashes only the preview, matching equals.
         */
        override fun hashCode(): Int {
            return preview.hashCode()
        }

        override fun toString(): String {
            return "Advert(poiSearchPreviewEntity=$preview)"
        }
    }
}
