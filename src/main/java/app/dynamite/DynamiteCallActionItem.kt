/*
 * Wraps a call action entity for the UI. It copies the phone and token once at construction for
 * the view model's call handler.
 */
package app.dynamite

import ir.obredex.domain.entity.poi.DynamiteCallActionEntity

data class DynamiteCallActionItem(private val entity: DynamiteCallActionEntity) : DynamiteActionItem() {
    override val actionEntity: DynamiteCallActionEntity
        get() = entity
    val phone = entity.phone
    val token = entity.token
}
