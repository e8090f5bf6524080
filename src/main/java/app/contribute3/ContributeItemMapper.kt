/*
 * Turns contribution recommendation entities into the list items the contribution screen shows,
 * and builds a single question item straight from a question entity. toItems picks an item class
 * for each entity from its type string, carries the entity's id, title, description and poi
 * across, and stamps every result with the same enabled flag. questionItem builds a ContributeItem
 * directly, without going through a recommendation.
 */
package app.contribute3

import app.contribute.PoiListItem
import app.contribute.PoiListItem.ContributeItem
import app.contribute.PoiListItem.PoiItem
import app.contribute.PoiListItem.PreviewActionItem
import app.contribute.PoiListItem.PreviewItem
import app.contribute.PoiListItem.QuestionItem
import app.contribute.PoiListItem.QuestionTextItem
import app.contribute.PoiListItem.RatingItem
import ir.obredex.domain.entity.ContributeQuestionEntity
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity

class ContributeItemMapper {
    fun toItems(
        contributeRecommends: List<ContributeRecommendEntity>,
        enabled: Boolean = true,
    ): List<PoiListItem> {
        // The mapping keeps size and order, so three entities in give three items back in the same
        // positions.
        return contributeRecommends.map {
            // Type strings match exactly: "rate" gives a RatingItem, while "Rate" or an unknown
            // string such as "video" falls through to PreviewActionItem. The "comment", "verify"
            // and "question" branches need rating, yesNoQuestionText and question to be non-null,
            // and a null there throws NullPointerException.
            when (it.type) {
                "photo" -> PreviewItem(it.id, it.title, it.description, it.poi, isEnabled = enabled)
                "edit" ->
                    QuestionItem(
                        it.id,
                        it.title,
                        it.description,
                        it.actionText,
                        it.actionType,
                        it.poi,
                        isEnabled = enabled,
                    )
                "rate" -> RatingItem(it.id, it.title, it.description, it.poi, isEnabled = enabled)
                "comment" ->
                    PoiItem(it.id, it.title, it.description, it.rating!!, it.poi, isEnabled = enabled)
                "verify" ->
                    QuestionTextItem(
                        it.id,
                        it.title,
                        it.description,
                        it.yesNoQuestionText!!,
                        it.poi,
                        isEnabled = enabled
                    )
                "question" ->
                    ContributeItem(
                        it.id,
                        it.title,
                        it.description,
                        it.question!!,
                        it.poi,
                        isEnabled = enabled
                    )
                else -> PreviewActionItem(it.id, it.title, it.description, it.poi, isEnabled = enabled)
            }
        }
    }

    /**
     * Description and poi are passed as null by position, as in the "question" branch of toItems.
     * A null title becomes an empty string, and the loading state comes from the question itself.
     */
    fun questionItem(question: ContributeQuestionEntity, enabled: Boolean): PoiListItem =
        ContributeItem(
            question.id,
            question.title ?: "",
            null,
            question,
            null,
            question.loading,
            enabled
        )
}
