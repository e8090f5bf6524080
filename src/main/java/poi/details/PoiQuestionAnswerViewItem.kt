/*
 * List item carrying a POI's details and a user account; equals, hashCode and toString are written
 * out by hand over both fields, giving value equality like a data class.
 */
package poi.details

import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.useraccount.UserAccountEntity

class PoiQuestionAnswerViewItem(
    val poiEntity: PoiEntity.Details,
    val userAccountEntity: UserAccountEntity
) : PoiListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PoiQuestionAnswerViewItem) return false

        if (poiEntity != other.poiEntity) return false
        if (userAccountEntity != other.userAccountEntity) return false

        return true
    }

    /**
     * Combines both hashes with factor 31, so items that are equal by equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = poiEntity.hashCode()
        result = 31 * result + userAccountEntity.hashCode()
        return result
    }

    override fun toString(): String {
        return "PoiQuestionAnswerViewItem(poiEntity=$poiEntity, userAccountEntity=${userAccountEntity})"
    }

}
