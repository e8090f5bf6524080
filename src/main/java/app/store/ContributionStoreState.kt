/*
 * Holds the contributions screen state: filters, the last error, paginated and full contribution
 * lists each paired with a nullable slug, recommendations, the item to delete, "contribute more"
 * details, list position and deep-link flags. Every field has a default, so a no-argument instance
 * is the empty start state. Only lastContributeType is mutable, and construction may overwrite it
 * from the pending pair.
 */
package app.store

import ir.obredex.domain.entity.ContributeYesNoQuestionEntity
import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import ir.obredex.domain.entity.exception.BaladException

/**
 * Being a data class, each copy() builds a new instance and so runs init again.
 * pendingContributeMoreToConsumed defaults to (null, true), which leaves lastContributeType
 * untouched.
 */
data class ContributionStoreState(
    val filters: List<ContributionFilterEntity> = emptyList(),
    val exception: BaladException? = null,
    val contributionsPaginatedToSlug: Pair<ContributionsPaginatedEntity?, String?> = null to null,
    val allContributesToSlug : Pair<List<Contribution>, String?> = emptyList<Contribution>() to null,
    val contributeRecommends: List<ContributeRecommendEntity> = arrayListOf(),
    val contributeToDeleteId: String? = null,
    val contributeMoreEntity: ContributeMoreEntity? = null,
    val contributeMorePoiId: String? = null,
    var lastContributeType: String? = null,
    val pendingContributeMoreToConsumed: Pair<String?, Boolean> = null to true,
    val isFreshStart: Boolean = true,
    val lastListPosition: Int = 0,
    val preSelectedSlug: String? = null,
    val contributionOwnerToken: String? = null,
    val contributeYesNoQuestionEntity: ContributeYesNoQuestionEntity? = null,
    val isOpenedContributionsPageWithDeepLink: Boolean = false
) {
    /**
     * Because this runs on every construction, copy(lastContributeType = "a") while the pending
     * pair's first value is "b" still ends with lastContributeType equal to "b".
     */
    init {
        // A pending "contribute more" type overrides the last contribute type
        if (pendingContributeMoreToConsumed.first != null) {
            lastContributeType = pendingContributeMoreToConsumed.first
        }
    }
}
