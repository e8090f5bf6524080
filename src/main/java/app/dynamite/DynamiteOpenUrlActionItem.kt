/*
 * Wraps an open-url action entity and exposes its url, read once when the item is built.
 */
package app.dynamite

import ir.obredex.domain.entity.poi.DynamiteOpenUrlActionEntity

data class DynamiteOpenUrlActionItem(private val entity: DynamiteOpenUrlActionEntity) : DynamiteActionItem() {
    override val actionEntity: DynamiteOpenUrlActionEntity
        get() = entity
    val url = entity.url
}
