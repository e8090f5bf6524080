/*
 * Fallback handler for PoiFieldEntity clicks that ignores the field and only writes a debug log.
 */
package ir.obredex.presentation.custom

import app.util.debugLog
import ir.obredex.domain.entity.poi.PoiFieldEntity

object UndefinedClickListener : (PoiFieldEntity) -> Unit {
    override fun invoke(fieldEntity: PoiFieldEntity) {
        debugLog("Click event has not defined")
    }
}
