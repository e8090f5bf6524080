package regionstatus

import ir.obredex.domain.entity.discover.status.RegionStatusEntity

/**
 * Copies the three fields unchanged, and icon may stay null.
 */
fun RegionStatusEntity.toRegionStatusItem() = RegionStatusItem(text, color, icon)
