/*
 * Declares RxJava calls for contributions. Fetches of contributions, recommendations, filters and
 * more items return Single. Answering, dismissing and skipping return Completable, which reports
 * only success or error.
 */
package app.core

import ir.obredex.domain.entity.ContributeYesNoQuestionEntity
import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity

import io.reactivex.Completable
import io.reactivex.Single

interface ContributionsApi {
    /**
     * type may be null, while points is a required Int.
     */
    fun fetchContributions(type: String?, points: Int): Single<ContributionsPaginatedEntity>
    fun submitYesNoAnswer(contribution: ContributeYesNoQuestionEntity): Completable
    fun fetchRecommendations(): Single<List<ContributeRecommendEntity>>
    fun dismissRecommendation(recommendationId: String): Completable
    fun fetchRecommendationsByCategory(category: String): Single<List<ContributeRecommendEntity>>
    fun skipContribution(contributionId: String): Completable
    fun fetchContributionFilters(): Single<List<ContributionFilterEntity>>
    /**
     * Either category or questions may be null.
     */
    fun fetchContributeMore(category: String?, questions: String?): Single<ContributeMoreEntity>
}
