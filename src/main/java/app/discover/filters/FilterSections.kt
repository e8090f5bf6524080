/*
 * Splits filter entities into one Ordinary section for each entity not flagged isOnMoreFilter, in
 * input order, followed by a single More section that gathers the flagged ones. The More section
 * is appended even when no entity is flagged.
 */
package app.discover.filters

import ir.obredex.domain.entity.filter.FilterEntity

fun List<FilterEntity>.buildSections(moreTitle: String): List<FilterSection> =
    this
        .filterNot { it.isOnMoreFilter }
        .map { FilterSection.Ordinary(it) } +
        listOf(
            FilterSection.More(
                moreTitle,
                filter { it.isOnMoreFilter })
        )

/**
 * The More section is titled with the submitted search text.
 */
@JvmName("buildFilterSections")
fun buildSections(filters: List<FilterEntity>, submittedText: String): List<FilterSection> =
    filters.buildSections(submittedText)
