package app.dynamite

import ir.obredex.domain.entity.poi.DynamiteProductMenuActionEntity

/**
 * The entity's token names the product menu to open.
 */
data class DynamiteProductMenuActionItem(private val entity: DynamiteProductMenuActionEntity) : DynamiteActionItem() {
    override val actionEntity: DynamiteProductMenuActionEntity
        get() = entity
    val productMenuId = entity.token
}
