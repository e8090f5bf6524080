/*
 * Wraps filter entities as UI sections whose choices carry a mutable selected flag, and converts
 * them back to entities. Ordinary mirrors one entity. More merges the choices of several entities
 * into one section, prefixing each choice id with its filter id. toFilterEntities takes a lookup
 * from filter id to the current entity and returns copies whose choices take isSelected from the
 * section.
 */
package app.discover.filters

import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.filter.FilterType
import ir.obredex.domain.entity.filter.toAttrs

sealed class FilterSection(
    val id: String,
    val type: FilterType,
    val title: String,
    val tabTitle: String,
    val choices: List<FilterItemChoice>
) {
    abstract fun toFilterEntities(getFilterEntity: (String) -> FilterEntity): List<FilterEntity>

    data class Ordinary(val filterEntity: FilterEntity) : FilterSection(
        filterEntity.id,
        filterEntity.type,
        filterEntity.title,
        filterEntity.tabTitle,
        filterEntity.choices.map { FilterItemChoice(it.id, it.title, it.isSelected, it.icon) }
    ) {
        // Inside run, choices means the entity's choices. first throws if the entity has a choice
        // the section lacks.
        override fun toFilterEntities(getFilterEntity: (filterId: String) -> FilterEntity) = listOf(
            getFilterEntity(id).run {
                copy(attrs = choices.map { choice ->
                    choice.copy(isSelected = this@Ordinary.choices.first { it.id == choice.id }.selected)
                }.toAttrs())
            }
        )
    }

    /**
     * Its id is empty and its type is always MULTI_CHOICE, whatever the merged filters' own types
     * are.
     */
    data class More(val moreTitle: String, val filters: List<FilterEntity>) :
        FilterSection(
            "",
            FilterType.MULTI_CHOICE,
            moreTitle,
            moreTitle,
            buildChoices(filters)
        ) {
        // Choice ids have the form "<filterId>:<choiceId>"
        override fun toFilterEntities(getFilterEntity: (filterId: String) -> FilterEntity) =
            choices.groupBy { it.id.split(":")[0] }.map { (filterId, sectionChoices) ->
                // Produces one entity per filter, with all of its choices updated. For example,
                // "price:cheap" and "price:fast" yield entity "price" with both set.
                getFilterEntity(filterId).run {
                    copy(attrs = choices.map { choice ->
                        val match = sectionChoices.firstOrNull { it.id.split(":")[1] == choice.id }
                        // Entity choices with no counterpart in the section keep their current
                        // isSelected.
                        choice.copy(isSelected = match?.selected ?: choice.isSelected)
                    }.toAttrs())
                }
            }

        companion object {
            /**
             * For example, a filter "price" with choices "cheap" and "fast" gives section choices
             * "price:cheap" and "price:fast", in filter order.
             */
            private fun buildChoices(filters: List<FilterEntity>) =
                filters.flatMap { filter ->
                    filter.choices.map {
                        FilterItemChoice(
                            "${filter.id}:${it.id}",
                            it.title,
                            it.isSelected,
                            it.icon
                        )
                    }
                }
        }
    }
}
