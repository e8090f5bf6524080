/*
 * Pairs a navigation action entity with the routing point built for it during mapping, so the view
 * model can navigate without rebuilding the target.
 */
package app.dynamite

import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.DynamiteNavigationActionEntity

data class DynamiteNavigationActionItem(
    private val entity: DynamiteNavigationActionEntity,
    val routingPointEntity: RoutingPointEntity
) : DynamiteActionItem() {
    override val actionEntity: DynamiteNavigationActionEntity
        get() = entity
}
