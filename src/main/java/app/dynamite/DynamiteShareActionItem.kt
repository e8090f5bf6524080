/*
 * Wraps a share action entity, copying its title and share content at construction for the view
 * model's share event.
 */
package app.dynamite

import ir.obredex.domain.entity.poi.DynamiteShareActionEntity

data class DynamiteShareActionItem(private val entity: DynamiteShareActionEntity) : DynamiteActionItem() {
    override val actionEntity: DynamiteShareActionEntity
        get() = entity
    val title = entity.title
    val contentToShare = entity.contentToShare
}
