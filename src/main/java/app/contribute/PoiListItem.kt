/*
 * Defines the contributions-list rows as a closed set of subtypes, which lets the adapter map each
 * one to a view type exhaustively. Separator and header rows are single shared instances. Content
 * rows carry an id, text, a preview and a mutable selection flag through Selectable, and the
 * adapter searches and flips that flag by id.
 */
package app.contribute

import ir.obredex.domain.entity.ContributeQuestionEntity
import ir.obredex.domain.entity.poi.PoiEntity

sealed class PoiListItem {
    companion object {
        /** The header row at the top of a contributions list. */
        val Header: HeaderItem get() = HeaderItem.EMPTY
    }

    /**
     * Every content row implements this. isSelected is mutable so a row can change state in place
     * without being replaced.
     */
    interface Selectable {
        val id: String
        var isSelected: Boolean
    }

    /**
     * The private constructor leaves EMPTY as the only instance, so every separator is the same
     * object and compares equal under identity.
     */
    class SeparatorItem private constructor() : PoiListItem() {
        companion object {
            val EMPTY = SeparatorItem()
        }
    }

    /**
     * EMPTY is the only instance created here, and the setters are private, so its index, label
     * and count stay 0, null and 0.
     */
    class HeaderItem protected constructor() : PoiListItem() {
        companion object {
            val EMPTY = HeaderItem()
        }

        var index: Int = 0
            private set
        var label: String? = null
            private set
        var count: Int = 0
            private set

        /** What a click on this row does; a header without an action does nothing. */
        var onSelected: () -> Unit = {}

        /**
         * Only index, label and count are compared, so two headers that differ just in onSelected
         * count as equal.
         */
        override fun equals(other: Any?): Boolean {
            return other is HeaderItem && index == other.index &&
                label == other.label &&
                count == other.count
        }
    }

    /**
     * rating is not range-checked here. Like the rows below, this is not a data class, so it
     * compares by identity, and it starts unselected and enabled unless told otherwise.
     */
    class PoiItem(
        override val id: String,
        val title: String,
        val subtitle: String?,
        val rating: Float,
        val preview: PoiEntity.Preview,
        override var isSelected: Boolean = false,
        val isEnabled: Boolean = true
    ) : PoiListItem(), Selectable

    class RatingItem(
        override val id: String,
        val title: String,
        val subtitle: String?,
        val preview: PoiEntity.Preview,
        override var isSelected: Boolean = false,
        val isEnabled: Boolean = true
    ) : PoiListItem(), Selectable

    class QuestionItem(
        override val id: String,
        val title: String,
        val subtitle: String?,
        val detail: String?,
        val category: String?,
        val preview: PoiEntity.Preview,
        override var isSelected: Boolean = false,
        val isEnabled: Boolean = true
    ) : PoiListItem(), Selectable

    class QuestionTextItem(
        override val id: String,
        val title: String,
        val subtitle: String?,
        val questionText: String,
        val preview: PoiEntity.Preview,
        override var isSelected: Boolean = false,
        val isEnabled: Boolean = true
    ) : PoiListItem(), Selectable

    class PreviewItem(
        override val id: String,
        val title: String,
        val subtitle: String?,
        val preview: PoiEntity.Preview,
        override var isSelected: Boolean = false,
        val isEnabled: Boolean = true
    ) : PoiListItem(), Selectable

    class PreviewActionItem(
        override val id: String,
        val title: String,
        val subtitle: String?,
        val preview: PoiEntity.Preview,
        override var isSelected: Boolean = false,
        val isEnabled: Boolean = true
    ) : PoiListItem(), Selectable

    /**
     * Unlike the other content rows, preview may be null here. This row also carries the question
     * it asks.
     */
    class ContributeItem(
        override val id: String,
        val title: String,
        val subtitle: String?,
        val question: ContributeQuestionEntity,
        val preview: PoiEntity.Preview?,
        override var isSelected: Boolean = false,
        val isEnabled: Boolean = true
    ) : PoiListItem(), Selectable
}
