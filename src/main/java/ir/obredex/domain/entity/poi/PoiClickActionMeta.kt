/*
 * Carries a clicked POI and the user's origin. Its init block makes construction fail unless
 * stackParentPayload is given exactly when allowToStack is true.
 */
package ir.obredex.domain.entity.poi

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.PayloadEntity

data class PoiClickActionMeta(
    val poi: PoiEntity,
    val userOrigin: LatLngEntity?,
    val allowToStack: Boolean = false,
    val stackParentPayload: PayloadEntity? = null,
) {
    /**
     * The defaults, false and null, pass; setting only one of the two throws.
     */
    init {
        if (allowToStack && stackParentPayload == null) {
            throw IllegalStateException("If clickAction is allowed to be stacked, you have to put the parent's payload")
        }

        if (!allowToStack && stackParentPayload != null) {
            throw IllegalStateException("If clickAction is not allowed to be stacked, you don't need to put the parent's payload")
        }
    }
}
