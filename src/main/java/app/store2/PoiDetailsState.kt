/*
 * Read-only view of a POI's image data: the image source, the image count and list, report
 * reasons, any error, and the underlying PoiImagesData.
 */
package app.store2

import app.store.ImageSource
import app.store.PoiImagesData
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.ReportReasonEntity

interface PoiDetailsState {

  val details: ImageSource?

  val imageCount: Int

  val images2: List<ImageEntity>

  val reportReasons: List<ReportReasonEntity>

  val error: BaladException?

  val state: PoiImagesData

}
