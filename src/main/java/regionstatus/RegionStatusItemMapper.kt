package regionstatus

import ir.obredex.domain.entity.discover.status.RegionStatusEntity

/**
 * Copies the three fields unchanged, and icon may stay null.
 */
fun RegionStatusEntity.toRegionStatusItem() = RegionStatusItem(text, color, icon)

/**
 * The same mapping, for callers that name the mapper.
 */
object RegionStatusItemMapper {
    fun toRegionStatusItem(regionStatus: RegionStatusEntity): RegionStatusItem = regionStatus.toRegionStatusItem()
}
