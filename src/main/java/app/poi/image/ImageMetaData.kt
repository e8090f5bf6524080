/*
 * Bundles what a gallery image click needs: its POI token, page data, type and position.
 */
package app.poi.image

import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity

data class ImageMetaData(
	val poiToken: String,
	val imagesPaginatedEntity: GalleryImagesPaginatedEntity,
	val imageGalleryType: String,
	val position: Int
)
