/*
 * Adapts the contributions network API to the domain-facing ContributionsApi interface. Each
 * method calls one ContributeApi endpoint, sometimes narrows or converts the response with
 * ContributionsMapper or a small function object, and then replaces any upstream error with the
 * exception built by DataErrorMapper. The class keeps no mutable state, so its methods can be
 * called in any order.
 */
package app.data.repository

import api.ContributeApi
import app.core.ContributionsApi
import app.mapper.ContributionsMapper
import app.mapper.DataErrorMapper
import app.model.ContributeRecommendsResponse
import app.model.ContributionFiltersResponse
import app.request.YesNoAnswerRequest
import ir.obredex.domain.entity.ContributeYesNoQuestionEntity
import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import ir.obredex.domain.entity.contributions.ContributeMoreType
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import io.reactivex.Completable
import io.reactivex.Single

class ContributionsRepositoryImpl(
    private val contributionsDataSource: ContributeApi,
    private val dataErrorMapper: DataErrorMapper,
    private val contributionsMapper: ContributionsMapper
) : ContributionsApi {
    /**
     * The optional type filter and the page number are passed straight through.
     * ContributionsMapper converts the paged response, and a failure is re-emitted as the mapped
     * domain exception instead of the raw throwable.
     */
    override fun fetchContributions(type: String?, page: Int): Single<ContributionsPaginatedEntity> =
        contributionsDataSource.getContributes(type, page)
            .map { contributionsMapper.toContributionsPaginatedEntity(it) }
            .onErrorResumeNext { throwable -> Single.error(dataErrorMapper.toBaladException(throwable)) }

    /**
     * The POI id goes to verifyPoi as the first argument. The answer and the description are
     * packed into a YesNoAnswerRequest body.
     */
    override fun submitYesNoAnswer(questionEntity: ContributeYesNoQuestionEntity): Completable {
        return contributionsDataSource
            .verifyPoi(
                questionEntity.poi.id,
                YesNoAnswerRequest(
                    questionEntity.answer,
                    questionEntity.description
                )
            )
            .onErrorResumeNext { throwable -> Completable.error(dataErrorMapper.toBaladException(throwable)) }
    }

    /**
     * Uses the shared singleton ContributeRecommendsListMapperAlt, so no mapper object is
     * allocated per call.
     */
    override fun fetchRecommendations(): Single<List<ContributeRecommendEntity>> {
        return contributionsDataSource
            .getRecommendations()
            .map(ContributeRecommendsListMapperAlt)
            .onErrorResumeNext { throwable -> Single.error(dataErrorMapper.toBaladException(throwable)) }
    }

    /**
     * Mapper to extract the list of recommends, will be used in [Single.map] operator
     */
    private object ContributeRecommendsListMapperAlt
        : (ContributeRecommendsResponse) -> List<ContributeRecommendEntity> {
        // Returns the response's recommends field directly with no per-item conversion, so the
        // response must already hold domain entities.
        override fun invoke(contributeRecommendsResponse: ContributeRecommendsResponse):
                List<ContributeRecommendEntity> {
            return contributeRecommendsResponse.recommends
        }
    }

    /**
     * Delegates to deletePhoto with the id unchanged.
     */
    override fun dismissRecommendation(id: String) =
        contributionsDataSource
            .deletePhoto(id)
            .onErrorResumeNext { throwable -> Completable.error(dataErrorMapper.toBaladException(throwable)) }

    /**
     * Sends recommendId to removeRecommendation and reduces that response to its recommends list.
     * A fresh ContributeRecommendsListMapper is created on every call, and it behaves the same as
     * the singleton used in fetchRecommendations.
     */
    override fun fetchRecommendationsByCategory(recommendId: String): Single<List<ContributeRecommendEntity>> {
        return contributionsDataSource
            .removeRecommendation(recommendId)
            .map(ContributeRecommendsListMapper())
            .onErrorResumeNext { throwable -> Single.error(dataErrorMapper.toBaladException(throwable)) }
    }

    /**
     * The token is forwarded unchanged to updateOwnerMetadata.
     */
    override fun skipContribution(token: String) =
        contributionsDataSource
            .updateOwnerMetadata(token)
            .onErrorResumeNext { throwable -> Completable.error(dataErrorMapper.toBaladException(throwable)) }

    /**
     * The return type is inferred from the chain: a Single of the categories list taken from the
     * slugs response.
     */
    override fun fetchContributionFilters() =
        contributionsDataSource
            .getSlugs()
            .map(ContributionCategoriesGetter())
            .onErrorResumeNext { throwable -> Single.error(dataErrorMapper.toBaladException(throwable)) }

    /**
     * Stateless function object that picks the categories list out of a filters response. A new
     * instance is made for each fetchContributionFilters call.
     */
    private class ContributionCategoriesGetter
        : (ContributionFiltersResponse) -> List<ContributionFilterEntity> {
        override fun invoke(contributionFiltersResponse: ContributionFiltersResponse): List<ContributionFilterEntity> {
            return contributionFiltersResponse.categories
        }
    }

    /**
     * Mapper that extract the list of recommends from [ContributeRecommendsResponse]
     */
    private class ContributeRecommendsListMapper
        : (ContributeRecommendsResponse) -> List<ContributeRecommendEntity> {
        override fun invoke(contributeRecommendsResponse: ContributeRecommendsResponse):
                List<ContributeRecommendEntity> {
            return contributeRecommendsResponse.recommends
        }
    }

    /**
     * There is no mapping step because the data source already emits ContributeMoreEntity, so only
     * errors are translated. Both arguments may be null and are forwarded as given.
     */
    override fun fetchContributeMore(id: String?, @ContributeMoreType contributeMoreType: String?): Single<ContributeMoreEntity> {
        return contributionsDataSource.getMore(id, contributeMoreType)
            .onErrorResumeNext { throwable -> Single.error(dataErrorMapper.toBaladException(throwable)) }

    }
}
