/*
 * Turns each domain action entity into the matching UI action item by type, so the view model can
 * dispatch on the item's class. Only navigation entities call the routing-point creator. It is
 * called once, at mapping time, and the result is stored in the item. Every other branch just
 * wraps the entity.
 */
package app.dynamite

import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.DynamiteActionEntity
import ir.obredex.domain.entity.poi.DynamiteCallActionEntity
import ir.obredex.domain.entity.poi.DynamiteDeepLinkActionEntity
import ir.obredex.domain.entity.poi.DynamiteNavigationActionEntity
import ir.obredex.domain.entity.poi.DynamiteOpenUrlActionEntity
import ir.obredex.domain.entity.poi.DynamiteProductMenuActionEntity
import ir.obredex.domain.entity.poi.DynamiteShareActionEntity
import ir.obredex.domain.entity.poi.DynamiteUnsupportedAction

/**
 * The when has no else branch, so each new entity subtype needs a branch here for this expression
 * to compile.
 */
fun DynamiteActionEntity.toActionItem(
    routingPointCreator: (DynamiteNavigationActionEntity) -> RoutingPointEntity
) = when (this) {
    is DynamiteNavigationActionEntity -> DynamiteNavigationActionItem(this, routingPointCreator(this))
    is DynamiteCallActionEntity -> DynamiteCallActionItem(this)
    is DynamiteProductMenuActionEntity -> DynamiteProductMenuActionItem(this)
    is DynamiteDeepLinkActionEntity -> DynamiteDeepLinkActionItem(this)
    is DynamiteOpenUrlActionEntity -> DynamiteOpenUrlActionItem(this)
    is DynamiteShareActionEntity -> DynamiteShareActionItem(this)
    is DynamiteUnsupportedAction -> DynamiteUnsupportedActionItem(this)
}

/**
 * The same mapping, for callers that name the mapper.
 */
object DynamiteActionItemMapper {
    fun toActionItem(
        action: DynamiteActionEntity,
        routingPointCreator: (DynamiteNavigationActionEntity) -> RoutingPointEntity
    ): DynamiteActionItem = action.toActionItem(routingPointCreator)
}
