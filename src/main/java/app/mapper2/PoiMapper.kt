package app.mapper2

import protocols.PoiImage
import protocols.PoiPreview
import protocols.PoiTrait
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiTraitEntity
import ir.obredex.domain.entity.poi.WorkingHours

private fun PoiPreview.toWorkingHours() : WorkingHours? {
    // A protobuf getter returns a default message when unset, so the has-check is what yields
    // null.
    if (!hasWorkingHours()) return null

    return WorkingHours(
        status = workingHours.status,
        statusMoreText = workingHours.statusDescription,
        null,
        note = workingHours.note
    )
}
fun PoiImage.toImage(): ImageEntity= ImageEntity(
    id = id,
    full = original,
    preview = preview,
)

/**
 * The location cast fails with ClassCastException for a polygon geometry, and toGeometry throws
 * for any case other than a point or polygon. The preview has no place for the message's area
 * and priority, so they are not carried over.
 */
fun PoiPreview.toPreview(): PoiEntity.Preview = PoiEntity.Preview(
    id = id,
    name = name,
    category = category,
    images = imagesList.map { it.toImage() },
    address = address,
    location = structuredGeometry.toGeometry() as Point,
    rateAverage = rating,
    workingHours = toWorkingHours(),
    poiTraits = traitsList.map { it.toTrait() },
)

fun PoiTrait.toTrait(): PoiTraitEntity = PoiTraitEntity(
    name = name,
    value = value,
    icon = icon
)
