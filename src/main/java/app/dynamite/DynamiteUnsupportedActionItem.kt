package app.dynamite

import ir.obredex.domain.entity.poi.DynamiteUnsupportedAction

/**
 * An action this version of the app does not know; performing it does nothing.
 */
data class DynamiteUnsupportedActionItem(private val entity: DynamiteUnsupportedAction) : DynamiteActionItem() {
    override val actionEntity: DynamiteUnsupportedAction
        get() = entity
}
