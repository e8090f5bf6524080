/*
 * Converts domain action-button entities into UI button items. Each button's action goes through
 * the action-item mapper, and its text, icon and button type are copied unchanged. The
 * routing-point creator is passed down only so that navigation actions can build their target
 * point.
 */
package app.dynamite

import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity
import ir.obredex.domain.entity.poi.DynamiteNavigationActionEntity

fun DynamiteActionButtonEntity.toActionButtonItem(
    routingPointCreator: (DynamiteNavigationActionEntity) -> RoutingPointEntity
) = DynamiteActionButtonItem(
    action.toActionItem(routingPointCreator),
    text,
    icon,
    buttonType
)

fun List<DynamiteActionButtonEntity>.toActionButtonItems(
    routingPointCreator: (DynamiteNavigationActionEntity) -> RoutingPointEntity
) = map { it.toActionButtonItem(routingPointCreator) }

/**
 * The same mapping, for callers that name the mapper.
 */
object DynamiteActionButtonMapper {
    /**
     * Does the same as the list extension. The provider is called once for each navigation button
     * while mapping runs, and is not kept afterwards.
     */
    fun toActionButtonItems(
        buttons: List<DynamiteActionButtonEntity>,
        fallbackRoutingNodeProvider: (DynamiteNavigationActionEntity) -> RoutingPointEntity
    ): List<DynamiteActionButtonItem> = buttons.map { it.toActionButtonItem(fallbackRoutingNodeProvider) }
}
