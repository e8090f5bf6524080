/*
 * Checks that buildSections and toFilterEntities round-trip. A filter not flagged onMore gets its
 * own section. Flagged filters are merged into one section with an empty id, whose choice ids
 * carry the filter id as a prefix. Choices selected in the sections are mapped back into the
 * filter entities they came from.
 */
package app.discover.filters

import ir.obredex.domain.entity.filter.FilterAttrs
import ir.obredex.domain.entity.filter.FilterChoice
import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.filter.FilterType
import org.junit.Assert.assertEquals
import org.junit.Test

class FilterSectionTest {

    /**
     * The id doubles as the filter's name fields, and each choice's id equals its label. The
     * onMore flag is passed in the fifth position and decides which section the filter goes to.
     */
    private fun filter(id: String, onMore: Boolean, vararg choices: String) = FilterEntity(
        id, FilterType.MULTI_CHOICE, id, id, onMore, false, true,
        FilterAttrs(choices.map { FilterChoice(id, it, it) })
    )

    private val entities = listOf(
        filter("price", false, "cheap", "fair"),
        filter("open", true, "now"),
        filter("rate", true, "high", "low")
    )

    @Test
    fun choicesPickedInTheSectionsGoBackIntoTheirFilters() {
        val sections = entities.buildSections("More")
        // Only price stays on its own; open and rate share the "more" section, whose id is empty.
        assertEquals(listOf("price", ""), sections.map { it.id })
        // the "more" section holds every choice of the filters shown there, under "<filter>:<choice>"
        assertEquals(listOf("open:now", "rate:high", "rate:low"), sections[1].choices.map { it.id })

        sections[0].choices.first { it.id == "fair" }.selected = true
        sections[1].choices.first { it.id == "rate:low" }.selected = true
        val byId = entities.associateBy { it.id }
        // The lookup hands toFilterEntities the original entity for each filter id. getValue
        // throws if a section asks for an id that is not in the map.
        val result = sections.flatMap { it.toFilterEntities { id -> byId.getValue(id) } }

        // Pairs each filter id with the ids of its selected choices, for example price with
        // [fair]. The prefix is gone again once a choice is back in its filter.
        val selected = result.map { e -> e.id to e.choices.filter { it.isSelected }.map { it.id } }
        assertEquals(
            listOf("price" to listOf("fair"), "open" to emptyList(), "rate" to listOf("low")),
            selected
        )
    }

    @Test
    fun twoChoicesOfOneFilterPickedInTheMoreSectionBothGoBackIntoIt() {
        val more = entities.buildSections("More")[1]
        more.choices.filter { it.id.startsWith("rate:") }.forEach { it.selected = true }
        val byId = entities.associateBy { it.id }

        // open comes back with nothing selected, so the more section returns every filter it
        // holds, not only the ones that changed.
        val result = more.toFilterEntities { id -> byId.getValue(id) }

        assertEquals(listOf("open" to emptyList(), "rate" to listOf("high", "low")),
            result.map { e -> e.id to e.choices.filter { it.isSelected }.map { it.id } })
    }
}
