/*
 * Base class of every UI action item. Each subclass exposes the domain entity it wraps, which the
 * view model passes to analytics.
 */
package app.dynamite

import ir.obredex.domain.entity.poi.DynamiteActionEntity

sealed class DynamiteActionItem {
    abstract val actionEntity: DynamiteActionEntity
}
