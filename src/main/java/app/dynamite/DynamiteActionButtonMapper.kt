package app.dynamite

import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity
import ir.obredex.domain.entity.poi.DynamiteNavigationActionEntity

/**
 * routingPointCreator is invoked only when the action is a navigation action.
 */
fun DynamiteActionButtonEntity.toActionButtonItem(
    routingPointCreator: (DynamiteNavigationActionEntity) -> RoutingPointEntity
) = DynamiteActionButtonItem(
    action.toActionItem(routingPointCreator),
    text,
    icon,
    buttonType
)

/**
 * Keeps order and size, so an empty list maps to an empty list.
 */
fun List<DynamiteActionButtonEntity>.toActionButtonItems(
    routingPointCreator: (DynamiteNavigationActionEntity) -> RoutingPointEntity
) = map { it.toActionButtonItem(routingPointCreator) }
