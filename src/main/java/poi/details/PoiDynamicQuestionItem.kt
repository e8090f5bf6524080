/*
 * Wraps a dynamic question entity and an integer state as one row of the POI list, with value
 * equality over both fields so list diffing can compare rows.
 */
package poi.details

import ir.obredex.domain.entity.DynamicQuestionEntity

class PoiDynamicQuestionItem(val entity: DynamicQuestionEntity, val state: Int) : PoiListItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PoiDynamicQuestionItem) return false

        // PoiItemDiffCallback.areItemsTheSame has no branch for this type and falls back to this
        // equals, so a change in state makes the row count as a different row.
        if (entity != other.entity) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = entity.hashCode()
        result = 31 * result + state
        return result
    }

    override fun toString(): String {
        return "PoiDynamicQuestionViewItem(entity=$entity, state=$state)"
    }
}
