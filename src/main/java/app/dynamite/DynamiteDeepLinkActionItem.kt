/*
 * Wraps a deep-link action entity and exposes the entity's url as deepLink.
 */
package app.dynamite

import ir.obredex.domain.entity.poi.DynamiteDeepLinkActionEntity

data class DynamiteDeepLinkActionItem(private val entity: DynamiteDeepLinkActionEntity) : DynamiteActionItem() {
    override val actionEntity: DynamiteDeepLinkActionEntity
        get() = entity
    val deepLink = entity.url
}
