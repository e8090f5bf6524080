/*
 * Declares a read-only view of contributions data for readers. It covers the store state, the
 * loaded and paginated results (each paired with a nullable string), recommendations, and the
 * loading-more and error values. It also covers a cursor and a pagination-finished flag, and the
 * active keyword, sort order, filters, title and category.
 */
package app.store2

import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import ir.obredex.domain.entity.contributions.ContributeMoreType
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import ir.obredex.domain.entity.exception.BaladException
import app.store.ContributionStoreState

/**
 * It holds only vals, so readers can observe this data but cannot change it through the interface.
 */
interface ContributionsStore {
    val state: ContributionStoreState
    val contributeMore: ContributeMoreEntity?
    val contributionsResult: Pair<List<Contribution>, String?>?
    val paginatedContributions: Pair<ContributionsPaginatedEntity?, String?>?
    val recommendations: List<ContributeRecommendEntity>
    val isLoadingMore: Boolean
    val error: BaladException?
    val cursor: String?
    @ContributeMoreType
    val moreType: String?
    val isPaginationFinished: Boolean
    val keyword: String?
    val sortOrder: String?
    val filters: List<ContributionFilterEntity>?
    val totalCount: Int
    val title: String?
    val selectedCategory: String?
}
