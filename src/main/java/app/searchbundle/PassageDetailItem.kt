/*
 * Wraps a passage search preview as a search list item, copying its fields at construction and
 * using its center point as the item's map geometry. Equality and hashing go only through the
 * wrapped entity, so two items over equal entities count as the same item.
 */
package app.searchbundle

import com.mapbox.geojson.Geometry
import app.dynamite.DynamiteActionButtonItem
import app.dynamite.DynamiteActionButtonMapper
import ir.obredex.domain.entity.poi.PassageSearchPreviewEntity

class PassageDetailItem(val entity: PassageSearchPreviewEntity) : SearchItem(entity.name) {
    val id = entity.id
    override val type = entity.viewType
    val name = entity.name
    override val geometry: Geometry = entity.centerPoint
    val distance = entity.distance
    val subTitle = entity.subTitle
    val centerPoint = entity.centerPoint
    val images = entity.images
    val mapScreenshot = entity.mapScreenshotImage
    /**
     * Null when the entity has no buttons; otherwise the mapper gets the routing point through a
     * lambda rather than as a ready value.
     */
    val actions: List<DynamiteActionButtonItem>? = entity.buttons?.let { poiActionButtonEntities ->
        DynamiteActionButtonMapper.toActionButtonItems(poiActionButtonEntities) {
            entity.toRoutingPointEntity()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassageDetailItem) return false
        if (entity != other.entity) return false

        return true
    }

    override fun hashCode(): Int {
        return entity.hashCode()
    }

    override fun toString(): String {
        return "BundlePassageDetailItem(entity=$entity)"
    }
}
