/*
 * Pairs one page of the user's contributions with its paging data.
 */
package ir.obredex.domain.entity.contributions

import ir.obredex.domain.entity.PaginationData

data class ContributionsPaginatedEntity(
    val paginationData: PaginationData,
    val contributions: List<Contribution>
)
