/*
 * Maps a POI badge entity to an InlineIcon, copying the label, icon, color and click action.
 */
package app.mapper

import badge.InlineIcon
import ir.obredex.domain.entity.poi.PoiBadgeEntity

fun PoiBadgeEntity.toBadgeModel(): InlineIcon {
    return InlineIcon(
        text = this.label,
        icon = this.icon,
        iconColor = this.iconColor,
        action = clickAction,
    )
}
